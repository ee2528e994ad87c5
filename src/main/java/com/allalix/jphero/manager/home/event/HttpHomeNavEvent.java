/*
 * Requests HttpUrl.articleList and parses the body as a DataResponseEntity holding a list of
 * HomeNavEntity. RequestEvent supplies the URL and the Gson type token, and getResponseEvent
 * returns a new ResponseEvent typed on that list and on this request class.
 */
package com.allalix.jphero.manager.home.event;

import com.google.gson.reflect.TypeToken;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.ResponseHttpEvent;
import com.allalix.jphero.model.db.entity.HomeNavEntity;
import com.allalix.jphero.net.http.BasicNameValuePair;
import com.allalix.jphero.net.http.DataResponseEntity;
import com.allalix.jphero.net.http.HttpUrl;
import com.allalix.jphero.net.http.api.BaseHttpAPI;

import java.util.List;

public class HttpHomeNavEvent {

    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, List<HomeNavEntity>, ResponseEvent> {

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> pairs) {

            return null;
        }

        @Override
        public ResponseEvent getResponseEvent() {
            // Each call creates a separate ResponseEvent, so no response state carries over
            // between requests.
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
        public TypeToken<DataResponseEntity<List<HomeNavEntity>>> getTypeReference() {
            return new TypeToken<DataResponseEntity<List<HomeNavEntity>>>() {
            };
        }
    }

    public static class ResponseEvent extends ResponseHttpEvent<List<HomeNavEntity>, RequestEvent> {

        @Override
        public void onSuccess(RequestEvent reqData) {

        }

        @Override
        public void onError(RequestEvent reqData) {

        }
    }

}
