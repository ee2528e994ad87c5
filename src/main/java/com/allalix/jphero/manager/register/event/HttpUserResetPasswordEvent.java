/*
 * Sets a new password for an account using a verification code. RequestEvent sends type, account,
 * code and password to the userReset_password URL. The reply has no data, and both ResponseEvent
 * callbacks do nothing, so subscribers judge the outcome by isSuccess and getCode.
 */
package com.allalix.jphero.manager.register.event;

import com.google.gson.reflect.TypeToken;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.ResponseHttpEvent;
import com.allalix.jphero.net.http.BasicNameValuePair;
import com.allalix.jphero.net.http.DataResponseEntity;
import com.allalix.jphero.net.http.HttpUrl;
import com.allalix.jphero.net.http.api.BaseHttpAPI;

import java.util.List;

/**
 * 重置密码接口.
 */
public class HttpUserResetPasswordEvent {

    /**
     * Parameters: type (1 mobile, 0 email), account, code, password. Reply data: none (null).
     */
    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, Object, ResponseEvent> {

        /**
         * Sent under the parameter name type.
         */
        int resetType;
        String code;
        /**
         * Sent under the parameter name account.
         */
        String userName;
        String pwd;

        /**
         * The arguments come in the order type, code, account, password, which differs from the
         * order the parameters are sent in.
         */
        public RequestEvent(int resetType, String code, String userName, String pwd) {
            this.resetType = resetType;
            this.code = code;
            this.userName = userName;
            this.pwd = pwd;
        }

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> params) {
            // Unlike the registration request, all four parameters are always added in this order,
            // the code included.
            params.add(new BasicNameValuePair("type", resetType + ""));
            params.add(new BasicNameValuePair("account", userName));
            params.add(new BasicNameValuePair("code", code));
            params.add(new BasicNameValuePair("password", pwd));
            return params;
        }

        @Override
        public HttpUrl getHttpUrl() {
            return HttpUrl.userReset_password;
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
        public TypeToken<DataResponseEntity<Object>> getTypeReference() {
            // Gson parses the reply into DataResponseEntity<Object>; the anonymous subclass keeps
            // that type at runtime.
            return new TypeToken<DataResponseEntity<Object>>() {
            };
        }
    }

    public static class ResponseEvent extends ResponseHttpEvent<Object, RequestEvent> {
        @Override
        public void onSuccess(RequestEvent requestEvent) {

        }

        @Override
        public void onError(RequestEvent requestEvent) {

        }
    }
}
