/*
 * Uploads a device token. RequestEvent sends the token as the single "device_token" pair to the
 * systemDevice_token URL and asks Gson for a DataResponseEntity whose data is an untyped Object.
 * ResponseEvent's hooks add no behavior.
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

public class HttpUploadDeviceTokenEvent {
    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, Object,ResponseEvent> {
        /**
         * Named after the form key it is sent under; the string goes out exactly as given to the
         * constructor.
         */
        String device_token;

        public RequestEvent(String device_token) {
            this.device_token = device_token;
        }

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> nameValuePairs) {
            // Adds to the list passed in and returns that same list, so pairs the caller already
            // put there stay in front.
            nameValuePairs.add(new BasicNameValuePair("device_token", device_token));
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
            return HttpUrl.systemDevice_token;
        }

        @Override
        public TypeToken<DataResponseEntity<Object>> getTypeReference() {
            // The anonymous subclass keeps the generic DataResponseEntity<Object> type visible to
            // Gson at runtime.
            return new TypeToken<DataResponseEntity<Object>>(){};
        }
    }

    public static class ResponseEvent extends ResponseHttpEvent<Object,RequestEvent> {

        @Override
        public void onSuccess(RequestEvent requestEvent) {

        }

        @Override
        public void onError(RequestEvent requestEvent) {

        }
    }
}
