/*
 * Asks the server whether a nickname can be taken. RequestEvent adds the nickname as its only form
 * parameter, names the userCheck_nickname URL and a fresh ResponseEvent, and MainManger runs it on
 * a background thread and posts the answer. ResponseEvent carries the nickname that was asked
 * about back to subscribers, so they can match the reply to the text it concerns.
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
 * 昵称检查接口: success means the nickname is free.
 */
public class HttpCheckNicknameEvent {

    /**
     * Parameters: nickname. Reply data: none (null); code 1 = free, any other code = taken or
     * invalid.
     */
    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, Object, ResponseEvent> {

        /**
         * Package-private, so ResponseEvent can copy it straight from the request.
         */
        String nickname;

        public RequestEvent(String nickname) {
            this.nickname = nickname;
        }

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> params) {
            params.add(new BasicNameValuePair("nickname", nickname));
            return params;
        }

        @Override
        public HttpUrl getHttpUrl() {
            return HttpUrl.userCheck_nickname;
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
            // The anonymous subclass keeps the full generic type at runtime, which Gson needs to
            // parse the reply into DataResponseEntity<Object>.
            return new TypeToken<DataResponseEntity<Object>>() {
            };
        }
    }

    public static class ResponseEvent extends ResponseHttpEvent<Object, RequestEvent> {

        String nickname;

        @Override
        public void onSuccess(RequestEvent requestEvent) {
            nickname = requestEvent.nickname;
        }

        @Override
        public void onError(RequestEvent requestEvent) {
            // Copied on failure as well, so a negative answer also says which nickname it refers
            // to.
            nickname = requestEvent.nickname;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
