/*
 * Fetches one article by type and id and caches it locally. RequestEvent posts the type and id to
 * HttpUrl.articleGet and expects an ArticleEntity inside a DataResponseEntity envelope. When
 * onSuccess runs with non-null data, ResponseEvent saves the article through ArticleDaoImpl's
 * saveOrUpdate, so the stored copy is inserted or replaced with the server's version. A reply with
 * no data leaves storage untouched.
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

/**
 * 获取文章详情
 */
public class HttpArticleDetailEvent {

    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, ArticleEntity, ResponseEvent> {

        int articleType;
        int articleId;

        public RequestEvent(int articleType, int articleId){
            this.articleType = articleType;
            this.articleId  = articleId;
        }

        public int getArticleType() {
            return articleType;
        }

        public int getArticleId() {
            return articleId;
        }

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> params) {
            // Both values go out as decimal strings, so type 2 and id 1005 become "2" and "1005".
            params.add(new BasicNameValuePair("type", ""+articleType));
            params.add(new BasicNameValuePair("id", ""+getArticleId()));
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
            return HttpUrl.articleGet;
        }

        @Override
        public TypeToken<DataResponseEntity<ArticleEntity>> getTypeReference() {
            return new TypeToken<DataResponseEntity<ArticleEntity>>(){
            };
        }
    }

    public static class ResponseEvent extends ResponseHttpEvent<ArticleEntity, RequestEvent> {

        @Override
        public void onSuccess(RequestEvent request) {
            // Null data means the server sent no article. Saving is skipped, so the DAO is never
            // handed a null.
            if(getData()!=null){
                ArticleDaoImpl.getInstance().saveOrUpdate(getData());
            }
        }

        @Override
        public void onError(RequestEvent request) {}
    }
}
