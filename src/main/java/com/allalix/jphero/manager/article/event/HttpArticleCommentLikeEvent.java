/*
 * Likes one article comment and then marks that comment as liked on the client. RequestEvent holds
 * the ArticleCommentEntity and turns its article id and comment id into the two form parameters
 * posted to HttpUrl.commentLike. The reply is parsed as a DataResponseEntity<Object>, and its body
 * is never read. When onSuccess runs, ResponseEvent sets has_like to 1 on the same entity object
 * the request holds, so any other holder of that object sees the like without reloading it.
 */
package com.allalix.jphero.manager.article.event;

import com.google.gson.reflect.TypeToken;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.ResponseHttpEvent;
import com.allalix.jphero.model.db.entity.ArticleCommentEntity;
import com.allalix.jphero.net.http.BasicNameValuePair;
import com.allalix.jphero.net.http.DataResponseEntity;
import com.allalix.jphero.net.http.HttpUrl;
import com.allalix.jphero.net.http.api.BaseHttpAPI;

import java.util.List;

/**
 * 评论点赞
 */
public class HttpArticleCommentLikeEvent {

    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, Object, ResponseEvent> {

        int articleId;
        int commentId;
        ArticleCommentEntity articleComment;

        /**
         * The entity is kept by reference and read only when the parameters are built, so it must
         * be set to a non-null comment before sending.
         */
        public RequestEvent(ArticleCommentEntity articleComment){
            this.articleComment = articleComment;
        }

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> params) {
            // Ids are sent as decimal strings. Concatenating with an empty string turns article 42
            // and comment 7 into "42" and "7".
            params.add(new BasicNameValuePair("article_id", ""+articleComment.getArticle_id()));
            params.add(new BasicNameValuePair("comment_id", ""+articleComment.getId()));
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
            return HttpUrl.commentLike;
        }

        @Override
        public TypeToken<DataResponseEntity<Object>> getTypeReference() {
            // The anonymous subclass keeps the full generic type at runtime so Gson can parse the
            // reply envelope. Object is used because no payload from this call is read.
            return new TypeToken<DataResponseEntity<Object>>(){
            };
        }
        public ArticleCommentEntity getArticleComment() {
            return articleComment;
        }
    }

    public static class ResponseEvent extends ResponseHttpEvent<Object, RequestEvent> {

        private int commentId;
        private int articleId;
        ArticleCommentEntity articleCommentEntity ;

        @Override
        public void onSuccess(RequestEvent request) {
            // The liked state comes from the request's own entity, not from the reply data. It is
            // set to 1 in place and then exposed through getArticleCommentEntity.
            articleCommentEntity  = request.getArticleComment();
            articleCommentEntity.setHas_like(1);
        }

        @Override
        public void onError(RequestEvent request) {}

        public int getCommentId() {
            return commentId;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public int getArticleId() {
            return articleId;
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }
        public ArticleCommentEntity getArticleCommentEntity(){
            return articleCommentEntity;
        }
    }
}
