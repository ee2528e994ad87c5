/*
 * Loads one page of a group's newest articles. RequestEvent sends the article type and its page
 * value, under the name offset, to HttpUrl.articleList and expects a list of ArticleEntity. On
 * success, ResponseEvent saves or updates each returned article through ArticleDaoImpl, then
 * records the page after the one requested. A caller can pass getPage into the next RequestEvent
 * to continue the listing.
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
 * 小组最新帖子
 */
public class HttpArticleNewEvent {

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
            // The page number is posted under the name offset as a decimal string, so page 2
            // becomes "2".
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
            return HttpUrl.articleList;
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

        @Override
        public void onSuccess(RequestEvent request) {
            // Null or empty lists are skipped. Otherwise each article is written to the local
            // store one at a time.
            if(getData()!=null && getData().size()>0){
                for (ArticleEntity art :getData()){
                    ArticleDaoImpl.getInstance().saveOrUpdate(art);
                }
            }
            // The page advances even when no articles came back, so a request for page 0 leaves 1
            // here.
            page = request.getPage()+1;
        }

        @Override
        public void onError(RequestEvent request) {

        }

        
        public int getPage() {
            return page;
        }
    }
    
}
