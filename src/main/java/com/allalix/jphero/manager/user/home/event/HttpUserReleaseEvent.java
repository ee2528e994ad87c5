/*
 * Builds a paged request for a user's released articles and carries the request's context into its
 * response. RequestEvent holds the user id, page offset and type, and writes them as form pairs.
 * It names the userRelease URL and gives Gson the DataResponseEntity<List<ArticleEntity>> shape to
 * parse. getResponseEvent makes a fresh ResponseEvent each time, and its onSuccess copies the type
 * and user id from the request, so a receiver of the article list can tell whose list and which
 * type it holds.
 */
package com.allalix.jphero.manager.user.home.event;

import com.google.gson.reflect.TypeToken;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.ResponseHttpEvent;
import com.allalix.jphero.model.db.entity.ArticleEntity;
import com.allalix.jphero.net.http.BasicNameValuePair;
import com.allalix.jphero.net.http.DataResponseEntity;
import com.allalix.jphero.net.http.HttpUrl;
import com.allalix.jphero.net.http.api.BaseHttpAPI;

import java.util.List;

public class HttpUserReleaseEvent {
    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, List<ArticleEntity>, ResponseEvent> {
        /**
         * Sent as "type" and echoed back by the response.
         */
        int typeId;
        /**
         * Start of the requested page, sent as decimal text under "offset".
         */
        int offset;
        int userId;

        public RequestEvent(int typeId, int offset, int userId) {
            this.typeId = typeId;
            this.offset = offset;
            this.userId = userId;
        }

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> nameValuePairs) {
            // Appends to the list the caller passes in, so pairs already in it are kept, then adds
            // user_id, offset and type in that order. Ints become decimal text by string
            // concatenation; userId 7 is sent as "7".
            nameValuePairs.add(new BasicNameValuePair("user_id", userId + ""));
            nameValuePairs.add(new BasicNameValuePair("offset", offset + ""));
            nameValuePairs.add(new BasicNameValuePair("type", typeId + ""));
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
            return HttpUrl.userRelease;
        }

        @Override
        public TypeToken<DataResponseEntity<List<ArticleEntity>>> getTypeReference() {
            // The anonymous subclass keeps the full generic type at runtime, which Gson needs
            // because List<ArticleEntity> is otherwise erased.
            return new TypeToken<DataResponseEntity<List<ArticleEntity>>>() {
            };
        }
    }

    public static class ResponseEvent extends ResponseHttpEvent<List<ArticleEntity>, RequestEvent> {
        int typeId;
        int userId;

        @Override
        public void onSuccess(RequestEvent requestEvent) {
            // Until onSuccess runs or a setter is called, both fields stay at 0.
            setTypeId(requestEvent.typeId);
            setUserId(requestEvent.userId);
        }

        @Override
        public void onError(RequestEvent requestEvent) {

        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }
    }
}
