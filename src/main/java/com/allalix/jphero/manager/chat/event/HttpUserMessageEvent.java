/*
 * Requests HttpUrl.userMessage with no parameters and parses the body as a DataResponseEntity
 * holding a list of UserContactEntity. The request side supplies the URL, the unchanged pair list
 * and the Gson type token. getResponseEvent builds a new ResponseEvent whose type arguments match
 * that list and this request class.
 */
package com.allalix.jphero.manager.chat.event;

import com.google.gson.reflect.TypeToken;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.ResponseHttpEvent;
import com.allalix.jphero.model.db.entity.UserContactEntity;
import com.allalix.jphero.net.http.BasicNameValuePair;
import com.allalix.jphero.net.http.DataResponseEntity;
import com.allalix.jphero.net.http.HttpUrl;
import com.allalix.jphero.net.http.api.BaseHttpAPI;

import java.util.List;

public class HttpUserMessageEvent {

    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, List<UserContactEntity>, ResponseEvent> {

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> pairs) {

            // Nothing is added, so the outgoing pairs are whatever the supplied list already
            // holds.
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
            return HttpUrl.userMessage;
        }

        @Override
        public TypeToken<DataResponseEntity<List<UserContactEntity>>> getTypeReference() {
            return new TypeToken<DataResponseEntity<List<UserContactEntity>>>() {
            };
        }
    }

    public static class ResponseEvent extends ResponseHttpEvent<List<UserContactEntity>, RequestEvent> {

        @Override
        public void onSuccess(RequestEvent reqData) {

        }

        @Override
        public void onError(RequestEvent reqData) {

        }
    }

}
