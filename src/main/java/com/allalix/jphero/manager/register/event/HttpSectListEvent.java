/*
 * Loads the list of sects from the systemSect URL. RequestEvent sends no parameters and has Gson
 * parse the reply's data array into a List of ResponseData. Both ResponseEvent callbacks do
 * nothing, so subscribers read the list through getData.
 */
package com.allalix.jphero.manager.register.event;

import com.google.gson.reflect.TypeToken;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.ResponseHttpEvent;
import com.allalix.jphero.net.http.BasicNameValuePair;
import com.allalix.jphero.net.http.DataResponseEntity;
import com.allalix.jphero.net.http.HttpUrl;
import com.allalix.jphero.net.http.api.BaseHttpAPI;

import java.util.List;

/**
 * 门派列表接口.
 */
public class HttpSectListEvent {

    /**
     * No parameters. Reply data: [{"id":int,"title":String}, ...].
     */
    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, List<ResponseData>, ResponseEvent> {

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> params) {
            return params;
        }

        @Override
        public HttpUrl getHttpUrl() {
            return HttpUrl.systemSect;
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
        public TypeToken<DataResponseEntity<List<ResponseData>>> getTypeReference() {
            // The anonymous TypeToken keeps the nested generic type, a List<ResponseData> inside
            // DataResponseEntity, at runtime. This lets Gson build ResponseData objects rather
            // than plain maps.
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

    public static class ResponseData {
        int id;
        String title;

        /**
         * Takes the title before the id, the reverse of the field order; Gson sets the fields
         * directly when it parses a reply.
         */
        public ResponseData(String title, int id) {
            this.title = title;
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
