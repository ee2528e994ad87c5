/*
 * Turns the system push switch on or off. RequestEvent posts a single "status" pair to the
 * systemPush_switch URL and expects a DataResponseEntity whose payload is typed only as Object.
 * ResponseEvent's onSuccess and onError do no work of their own.
 */
package com.allalix.jphero.manager.user.message.event;

import com.google.gson.reflect.TypeToken;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.ResponseHttpEvent;
import com.allalix.jphero.net.http.BasicNameValuePair;
import com.allalix.jphero.net.http.DataResponseEntity;
import com.allalix.jphero.net.http.HttpUrl;
import com.allalix.jphero.net.http.api.BaseHttpAPI;

import java.util.List;

public class HttpMessagePushEvent {

    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, Object, ResponseEvent> {
        boolean status;

        public RequestEvent(boolean status) {
            this.status = status;
        }

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> nameValuePairs) {
            // The boolean is sent as "1" for true and "0" for false, never as the words true or
            // false.
            nameValuePairs.add(new BasicNameValuePair("status", status ? "1" : "0"));
            return nameValuePairs;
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
            return HttpUrl.systemPush_switch;
        }

        @Override
        public TypeToken<DataResponseEntity<Object>> getTypeReference() {
            // With Object as the payload type, Gson maps whatever JSON comes back onto its generic
            // maps, lists, strings and numbers.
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
