/*
 * Requests HttpUrl.systemShake without parameters and expects one ArticleEntity, not a list,
 * inside a DataResponseEntity. RequestEvent supplies the URL, the unchanged pair list and the type
 * token. getResponseEvent returns a new ResponseEvent typed on ArticleEntity and on this request
 * class.
 */
package com.allalix.jphero.manager.home.event;

import com.google.gson.reflect.TypeToken;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.ResponseHttpEvent;
import com.allalix.jphero.model.db.entity.ArticleEntity;
import com.allalix.jphero.net.http.BasicNameValuePair;
import com.allalix.jphero.net.http.DataResponseEntity;
import com.allalix.jphero.net.http.HttpUrl;
import com.allalix.jphero.net.http.api.BaseHttpAPI;

import java.util.List;

public class HttpSystemShakeEvent {

    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, ArticleEntity, ResponseEvent> {

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> pairs) {
            // No fields are sent for this call, so the supplied pairs are returned unchanged.
            return pairs;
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
            return HttpUrl.systemShake;
        }

        @Override
        public TypeToken<DataResponseEntity<ArticleEntity>> getTypeReference() {
            return new TypeToken<DataResponseEntity<ArticleEntity>>() {
            };
        }
    }

    public static class ResponseEvent extends ResponseHttpEvent<ArticleEntity, RequestEvent> {

        @Override
        public void onSuccess(RequestEvent reqData) {

        }

        @Override
        public void onError(RequestEvent reqData) {

        }
    }

}
