/*
 * Loads one page of a group's hot articles. RequestEvent sends the article type and its page
 * value, under the name offset, to HttpUrl.articleHot and expects a list of ArticleEntity. On
 * success, ResponseEvent stores each returned article through ArticleDaoImpl and records the next
 * page number. A caller can then build the following request from getPage.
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
 * 小组热帖
 */
public class HttpArticleHotEvent {

    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, List<ArticleEntity>, ResponseEvent> {

        int articleType;
        int page;

        public RequestEvent(int articleType, int page){
            this.articleType = articleType;
            this.page = page;
        }

        public int getArticleType() {
            return articleType;
        }
        public int getPage() {
            return page;
        }

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> params) {
            params.add(new BasicNameValuePair("type", ""+articleType));
            // The page number is sent under the name offset. This class does not decide how the
            // server maps it to rows.
            params.add(new BasicNameValuePair("offset", ""+page));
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
            return HttpUrl.articleHot;
        }

        @Override
        public TypeToken<DataResponseEntity<List<ArticleEntity>>> getTypeReference() {
            return new TypeToken<DataResponseEntity<List<ArticleEntity>>>(){
            };
        }
    }

    public static class ResponseEvent extends ResponseHttpEvent<List<ArticleEntity>, RequestEvent> {

        /**
         * Holds the next page to ask for. It is 0 until onSuccess runs.
         */
        int page;

        public int getPage() {
            return page;
        }

        @Override
        public void onSuccess(RequestEvent request) {
            // Null or empty lists are skipped. Otherwise each article is saved or updated one at a
            // time.
            if(getData()!=null && getData().size()>0){
                for (ArticleEntity art :getData()){
                    ArticleDaoImpl.getInstance().saveOrUpdate(art);
                }
            }
            // The page advances by one even when the list is empty, so a request for page 3 leaves
            // 4 here.
            page = request.getPage()+1;
        }

        @Override
        public void onError(RequestEvent request) {

        }
    }
    
}
