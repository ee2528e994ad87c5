package com.allalix.jphero.manager.register.event;

import com.google.gson.reflect.TypeToken;
import com.allalix.jphero.App;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.ResponseHttpEvent;
import com.allalix.jphero.net.http.BasicNameValuePair;
import com.allalix.jphero.net.http.DataResponseEntity;
import com.allalix.jphero.net.http.HttpUrl;
import com.allalix.jphero.net.http.api.BaseHttpAPI;

import java.util.List;

/**
 * 注册接口 (mobile or email).
 */
public class HttpRegisterEvent {

    /**
     * Parameters: type (1 mobile, 0 email), account, password, code (left out when the caller
     * gives none). Reply data: {"id":int,"token":String}.
     */
    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, ResponseData, ResponseEvent> {

        int type;
        String code;
        String account;
        String pwd;

        public RequestEvent(int type, String code, String account, String pwd) {
            this.type = type;
            this.code = code;
            this.account = account;
            this.pwd = pwd;
        }

        public RequestEvent(int type, String account, String pwd) {
            // Without a code the field is null, and getBasicNameValuePair leaves the "code" key
            // out.
            this(type, null, account, pwd);
        }

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> params) {
            // Parameters go out as "type", "account", "password" and then "code" if present.
            params.add(new BasicNameValuePair("type", type + ""));
            params.add(new BasicNameValuePair("account", account));
            params.add(new BasicNameValuePair("password", pwd));
            // Only null is left out; an empty code is still sent as code="".
            if (code != null) {
                params.add(new BasicNameValuePair("code", code));
            }
            return params;
        }

        @Override
        public HttpUrl getHttpUrl() {
            return HttpUrl.userRegister;
        }

        @Override
        public BaseHttpAPI getAPI() {
            return null;
        }

        @Override
        public ResponseEvent getResponseEvent() {
            return new ResponseEvent();
        }

        @Override
        public TypeToken<DataResponseEntity<ResponseData>> getTypeReference() {
            return new TypeToken<DataResponseEntity<ResponseData>>() {
            };
        }
    }

    public static class ResponseEvent extends ResponseHttpEvent<ResponseData, RequestEvent> {

        /**
         * Keeps the new session in memory only, for the nickname screen that follows; that screen
         * stores it once the nickname is set (a stored token would send the next launch straight
         * into the app without a nickname).
         */
        @Override
        public void onSuccess(RequestEvent requestEvent) {
            App.TOKEN = getData().getToken();
            // An id of 0, meaning the reply had no id, leaves the current user id unchanged.
            if (getData().getId() > 0) {
                App.setUserId(getData().getId());
            }
        }

        @Override
        public void onError(RequestEvent requestEvent) {

        }
    }

    /**
     * Gson fills these fields by name from the reply's "id" and "token" keys.
     */
    public static class ResponseData {
        int id;
        String token;

        public int getId() {
            return id;
        }

        public String getToken() {
            return token;
        }
    }
}
