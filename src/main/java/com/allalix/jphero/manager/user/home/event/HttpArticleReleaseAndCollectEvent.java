/*
 * Fetches one page of a user's collected or released articles. The caller passes a typeId, which
 * picks the endpoint, plus an offset and user id, which go out as parameters. The reply is read as
 * a list of ArticleEntity. ResponseEvent copies typeId and userId on both success and error, so
 * subscribers can tell which list and user a reply belongs to. The nested Type enum supplies the
 * values that typeId is compared against.
 */
package com.allalix.jphero.manager.user.home.event;

import com.google.gson.reflect.TypeToken;
import com.allalix.jphero.R;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.ResponseHttpEvent;
import com.allalix.jphero.model.db.entity.ArticleEntity;
import com.allalix.jphero.net.http.BasicNameValuePair;
import com.allalix.jphero.net.http.DataResponseEntity;
import com.allalix.jphero.net.http.HttpUrl;
import com.allalix.jphero.net.http.api.BaseHttpAPI;

import java.util.List;

public class HttpArticleReleaseAndCollectEvent {


    /**
     * typeId is expected to be one of the Type constants' getTxt() values.
     */
    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, List<ArticleEntity>, ResponseEvent> {

        int typeId;
        int offset;
        int userId;

        public RequestEvent(int typeId, int offset, int userId) {
            this.typeId = typeId;
            this.offset = offset;
            this.userId = userId;
        }

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> params) {
            params.add(new BasicNameValuePair("user_id", userId+""));
            params.add(new BasicNameValuePair("offset", offset+""));
            // "type" is sent as "0" whatever typeId holds; typeId only selects the URL.
            params.add(new BasicNameValuePair("type", "0"));
            return params;
        }

        @Override
        public HttpUrl getHttpUrl() {
            // typeId is compared with the string resource id held by Type.collect. Passing
            // Type.collect.getTxt() selects userCollect; any other value, Type.release.getTxt()
            // included, selects userRelease.
            return typeId == Type.collect.getTxt() ? HttpUrl.userCollect : HttpUrl.userRelease;
        }

        @Override
        public BaseHttpAPI getAPI() {
            return null;
        }

        @Override
        public ResponseEvent getResponseEvent() {
            return new ResponseEvent();
        }

        @Override
        public TypeToken<DataResponseEntity<List<ArticleEntity>>> getTypeReference() {
            return new TypeToken<DataResponseEntity<List<ArticleEntity>>>() {
            };
        }
    }

    public static class ResponseEvent extends ResponseHttpEvent<List<ArticleEntity>, RequestEvent> {

        int userId;
        int typeId;

        @Override
        public void onSuccess(RequestEvent requestEvent) {
            setTypeId(requestEvent.typeId);
            setUserId(requestEvent.userId);
        }

        @Override
        public void onError(RequestEvent requestEvent) {
            setTypeId(requestEvent.typeId);
            setUserId(requestEvent.userId);
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }
    }


    /**
     * Each constant carries an Android string resource id, which also serves as the typeId value
     * compared in getHttpUrl.
     */
    public enum Type {
        collect(R.string.collect_text), //  收藏
        release(R.string.release_text); // 发布

        public int getTxt() {
            return txt;
        }

        int txt;

        Type(int typeId) {
            this.txt = typeId;
        }
    }

}
