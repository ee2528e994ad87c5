/*
 * Sends a report on an article: RequestEvent carries the report text and the article's id and
 * turns them into form pairs for the HttpUrl.articleReport endpoint. It also names a ResponseEvent
 * to receive the reply, which is parsed as DataResponseEntity<Object>. ResponseEvent's success and
 * error hooks are empty, so nothing is stored locally on either outcome.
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

public class HttpArticleReportEvent {

    /**
     * Both fields are read only when the pairs are built, so setters called after construction but
     * before sending change what is reported.
     */
    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, Object, ResponseEvent> {
        String content;
        int article_id;

        public RequestEvent(String content, int article_id) {
            this.content = content;
            this.article_id = article_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getArticle_id() {
            return article_id;
        }

        public void setArticle_id(int article_id) {
            this.article_id = article_id;
        }

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> list) {
            list.add(new BasicNameValuePair("article_id", article_id + ""));
            list.add(new BasicNameValuePair("content", content));
            return list;
        }

        @Override
        public ResponseEvent getResponseEvent() {
            // A fresh ResponseEvent on each call, so reply data is never shared between two
            // requests.
            return new ResponseEvent();
        }

        @Override
        public BaseHttpAPI getAPI() {
            return null;
        }

        @Override
        public HttpUrl getHttpUrl() {
            return HttpUrl.articleReport;
        }

        @Override
        public TypeToken<DataResponseEntity<Object>> getTypeReference() {
            // The anonymous subclass keeps the full generic type at run time, which Gson needs to
            // parse the reply into its generic wrapper.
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
