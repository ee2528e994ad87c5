/*
 * Fetches the signed-in user's profile and makes it the current user. HttpLoginEvent and
 * HttpQQLoginEvent post RequestEvent once they hold a token. The reply is parsed into a
 * UserInfoEntity, and on success ResponseEvent stores it through UserInfoDaoImpl and sets the
 * app's user id from it.
 */
package com.allalix.jphero.manager.register.event;

import com.google.gson.reflect.TypeToken;
import com.allalix.jphero.App;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.ResponseHttpEvent;
import com.allalix.jphero.model.db.dao.UserInfoDaoImpl;
import com.allalix.jphero.model.db.entity.UserInfoEntity;
import com.allalix.jphero.net.http.BasicNameValuePair;
import com.allalix.jphero.net.http.DataResponseEntity;
import com.allalix.jphero.net.http.HttpUrl;
import com.allalix.jphero.net.http.api.BaseHttpAPI;

import java.util.List;

/**
 * The signed-in user's own profile, fetched after a login; it is stored and becomes the current
 * user.
 */
public class HttpMyUserInformationEvent {

    /**
     * No parameters (the token names the user). Reply data: the UserInfoEntity object.
     */
    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, UserInfoEntity, ResponseEvent> {

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> params) {
            // Adds nothing, because the request carries no parameters of its own.
            return params;
        }

        @Override
        public HttpUrl getHttpUrl() {
            return HttpUrl.userHome;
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
        public TypeToken<DataResponseEntity<UserInfoEntity>> getTypeReference() {
            return new TypeToken<DataResponseEntity<UserInfoEntity>>() {
            };
        }
    }

    public static class ResponseEvent extends ResponseHttpEvent<UserInfoEntity, RequestEvent> {

        @Override
        public void onSuccess(RequestEvent requestEvent) {
            // A successful reply without data leaves the stored profile and the user id as they
            // were.
            if (getData() != null) {
                UserInfoDaoImpl.getInstance().saveOrUpdate(getData());
                // Runs after the save and overwrites any id taken from a login reply; unlike the
                // login events, it has no check that the id is above 0.
                App.getInstance().updateUserId(getData().getId());
            }
        }

        @Override
        public void onError(RequestEvent requestEvent) {

        }
    }
}
