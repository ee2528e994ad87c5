/*
 * Fetches one article from HttpUrl.articleTime and keeps it locally. RequestEvent can name the
 * article by id, and the reply is parsed as DataResponseEntity<ArticleEntity>. On success,
 * ResponseEvent passes the returned article to the ArticleDaoImpl singleton's saveOrUpdate. An id
 * of 0 or less is left off the request entirely, so it goes out with no parameters.
 */
package com.allalix.jphero.manager.article.event;

import com.google.gson.reflect.TypeToken;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.ResponseHttpEvent;
import com.allalix.jphero.model.db.dao.ArticleDaoImpl;
import com.allalix.jphero.model.db.entity.ArticleEntity;
import com.allalix.jphero.net.http.BasicNameValuePair;
import com.allalix.jphero.net.http.DataResponseEntity;
import com.allalix.jphero.net.http.HttpUrl;
import com.allalix.jphero.net.http.api.BaseHttpAPI;

import java.util.List;

public class HttpArticleTimeEvent {

    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, ArticleEntity, ResponseEvent> {
        int id;

        public RequestEvent(int id) {
            this.id = id;
        }

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> list) {
            if (id > 0) {
                list.add(new BasicNameValuePair("id", id + ""));
            }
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
            return HttpUrl.articleTime;
        }

        @Override
        public TypeToken<DataResponseEntity<ArticleEntity>> getTypeReference() {
            return new TypeToken<DataResponseEntity<ArticleEntity>>() {
            };
        }
    }

    public static class ResponseEvent extends ResponseHttpEvent<ArticleEntity, RequestEvent> {

        @Override
        public void onSuccess(RequestEvent requestBus) {
            // A reply without data is skipped, so the store is only touched when an article
            // actually came back.
            if (getData() != null) {
                ArticleDaoImpl.getInstance().saveOrUpdate(getData());
            }
        }

        @Override
        public void onError(RequestEvent requestBus) {
        }
    }
}
