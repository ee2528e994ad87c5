/*
 * Requests a group's listing of past articles. RequestEvent posts the article type and an offset
 * to HttpUrl.articlePast and expects a list of ArticlePastEntity inside a DataResponseEntity.
 * ResponseEvent's callbacks change no state and nothing is stored locally, so callers take the
 * list from the response event itself. Unlike the hot and newest listings, no next offset is
 * computed here.
 */
package com.allalix.jphero.manager.article.event;

import com.google.gson.reflect.TypeToken;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.ResponseHttpEvent;
import com.allalix.jphero.model.db.entity.ArticlePastEntity;
import com.allalix.jphero.net.http.BasicNameValuePair;
import com.allalix.jphero.net.http.DataResponseEntity;
import com.allalix.jphero.net.http.HttpUrl;
import com.allalix.jphero.net.http.api.BaseHttpAPI;

import java.util.List;

/**
 * 小组往期
 */
public class HttpArticlePastListEvent {

    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, List<ArticlePastEntity>, ResponseEvent> {

        int articleType;
        /**
         * The offset is passed through unchanged. The caller decides how to advance it, because
         * the response does not compute a next value.
         */
        int offset;

        public RequestEvent(int articleType, int offset){
            this.articleType = articleType;
            this.offset = offset;
        }

        public int getArticleType() {
            return articleType;
        }

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> params) {
            params.add(new BasicNameValuePair("type", ""+articleType));
            // Both values are sent as decimal strings, so type 1 with offset 20 becomes "1" and
            // "20".
            params.add(new BasicNameValuePair("offset", ""+offset));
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
            return HttpUrl.articlePast;
        }

        @Override
        public TypeToken<DataResponseEntity<List<ArticlePastEntity>>> getTypeReference() {
            return new TypeToken<DataResponseEntity<List<ArticlePastEntity>>>(){
            };
        }
    }

    public static class ResponseEvent extends ResponseHttpEvent<List<ArticlePastEntity>, RequestEvent> {

        @Override
        public void onSuccess(RequestEvent request) {
        }

        @Override
        public void onError(RequestEvent request) {}
    }
    
}
