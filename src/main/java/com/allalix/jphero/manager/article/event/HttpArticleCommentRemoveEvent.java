/*
 * Deletes one comment by its id. RequestEvent posts the id as comment_id to HttpUrl.commentDel and
 * expects a DataResponseEntity<Object> reply. On success, ResponseEvent copies that id from the
 * request into its own commentId, so a listener can tell which comment to drop without reading the
 * reply body.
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
 * 删除评论
 */
public class HttpArticleCommentRemoveEvent {

    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, Object, ResponseEvent> {

        /**
         * ResponseEvent.onSuccess reads this field directly, because both classes sit in the same
         * outer class.
         */
        int comment_id;

        public RequestEvent(int comment_id){
            this.comment_id = comment_id;
        }

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> params) {
            // The id is sent as a decimal string, for example 15 becomes "15".
            params.add(new BasicNameValuePair("comment_id", ""+comment_id));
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
            return HttpUrl.commentDel;
        }

        @Override
        public TypeToken<DataResponseEntity<Object>> getTypeReference() {
            return new TypeToken<DataResponseEntity<Object>>(){
            };
        }
    }

    public static class ResponseEvent extends ResponseHttpEvent<Object, RequestEvent> {

        private int commentId;

        @Override
        public void onSuccess(RequestEvent request) {
            // The id comes from the request, not from the server reply. Until onSuccess runs,
            // commentId stays at its default of 0.
            setCommentId(request.comment_id);
        }

        @Override
        public void onError(RequestEvent request) {}

        public int getCommentId() {
            return commentId;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }
    }
}
