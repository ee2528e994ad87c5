/*
 * Sends a single article id to HttpUrl.messageArticle_to_contact and expects a DataResponseEntity
 * carrying one Integer. RequestEvent builds the one form pair, chooses the URL and supplies the
 * Gson type token. getResponseEvent returns a fresh ResponseEvent typed on Integer and on this
 * request class.
 */
package com.allalix.jphero.manager.chat.event;

import com.google.gson.reflect.TypeToken;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.ResponseHttpEvent;
import com.allalix.jphero.net.http.BasicNameValuePair;
import com.allalix.jphero.net.http.DataResponseEntity;
import com.allalix.jphero.net.http.HttpUrl;
import com.allalix.jphero.net.http.api.BaseHttpAPI;

import java.util.List;

public class HttpMesageArticleToContactlEvent {

    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, Integer, ResponseEvent> {

        /**
         * Set once by the constructor and sent as article_id.
         */
        int article_id;

        public RequestEvent(int article_id) {
            this.article_id = article_id;
        }

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> pairs) {
            // Appends to the supplied list instead of building a new one, so any pairs already in
            // it stay ahead of article_id.
            pairs.add(new BasicNameValuePair("article_id", article_id + ""));
            return pairs;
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
            return HttpUrl.messageArticle_to_contact;
        }

        @Override
        public TypeToken<DataResponseEntity<Integer>> getTypeReference() {
            return new TypeToken<DataResponseEntity<Integer>>() {
            };
        }
    }

    public static class ResponseEvent extends ResponseHttpEvent<Integer, RequestEvent> {

        @Override
        public void onSuccess(RequestEvent reqData) {

        }

        @Override
        public void onError(RequestEvent reqData) {

        }
    }

}
