/*
 * Asks the server to stop following a user. RequestEvent sends user_id to userAttentionCancel and
 * reads the reply's data as a plain Object. On success, ResponseEvent keeps the user id, so
 * subscribers know whose follow state changed.
 */
package com.allalix.jphero.manager.user.home.event;

import com.google.gson.reflect.TypeToken;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.ResponseHttpEvent;
import com.allalix.jphero.net.http.BasicNameValuePair;
import com.allalix.jphero.net.http.DataResponseEntity;
import com.allalix.jphero.net.http.HttpUrl;
import com.allalix.jphero.net.http.api.BaseHttpAPI;

import java.util.List;

/**
 * 设置取消关注某用户
 */
public class HttpUserAttentionCancelEvent {

    /**
     * The reply's data is typed Object, and onSuccess never reads it.
     */
    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, Object, ResponseEvent> {

        int userId;

        public RequestEvent(int userId) {
            this.userId = userId;
        }

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> params) {
            // The user id is sent as decimal text; this is the only parameter added.
            params.add(new BasicNameValuePair("user_id", userId+""));
            return params;
        }

        @Override
        public HttpUrl getHttpUrl() {
            return HttpUrl.userAttentionCancel;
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

        int userId;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        @Override
        public void onSuccess(RequestEvent requestEvent) {
            // The id is copied only on success; after an error getUserId() returns 0.
            setUserId(requestEvent.userId);
        }

        @Override
        public void onError(RequestEvent requestEvent) {

        }

    }


}
