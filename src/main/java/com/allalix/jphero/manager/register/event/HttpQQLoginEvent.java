/*
 * Signs in with a QQ access token and openid. RequestEvent sends both as form parameters to the
 * systemQq URL, and the reply's data object is parsed into ResponseData. On success ResponseEvent
 * keeps the server's token both in shared preferences and in App.TOKEN. It then posts a profile
 * request, whose own success stores the profile and sets the user id from it.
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
 * QQ登录接口
 */
public class HttpQQLoginEvent {

    /**
     * Parameters: access_token, openid. Reply data: {"id":int,"token":String}; code 1 = signed in, -2 = the account
     * still needs a nickname (the login screen keeps the token and opens the nickname screen).
     */
    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, ResponseData, ResponseEvent> {

        /**
         * Sent unchanged as form parameters under the same names.
         */
        String access_token;
        String openid;

        public RequestEvent(String access_token, String openid) {
            this.access_token = access_token;
            this.openid = openid;
        }

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> params) {
            params.add(new BasicNameValuePair("access_token", access_token));
            params.add(new BasicNameValuePair("openid", openid));
            return params;
        }

        @Override
        public HttpUrl getHttpUrl() {
            return HttpUrl.systemQq;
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
            return new TypeToken<DataResponseEntity<ResponseData>>() {
            };
        }
    }

    public static class ResponseEvent extends ResponseHttpEvent<ResponseData, RequestEvent> {

        @Override
        public void onSuccess(RequestEvent requestEvent) {
            // Written to preferences so the session outlives the app process, and then set in
            // memory on the next line.
            SharePreferenceUtil.getInstence().saveToken(getData().getToken());
            // Must be set before the post below: the profile request sends no parameters of its
            // own, so the token is what identifies the user.
            App.TOKEN = getData().getToken();
            EventBus.getDefault().post(new HttpMyUserInformationEvent.RequestEvent());
        }

        @Override
        public void onError(RequestEvent requestEvent) {

        }
    }

    /**
     * Filled by Gson from the reply's data object, using the JSON names id and token.
     */
    public static class ResponseData {
        int id;
        String token;

        public int getId() {
            return id;
        }

        public String getToken() {
            return token;
        }
    }
}
