/*
 * Requests one page of article entries from the userDynamic URL. The offset is the only parameter,
 * so no user id goes with this request. RequestEvent supplies the URL, the single form pair and
 * the DataResponseEntity<List<ArticleEntity>> type for Gson. getResponseEvent returns a new
 * ResponseEvent that holds no state, and its hooks are empty.
 */
package com.allalix.jphero.manager.user.message.event;

import com.google.gson.reflect.TypeToken;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.ResponseHttpEvent;
import com.allalix.jphero.model.db.entity.ArticleEntity;
import com.allalix.jphero.net.http.BasicNameValuePair;
import com.allalix.jphero.net.http.DataResponseEntity;
import com.allalix.jphero.net.http.HttpUrl;
import com.allalix.jphero.net.http.api.BaseHttpAPI;

import java.util.List;

public class HttpUserDynamicEvent {
    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, List<ArticleEntity>, ResponseEvent> {
        /**
         * Paging position, sent as decimal text, so 10 becomes "10".
         */
        int offset;

        public RequestEvent(int offset) {
            this.offset = offset;
        }

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> nameValuePairs) {
            nameValuePairs.add(new BasicNameValuePair("offset", offset + ""));
            return nameValuePairs;
        }

        @Override
        public ResponseEvent getResponseEvent() {
            // A new ResponseEvent on every call, so no response state is shared between requests.
            return new ResponseEvent();
        }

        @Override
        public BaseHttpAPI getAPI() {
            return null;
        }

        @Override
        public HttpUrl getHttpUrl() {
            return HttpUrl.userDynamic;
        }

        @Override
        public TypeToken<DataResponseEntity<List<ArticleEntity>>> getTypeReference() {
            // The anonymous subclass preserves the List<ArticleEntity> type argument, which
            // erasure would otherwise drop before Gson parses the reply.
            return new TypeToken<DataResponseEntity<List<ArticleEntity>>>() {

            };
        }
    }

    public static class ResponseEvent extends ResponseHttpEvent<List<ArticleEntity>, RequestEvent> {

        @Override
        public void onSuccess(RequestEvent requestEvent) {

        }

        @Override
        public void onError(RequestEvent requestEvent) {

        }
    }
}
