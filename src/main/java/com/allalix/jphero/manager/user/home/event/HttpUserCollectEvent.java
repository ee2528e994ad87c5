/*
 * Fetches one page of a user's collected articles from the userCollect endpoint. RequestEvent
 * sends user_id, offset and type, taken from its constructor arguments. It reads the reply as a
 * list of ArticleEntity. On success, ResponseEvent records the typeId and userId of the request,
 * so subscribers can match the list to what was asked.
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

public class HttpUserCollectEvent {

    /**
     * 用户的收藏文章（文章列表）
     */
    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, List<ArticleEntity>, ResponseEvent> {

        int typeId;
        int offset;
        int userId;

        public RequestEvent(int typeId, int offset, int userId) {
            this.typeId = typeId;
            this.offset = offset;
            this.userId = userId;
        }

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> params) {
            params.add(new BasicNameValuePair("user_id", userId+""));
            params.add(new BasicNameValuePair("offset", offset+""));
            // typeId is sent as the "type" parameter here; it does not choose the URL.
            params.add(new BasicNameValuePair("type", typeId+""));
            return params;
        }

        @Override
        public HttpUrl getHttpUrl() {
            return HttpUrl.userCollect;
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
        public TypeToken<DataResponseEntity<List<ArticleEntity>>> getTypeReference() {
            // An anonymous subclass keeps the nested generic type
            // DataResponseEntity<List<ArticleEntity>> past erasure for Gson.
            return new TypeToken<DataResponseEntity<List<ArticleEntity>>>() {
            };
        }
    }

    public static class ResponseEvent extends ResponseHttpEvent<List<ArticleEntity>, RequestEvent> {

        int userId;
        int typeId;

        @Override
        public void onSuccess(RequestEvent requestEvent) {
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
