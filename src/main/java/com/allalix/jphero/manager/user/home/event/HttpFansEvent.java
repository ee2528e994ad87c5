/*
 * Requests one page of the users who follow a given user. RequestEvent sends user_id and offset to
 * the userFans endpoint. It asks for a DataResponseEntity holding a list of UserInfoEntity. On
 * success, its ResponseEvent records which user the list was requested for.
 */
package com.allalix.jphero.manager.user.home.event;

import com.google.gson.reflect.TypeToken;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.ResponseHttpEvent;
import com.allalix.jphero.model.db.entity.UserInfoEntity;
import com.allalix.jphero.net.http.BasicNameValuePair;
import com.allalix.jphero.net.http.DataResponseEntity;
import com.allalix.jphero.net.http.HttpUrl;
import com.allalix.jphero.net.http.api.BaseHttpAPI;

import java.util.List;

public class HttpFansEvent {

    /**
     * 用户的粉丝（关注者）
     */
    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, List<UserInfoEntity>, ResponseEvent> {

        int user_id;
        int offset;

        public RequestEvent(int user_id, int offset) {
            this.user_id = user_id;
            this.offset = offset;
        }

        public int getOffset() {
            return offset;
        }

        /**
         * The offset can change after construction; getBasicNameValuePair reads whatever value it
         * holds when it is called.
         */
        public void setOffset(int offset) {
            this.offset = offset;
        }

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> params) {
            params.add(new BasicNameValuePair("user_id", user_id+""));
            params.add(new BasicNameValuePair("offset", offset+""));
            return params;
        }

        @Override
        public HttpUrl getHttpUrl() {
            return HttpUrl.userFans;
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
        public TypeToken<DataResponseEntity<List<UserInfoEntity>>> getTypeReference() {
            // An anonymous subclass keeps the nested generic type
            // DataResponseEntity<List<UserInfoEntity>> past erasure for Gson.
            return new TypeToken<DataResponseEntity<List<UserInfoEntity>>>() {
            };
        }
    }

    /**
     * Keeps the user whose fans were asked for; subscribers read the fan list through the
     * inherited data.
     */
    public static class ResponseEvent extends ResponseHttpEvent<List<UserInfoEntity>, RequestEvent> {

        int userId;

        /**
         * Only success copies the user id; after an error getUserId() returns the int default 0.
         */
        @Override
        public void onSuccess(RequestEvent requestEvent) {
            userId = requestEvent.user_id;
        }

        @Override
        public void onError(RequestEvent requestEvent) {

        }

        public int getUserId() {
            return userId;
        }
    }

}
