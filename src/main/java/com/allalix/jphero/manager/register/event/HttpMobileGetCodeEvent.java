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
 * 获取验证码接口: the server sends a code by SMS (type 1) or mail (type 0).
 */
public class HttpMobileGetCodeEvent {

    /**
     * Parameters: account, type (1 mobile, 0 email), forget=1 when the code is for a password
     * reset (setForgetPassword). Reply data: none (null).
     */
    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, Object, ResponseEvent> {

        String account;
        int type;
        /**
         * The default is false, which asks for a sign-up code.
         */
        boolean forgetPassword;

        public RequestEvent(String account, int type) {
            this.account = account;
            this.type = type;
        }

        /** Asks for a password-reset code (the account must exist) instead of a sign-up code. */
        public void setForgetPassword() {
            this.forgetPassword = true;
        }

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> params) {
            params.add(new BasicNameValuePair("account", account));
            // type is sent as decimal text, for example 1 becomes "1".
            params.add(new BasicNameValuePair("type", type + ""));
            if (forgetPassword) {
                // When the flag is not set the key is left out entirely rather than sent as
                // forget=0.
                params.add(new BasicNameValuePair("forget", "1"));
            }
            return params;
        }

        @Override
        public HttpUrl getHttpUrl() {
            return HttpUrl.systemCode;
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
            return new TypeToken<DataResponseEntity<Object>>() {
            };
        }
    }

    public static class ResponseEvent extends ResponseHttpEvent<Object, RequestEvent> {
        /**
         * The handlers keep no state; the subscriber reads the code and the success flag.
         */
        @Override
        public void onSuccess(RequestEvent requestEvent) {

        }

        @Override
        public void onError(RequestEvent requestEvent) {

        }
    }
}
