/*
 * Fetches one article from HttpUrl.articleWisdom and caches it. RequestEvent can name the article
 * by id, and the reply is parsed as DataResponseEntity<ArticleEntity>. On success, ResponseEvent
 * hands a non-null article to the ArticleDaoImpl singleton for saveOrUpdate. An id of 0 or less
 * adds no parameter, so the request is then sent with an empty form.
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

public class HttpArticleWisdomEvent {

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
            return HttpUrl.articleWisdom;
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
            // Without data there is nothing to store, so the DAO is called only when the reply
            // carried an article.
            if (getData() != null) {
                ArticleDaoImpl.getInstance().saveOrUpdate(getData());
            }
        }

        @Override
        public void onError(RequestEvent requestBus) {
        }
    }
}
