/*
 * Request and response pair that cancels the unlike mark on one article. The request sends only
 * article_id, and RequestHttpEvent adds the token, timestamp and sign. Because getAPI returns
 * null, the Retrofit path needs a base API set first. On success the response records the article
 * id from the request; errors do nothing here.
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

public class HttpArticleCancelUnLikeEvent {

    public  static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, Object, ResponseEvent> {

        /**
         * Sent as its decimal text.
         */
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
            return new ResponseEvent();
        }

        @Override
        public BaseHttpAPI getAPI() {
            return null;
        }

        @Override
        public HttpUrl getHttpUrl() {
            return HttpUrl.articleCancel_unlike;
        }

        @Override
        public TypeToken<DataResponseEntity<Object>> getTypeReference() {
            // The anonymous subclass keeps the generic type for Gson, with the data parsed as a
            // plain Object.
            return new TypeToken<DataResponseEntity<Object>>() {
            };
        }
    }

  public   static class ResponseEvent extends ResponseHttpEvent<Object, RequestEvent> {

        private int articleId;
        private int commentId;

        @Override
        public void onSuccess(RequestEvent requestEvent) {
            // The article id comes from the request, not from the reply data.
            setArticleId(requestEvent.articleId);
            // The comment id is not part of the request; this line leaves the field at its current
            // value, zero unless set through setCommentId.
            setCommentId(commentId);
        }

        @Override
        public void onError(RequestEvent requestEvent) {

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
