/*
 * Deletes one article by its id. RequestEvent posts the id as article_id to HttpUrl.articleDel and
 * expects a DataResponseEntity<Object> whose body is not read. On success, ResponseEvent copies
 * the id from the request, so a listener can remove that article from what it shows.
 */
package com.allalix.jphero.manager.article.event;

import com.google.gson.reflect.TypeToken;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.ResponseHttpEvent;
import com.allalix.jphero.net.http.BasicNameValuePair;
import com.allalix.jphero.net.http.DataResponseEntity;
import com.allalix.jphero.net.http.HttpUrl;
import com.allalix.jphero.net.http.api.BaseHttpAPI;

import java.util.List;

/**
 * 删除文章
 */
public class HttpArticleRemoveEvent {

    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, Object, ResponseEvent> {

        /**
         * ResponseEvent.onSuccess reads this field directly, because both classes share the same
         * outer class.
         */
        int article_id;

        public RequestEvent(int article_id){
            this.article_id = article_id;
        }

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> params) {
            // The id is sent as a decimal string, so 308 becomes "308".
            params.add(new BasicNameValuePair("article_id", ""+article_id));
            return params;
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
            return HttpUrl.articleDel;
        }

        @Override
        public TypeToken<DataResponseEntity<Object>> getTypeReference() {
            return new TypeToken<DataResponseEntity<Object>>(){
            };
        }
    }

    public static class ResponseEvent extends ResponseHttpEvent<Object, RequestEvent> {

        private int article_id;

        @Override
        public void onSuccess(RequestEvent request) {
            // The id comes from the request, not from the server reply. getArticle_id returns 0
            // until onSuccess runs.
            setArticle_id(request.article_id);
        }

        @Override
        public void onError(RequestEvent request) {

        }

        public int getArticle_id() {
            return article_id;
        }

        public void setArticle_id(int article_id) {
            this.article_id = article_id;
        }
    }
}
