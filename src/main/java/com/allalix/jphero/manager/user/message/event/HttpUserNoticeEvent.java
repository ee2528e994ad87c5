/*
 * Loads a list of UserNoticeEntity from the userNotice URL. RequestEvent has no fields and adds no
 * form pairs, so every instance produces the same parameters. getResponseEvent creates a new
 * ResponseEvent per call, and its onSuccess and onError hooks are empty.
 */
package com.allalix.jphero.manager.user.message.event;

import com.google.gson.reflect.TypeToken;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.ResponseHttpEvent;
import com.allalix.jphero.model.db.entity.UserNoticeEntity;
import com.allalix.jphero.net.http.BasicNameValuePair;
import com.allalix.jphero.net.http.DataResponseEntity;
import com.allalix.jphero.net.http.HttpUrl;
import com.allalix.jphero.net.http.api.BaseHttpAPI;

import java.util.List;

public class HttpUserNoticeEvent {

    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, List<UserNoticeEntity>, ResponseEvent> {

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> nameValuePairs) {

            // Returns the incoming list untouched; any pairs the caller placed there are passed on
            // unchanged.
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
            return HttpUrl.userNotice;
        }

        @Override
        public TypeToken<DataResponseEntity<List<UserNoticeEntity>>> getTypeReference() {
            // The anonymous subclass keeps List<UserNoticeEntity> visible at runtime so Gson
            // builds entities rather than generic maps.
            return new TypeToken<DataResponseEntity<List<UserNoticeEntity>>>() {

            };
        }
    }

    public static class ResponseEvent extends ResponseHttpEvent<List<UserNoticeEntity>, RequestEvent> {

        @Override
        public void onSuccess(RequestEvent requestEvent) {

        }

        @Override
        public void onError(RequestEvent requestEvent) {

        }
    }
}
