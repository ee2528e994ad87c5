/*
 * Describes one paged fetch of the messages with a contact. RequestEvent holds the contact id, the
 * anonymous flag and the offset, and adds them as form pairs. It names HttpUrl.userMessageDetail
 * as the endpoint and gives the RequestHttpEvent base a Gson type token for a DataResponseEntity
 * wrapping a list of ChatMessageDetailEntity. getResponseEvent creates the matching ResponseEvent,
 * whose type arguments tie the parsed list back to this request class.
 */
package com.allalix.jphero.manager.chat.event;

import com.google.gson.reflect.TypeToken;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.ResponseHttpEvent;
import com.allalix.jphero.model.db.entity.ChatMessageDetailEntity;
import com.allalix.jphero.net.http.BasicNameValuePair;
import com.allalix.jphero.net.http.DataResponseEntity;
import com.allalix.jphero.net.http.HttpUrl;
import com.allalix.jphero.net.http.api.BaseHttpAPI;

import java.util.List;

public class HttpChatMessageDetailEvent {

    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, List<ChatMessageDetailEntity>, ResponseEvent> {

        /**
         * Identifies the other side of the conversation and is sent as the contact_id parameter.
         */
        int contact_id;
        int anonymous;
        /**
         * Paging position, passed through unchanged; this class makes no range check on it.
         */
        int offset;

        public RequestEvent(int contact_id, int anonymous, int offset) {
            this.contact_id = contact_id;
            this.anonymous = anonymous;
            this.offset = offset;
        }

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> pairs) {
            // Each int becomes a string by concatenation with an empty string, so 0 is sent as
            // "0". The pairs go onto the list passed in, and that same list is returned.
            pairs.add(new BasicNameValuePair("contact_id", contact_id + ""));
            pairs.add(new BasicNameValuePair("anonymous", anonymous + ""));
            pairs.add(new BasicNameValuePair("offset", offset + ""));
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
            return HttpUrl.userMessageDetail;
        }

        @Override
        public TypeToken<DataResponseEntity<List<ChatMessageDetailEntity>>> getTypeReference() {
            return new TypeToken<DataResponseEntity<List<ChatMessageDetailEntity>>>() {
            };
        }
    }

    public static class ResponseEvent extends ResponseHttpEvent<List<ChatMessageDetailEntity>, RequestEvent> {

        @Override
        public void onSuccess(RequestEvent reqData) {

        }

        @Override
        public void onError(RequestEvent reqData) {

        }
    }

}
