/*
 * Searches the server's articles by title, paged by an offset: RequestEvent sends both values as
 * form pairs to HttpUrl.searchArticle. It expects the reply's data as a list of ArticleEntity.
 * ResponseEvent's hooks are empty, so found articles are not written to the local article store,
 * unlike the time and wisdom events, which save what they receive.
 */
package com.allalix.jphero.manager.article.event;

import com.google.gson.reflect.TypeToken;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.ResponseHttpEvent;
import com.allalix.jphero.model.db.entity.ArticleEntity;
import com.allalix.jphero.net.http.BasicNameValuePair;
import com.allalix.jphero.net.http.DataResponseEntity;
import com.allalix.jphero.net.http.HttpUrl;
import com.allalix.jphero.net.http.api.BaseHttpAPI;

import java.util.List;

public class HttpArticleSearchEvent {

    /**
     * title and offset are read when the pairs are built, so setters called before sending change
     * the query that goes out.
     */
    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, List<ArticleEntity>, ResponseEvent> {
        String title;
        int offset;

        public RequestEvent(String title, int offset) {
            this.title = title;
            this.offset = offset;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> list) {
            list.add(new BasicNameValuePair("title", title));
            list.add(new BasicNameValuePair("offset", offset + ""));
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
            return HttpUrl.searchArticle;
        }

        @Override
        public TypeToken<DataResponseEntity<List<ArticleEntity>>> getTypeReference() {
            // The anonymous subclass keeps List<ArticleEntity> at run time, so Gson builds
            // ArticleEntity objects for each element rather than untyped maps.
            return new TypeToken<DataResponseEntity<List<ArticleEntity>>>() {
            };
        }
    }

    public static class ResponseEvent extends ResponseHttpEvent<List<ArticleEntity>, RequestEvent> {

        @Override
        public void onSuccess(RequestEvent requestBus) {
        }

        @Override
        public void onError(RequestEvent requestBus) {
        }
    }
}
