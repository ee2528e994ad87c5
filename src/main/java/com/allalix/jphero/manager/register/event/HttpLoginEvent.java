package com.allalix.jphero.manager.register.event;

import com.google.gson.reflect.TypeToken;
import com.allalix.jphero.App;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.ResponseHttpEvent;
import com.allalix.jphero.model.enums.AppCode;
import com.allalix.jphero.net.http.BasicNameValuePair;
import com.allalix.jphero.net.http.DataResponseEntity;
import com.allalix.jphero.net.http.HttpUrl;
import com.allalix.jphero.net.http.api.BaseHttpAPI;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 帐号登录接口 (mobile or email + password).
 */
public class HttpLoginEvent {

    /**
     * Parameters: account, password. Reply data: {"id":int,"token":String} for code 1 and for
     * code -2 (nickname not set yet); code -1 may carry no data.
     */
    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, ResponseData, ResponseEvent> {

        String account;
        String pwd;

        public RequestEvent(String account, String pwd) {
            this.account = account;
            this.pwd = pwd;
        }

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> params) {
            // The account and password go out as plain form values under the server's keys
            // "account" and "password".
            params.add(new BasicNameValuePair("account", account));
            params.add(new BasicNameValuePair("password", pwd));
            return params;
        }

        @Override
        public HttpUrl getHttpUrl() {
            return HttpUrl.userLogin;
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
         * RELOAD (-1) and SETTING_SECT (-2) are answers the login screen acts on, so they count as
         * success here as well.
         */
        @Override
        public boolean isSuccess() {
            // This only widens isSuccess. It does not change that onSuccess runs for code 1 alone.
            return super.isSuccess()
                    || getCode() == AppCode.RELOAD.getCode()
                    || getCode() == AppCode.SETTING_SECT.getCode();
        }

        /**
         * Runs for code 1 only: stores the session, then fetches the profile with the new token.
         */
        @Override
        public void onSuccess(RequestEvent requestEvent) {
            // The token is stored before the profile request is posted, so that request goes out
            // under the new session.
            App.getInstance().updateToken(getData().getToken());
            // Gson leaves id at 0 when the reply has none; the stored user id is then kept.
            if (getData().getId() > 0) {
                App.getInstance().updateUserId(getData().getId());
            }
            // The request is posted from the background thread, and MainManger sends it after this
            // one.
            EventBus.getDefault().post(new HttpMyUserInformationEvent.RequestEvent());
        }

        @Override
        public void onError(RequestEvent requestEvent) {

        }
    }

    /**
     * Gson fills these fields by name from the reply's "id" and "token" keys, so renaming a field
     * breaks parsing.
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
