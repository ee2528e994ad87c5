/*
 * Withdraws a like from an article: RequestEvent posts the article's id to HttpUrl.articleUnlike
 * and parses the reply as DataResponseEntity<Object>. Unlike the other events in this package,
 * ResponseEvent keeps state. On success it copies the id from the request into its own articleId,
 * so the receiver of the response can tell which article changed without holding the request.
 * onError leaves both fields untouched, so after a failure they stay at 0 unless a caller set
 * them.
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

public class HttpArticleUnLikeEvent {

    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, Object, ResponseEvent> {
        int articleId;

        public RequestEvent(int articleId) {
            this.articleId = articleId;
        }

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> list) {
            list.add(new BasicNameValuePair("article_id", articleId + ""));
            return list;
        }

        @Override
        public ResponseEvent getResponseEvent() {
            // Each request gets its own ResponseEvent here, so the articleId and commentId fields
            // below belong to a single reply.
            return new ResponseEvent();
        }

        @Override
        public BaseHttpAPI getAPI() {
            return null;
        }

        @Override
        public HttpUrl getHttpUrl() {
            return HttpUrl.articleUnlike;
        }

        @Override
        public TypeToken<DataResponseEntity<Object>> getTypeReference() {
            return new TypeToken<DataResponseEntity<Object>>() {
            };
        }
    }

    public static class ResponseEvent extends ResponseHttpEvent<Object, RequestEvent> {

        /**
         * articleId echoes the request's article; commentId is never filled from the request or
         * the reply, so it stays 0 unless a caller sets it.
         */
        private int articleId;
        private int commentId;

        @Override
        public void onSuccess(RequestEvent requestBus) {
            // Echoes the article's id; commentId is written back with its own value.
            setArticleId(requestBus.articleId);
            setCommentId(commentId);
        }

        @Override
        public void onError(RequestEvent requestBus) {
        }

        public int getCommentId() {
            return commentId;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        /**
         * Reads 0 until onSuccess runs, then the article id taken from the request.
         */
        public int getArticleId() {
            return articleId;
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }
    }
}
