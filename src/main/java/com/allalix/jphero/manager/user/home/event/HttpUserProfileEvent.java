/*
 * Fetches a user's profile by id and stores it locally. RequestEvent sends user_id to userProfile
 * and reads back one UserInfoEntity. On success, ResponseEvent saves that entity as received and
 * then passes its id to App.updateUserId.
 */
package com.allalix.jphero.manager.user.home.event;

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

public class HttpUserProfileEvent {

    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, UserInfoEntity, ResponseEvent> {

        int userId;

        public RequestEvent(int userId) {
            this.userId = userId;
        }

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> params) {
            params.add(new BasicNameValuePair("user_id", userId+""));
            // The user id is sent as decimal text; this is the only parameter added.
            return params;
        }

        @Override
        public HttpUrl getHttpUrl() {
            return HttpUrl.userProfile;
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
            try {
                // Null data skips both the save and the user-id update.
                if (getData() != null) {
                    UserInfoEntity userInfoEntity = getData();
                    // The server's entity is stored whole, without merging any local fields as the
                    // home events do.
                    UserInfoDaoImpl.getInstance().saveOrUpdate(userInfoEntity);
                    // This runs only after the save returns; if saveOrUpdate throws, updateUserId
                    // is not called.
                    App.getInstance().updateUserId(userInfoEntity.getId());
                }

            } catch (Exception e) {
                // Any Exception from the save or the id update is printed and not rethrown.
                e.printStackTrace();
            }
        }

        @Override
        public void onError(RequestEvent requestEvent) {

        }

    }

}
