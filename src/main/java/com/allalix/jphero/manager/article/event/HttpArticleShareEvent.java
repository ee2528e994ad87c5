/*
 * Tells the server that an article was shared. The request's only input is the article's id, sent
 * as one form pair to HttpUrl.articleShare, and the reply is parsed as DataResponseEntity<Object>.
 * Both response hooks are empty, so nothing changes locally on success or on error.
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

public class HttpArticleShareEvent {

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
            return new ResponseEvent();
        }

        @Override
        public BaseHttpAPI getAPI() {
            return null;
        }

        @Override
        public HttpUrl getHttpUrl() {
            return HttpUrl.articleShare;
        }

        @Override
        public TypeToken<DataResponseEntity<Object>> getTypeReference() {
            // Object as the data type lets any reply payload parse without a matching model class.
            return new TypeToken<DataResponseEntity<Object>>() {
            };
        }
    }

    public static class ResponseEvent extends ResponseHttpEvent<Object, RequestEvent> {

        @Override
        public void onSuccess(RequestEvent requestBus) {
        }

        @Override
        public void onError(RequestEvent requestBus) {
        }
    }
}
