/*
 * Requests HttpUrl.systemBanner with no parameters and parses a DataResponseEntity holding a list
 * of AppBannerEntity. On success, ResponseEvent writes the parsed list to the local store through
 * AppBannerDaoImpl.saveOrUpdate, so the stored banners follow each successful fetch. onError
 * leaves the stored banners as they were.
 */
package com.allalix.jphero.manager.home.event;

import com.google.gson.reflect.TypeToken;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.ResponseHttpEvent;
import com.allalix.jphero.model.db.dao.AppBannerDaoImpl;
import com.allalix.jphero.model.db.entity.AppBannerEntity;
import com.allalix.jphero.net.http.BasicNameValuePair;
import com.allalix.jphero.net.http.DataResponseEntity;
import com.allalix.jphero.net.http.HttpUrl;
import com.allalix.jphero.net.http.api.BaseHttpAPI;

import java.util.List;

public class HttpAppBannerEvent {

    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, List<AppBannerEntity>, ResponseEvent> {

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> pairs) {
            // The banner request needs no parameters, so the supplied list is returned unchanged.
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
            return HttpUrl.systemBanner;
        }

        @Override
        public TypeToken<DataResponseEntity<List<AppBannerEntity>>> getTypeReference() {
            return new TypeToken<DataResponseEntity<List<AppBannerEntity>>>() {
            };
        }
    }

    public static class ResponseEvent extends ResponseHttpEvent<List<AppBannerEntity>, RequestEvent> {

        @Override
        public void onSuccess(RequestEvent reqData) {
            // getData gives the list parsed for this response. It is handed to saveOrUpdate
            // without any check for an empty or null value.
            AppBannerDaoImpl.getInstance().saveOrUpdate(getData());
        }

        @Override
        public void onError(RequestEvent reqData) {

        }
    }

}
