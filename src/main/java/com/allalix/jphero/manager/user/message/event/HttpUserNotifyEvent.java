/*
 * Fetches counts of notices, anonymous items and messages, plus a push status, parsed as a list of
 * the nested ResponseData. RequestEvent sends no parameters and targets the userNotice URL. It
 * declares DataResponseEntity<List<ResponseData>> as the shape for Gson. ResponseEvent's hooks are
 * empty, so the counts reach a receiver only through the parsed result.
 */
package com.allalix.jphero.manager.user.message.event;

import com.google.gson.reflect.TypeToken;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.ResponseHttpEvent;
import com.allalix.jphero.net.http.BasicNameValuePair;
import com.allalix.jphero.net.http.DataResponseEntity;
import com.allalix.jphero.net.http.HttpUrl;
import com.allalix.jphero.net.http.api.BaseHttpAPI;

import java.util.List;

public class HttpUserNotifyEvent {

    /**
     * The result type is a list, so each count set in the reply becomes one ResponseData element.
     */
    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, List<ResponseData>, ResponseEvent> {

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> nameValuePairs) {

            return nameValuePairs;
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
            return HttpUrl.userNotice;
        }

        @Override
        public TypeToken<DataResponseEntity<List<ResponseData>>> getTypeReference() {
            // Gson needs this anonymous subclass to learn that each list element is a
            // ResponseData.
            return new TypeToken<DataResponseEntity<List<ResponseData>>>() {

            };
        }
    }

    public static class ResponseEvent extends ResponseHttpEvent<List<ResponseData>, RequestEvent> {

        @Override
        public void onSuccess(RequestEvent requestEvent) {

        }

        @Override
        public void onError(RequestEvent requestEvent) {

        }
    }

    /**
     * A plain holder that Gson fills by field name. The snake_case fields must match the JSON
     * keys, and a key missing from the reply leaves its int at 0.
     */
    public static class ResponseData {
        int notice_count;
        int anonymous_count;
        int message_count;
        int push_status;

        /**
         * The accessors keep the underscored field names and return or set the parsed values as
         * they are.
         */
        public int getNotice_count() {
            return notice_count;
        }

        public void setNotice_count(int notice_count) {
            this.notice_count = notice_count;
        }

        public int getAnonymous_count() {
            return anonymous_count;
        }

        public void setAnonymous_count(int anonymous_count) {
            this.anonymous_count = anonymous_count;
        }

        public int getMessage_count() {
            return message_count;
        }

        public void setMessage_count(int message_count) {
            this.message_count = message_count;
        }

        public int getPush_status() {
            return push_status;
        }

        public void setPush_status(int push_status) {
            this.push_status = push_status;
        }
    }
}
