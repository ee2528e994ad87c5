/*
 * Likes one article by its id. RequestEvent posts article_id to HttpUrl.articleLike and expects a
 * DataResponseEntity<Object>, whose body is not read. On success, ResponseEvent copies the article
 * id from the request into its own articleId, so a listener knows which article to mark as liked.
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
 * 文章点赞
 */
public class HttpArticleLikeEvent {

    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, Object, ResponseEvent> {

        int articleId;

        public RequestEvent(int articleId){
            this.articleId = articleId;
        }

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> params) {
            // The id goes out as a decimal string, so 42 becomes "42".
            params.add(new BasicNameValuePair("article_id", ""+articleId));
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
            return HttpUrl.articleLike;
        }

        @Override
        public TypeToken<DataResponseEntity<Object>> getTypeReference() {
            return new TypeToken<DataResponseEntity<Object>>(){
            };
        }
    }

    public static class ResponseEvent extends ResponseHttpEvent<Object, RequestEvent> {

        private int articleId;
        private int commentId;

        @Override
        public void onSuccess(RequestEvent request) {
            // The id is read straight from the request's package-private field. Until onSuccess
            // runs, getArticleId returns 0.
            setArticleId(request.articleId);
            setCommentId(commentId);
        }

        @Override
        public void onError(RequestEvent request) {

        }

        public int getCommentId() {
            return commentId;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public int getArticleId() {
            return articleId;
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }
    }
}
