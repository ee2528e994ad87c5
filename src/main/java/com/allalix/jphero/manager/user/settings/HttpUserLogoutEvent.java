/*
 * Describes the logout call: the request targets HttpUrl.userLogout and has its reply parsed as
 * DataResponseEntity<Object> through an anonymous TypeToken subclass, which keeps the generic type
 * available at runtime. Each request hands out a new ResponseEvent from getResponseEvent, and its
 * success and error callbacks do nothing.
 */
package com.allalix.jphero.manager.user.settings;

import com.google.gson.reflect.TypeToken;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.ResponseHttpEvent;
import com.allalix.jphero.net.http.BasicNameValuePair;
import com.allalix.jphero.net.http.DataResponseEntity;
import com.allalix.jphero.net.http.HttpUrl;
import com.allalix.jphero.net.http.api.BaseHttpAPI;

import java.util.List;

public  class HttpUserLogoutEvent {

    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, Object, ResponseEvent> {
        /**
         * Hands back the caller's list as it is, so logout adds no parameters of its own.
         */
        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> list) {
            return list;
        }

        @Override
        public ResponseEvent getResponseEvent() {
            return new ResponseEvent();
        }

        @Override
        public BaseHttpAPI getAPI() {
            return null;
        }

        @Override
        public HttpUrl getHttpUrl() {
            return HttpUrl.userLogout;
        }

        @Override
        public TypeToken<DataResponseEntity<Object>> getTypeReference() {
            return new TypeToken<DataResponseEntity<Object>>() {};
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
