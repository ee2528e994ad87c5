/*
 * Exchanges a Weibo access token and uid for this app's own login token. RequestEvent supplies the
 * form parameters, the systemWeibo endpoint, the ResponseEvent to fill and a Gson TypeToken for a
 * DataResponseEntity wrapping ResponseData. On success, ResponseEvent writes the returned token to
 * shared preferences and to App.TOKEN, then posts a user-information request on the default
 * EventBus. The token is stored before that follow-up request is posted.
 */
package com.allalix.jphero.manager.register.event;

import com.google.gson.reflect.TypeToken;
import com.allalix.jphero.App;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.ResponseHttpEvent;
import com.allalix.jphero.net.http.BasicNameValuePair;
import com.allalix.jphero.net.http.DataResponseEntity;
import com.allalix.jphero.net.http.HttpUrl;
import com.allalix.jphero.net.http.api.BaseHttpAPI;
import com.allalix.jphero.utils.SharePreferenceUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 微博登录接口
 */
public class HttpWeiBoLoginEvent {

    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, ResponseData, ResponseEvent> {

        String access_token;
        String uid;

        public RequestEvent(String access_token, String uid) {
            this.access_token = access_token;
            this.uid = uid;
        }

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> params) {
            // String concatenation turns a null token or uid into the text "null" rather than
            // throwing.
            params.add(new BasicNameValuePair("access_token", access_token+""));
            params.add(new BasicNameValuePair("uid", uid+""));
            return params;
        }

        @Override
        public HttpUrl getHttpUrl() {
            return HttpUrl.systemWeibo;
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
        public TypeToken<DataResponseEntity<ResponseData>> getTypeReference() {
            // An anonymous subclass keeps the full generic type DataResponseEntity<ResponseData>
            // past erasure, so Gson can build the nested ResponseData.
            return new TypeToken<DataResponseEntity<ResponseData>>() {
            };
        }
    }

    public static class ResponseEvent extends ResponseHttpEvent<ResponseData, RequestEvent> {

        @Override
        public void onSuccess(RequestEvent requestEvent) {
            // Preferences and App.TOKEN both hold the new token before
            // HttpMyUserInformationEvent.RequestEvent is posted.
            SharePreferenceUtil.getInstence().saveToken(getData().getToken());
            SharePreferenceUtil.getInstence().getToken();
            App.TOKEN = getData().getToken();
            EventBus.getDefault().post(new HttpMyUserInformationEvent.RequestEvent());
        }

        @Override
        public void onError(RequestEvent requestEvent) {

        }
    }

    /**
     * Data part of the login reply: the account id and token returned by the server, filled from
     * the reply through the TypeToken.
     */
    public static class ResponseData {
        int id;
        String token;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

}
