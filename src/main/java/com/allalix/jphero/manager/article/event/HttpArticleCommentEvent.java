/*
 * Fetches one page of comments for an article and stores them locally. The request sends
 * article_id and offset, and RequestHttpEvent adds the token, timestamp and sign. Its getAPI
 * returns null, so the Retrofit path needs a base API set first. The reply parses into a list of
 * comment entities. On success each top-level comment and each of its replies is tagged with the
 * article id and saved through ArticleCommentDaoImpl, with each reply linked to its parent.
 */
package com.allalix.jphero.manager.article.event;

import com.google.gson.reflect.TypeToken;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.ResponseHttpEvent;
import com.allalix.jphero.model.db.dao.ArticleCommentDaoImpl;
import com.allalix.jphero.model.db.entity.ArticleCommentEntity;
import com.allalix.jphero.net.http.BasicNameValuePair;
import com.allalix.jphero.net.http.DataResponseEntity;
import com.allalix.jphero.net.http.HttpUrl;
import com.allalix.jphero.net.http.api.BaseHttpAPI;

import java.util.List;

public class HttpArticleCommentEvent {


    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, List<ArticleCommentEntity>, ResponseEvent> {

        int articleId;
        /**
         * Paging offset, sent to the server as given.
         */
        int offset;

        public RequestEvent(int articleId, int offset) {
            this.articleId = articleId;
            this.offset = offset;
        }

        public int getArticleId() {
            return articleId;
        }

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> list) {
            list.add(new BasicNameValuePair("article_id", "" + getArticleId()));
            list.add(new BasicNameValuePair("offset", "" + offset));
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
            return HttpUrl.commentList;
        }

        @Override
        public TypeToken<DataResponseEntity<List<ArticleCommentEntity>>> getTypeReference() {
            // The anonymous subclass keeps the full generic type, so Gson builds a list of
            // ArticleCommentEntity objects rather than plain maps.
            return new TypeToken<DataResponseEntity<List<ArticleCommentEntity>>>() {
            };
        }
    }

    public static class ResponseEvent extends ResponseHttpEvent<List<ArticleCommentEntity>, RequestEvent> {

        @Override
        public void onSuccess(RequestEvent requestEvent) {

            // A reply with no data saves nothing.
            if (getData() != null) {
                for (ArticleCommentEntity entity : getData()) {
                    // The article id is taken from the request, because the stored rows are tagged
                    // with the article that was asked for.
                    entity.setArticle_id(requestEvent.getArticleId());
                    ArticleCommentDaoImpl.getInstance().saveOrUpdate(entity);
                    // Replies nested in comment_list are saved after their parent, and a null or
                    // empty list is skipped.
                    if (entity.getComment_list() != null && entity.getComment_list().size() > 0) {
                        for (ArticleCommentEntity reply : entity.getComment_list()) {
                            reply.setArticle_id(requestEvent.getArticleId());
                            // parentId links each reply to the top-level comment it came under.
                            reply.setParentId(entity.getId());
                            ArticleCommentDaoImpl.getInstance().saveOrUpdate(reply);
                        }
                    }
                }
            }
        }

        @Override
        public void onError(RequestEvent requestEvent) {


        }
    }
}
