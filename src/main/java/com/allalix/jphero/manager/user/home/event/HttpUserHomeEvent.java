/*
 * Loads the current user's home data and merges the server's counters into the locally stored
 * user. The request adds no parameters and targets userHome. On success, ResponseEvent finds the
 * local row by the returned id and copies the fan, anonymous, message, notice and concerned
 * counts, sect title and memo onto it. It then sets that merged entity as the app's user info and
 * as the event's data, and writes it to the database.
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

import java.sql.SQLException;
import java.util.List;

public class HttpUserHomeEvent {

    /**
     *  用户首页
     */
    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, UserInfoEntity, ResponseEvent> {

        /**
         * Adds no parameters of its own and returns the list as given.
         */
        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> params) {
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
            try {
                // The lookup uses the id in the reply, so data must be present; a null would throw
                // outside the SQLException catch.
                UserInfoEntity userInfoEntity = UserInfoDaoImpl.getInstance().findById(getData().getId());
                // When no local row exists, nothing is changed: App, data and database keep their
                // previous state.
                if (userInfoEntity != null) {
                    userInfoEntity.setFans_count(getData().getFans_count());
                    userInfoEntity.setAnonymous_count(getData().getAnonymous_count());
                    userInfoEntity.setMessage_count(getData().getMessage_count());
                    userInfoEntity.setNotice_count(getData().getNotice_count());
                    userInfoEntity.setConcerned_count(getData().getConcerned_count());
                    userInfoEntity.setSect_title(getData().getSect_title());
                    userInfoEntity.setMemo(getData().getMemo());

                    // The in-memory user info is set before the database write, so it holds the
                    // merged values even if update throws.
                    App.getInstance().setUserInfo(userInfoEntity);
                    setData(userInfoEntity);
                    // update is used here and is reached only after findById has found the row.
                    UserInfoDaoImpl.getInstance().update(userInfoEntity);
                }

            } catch (SQLException e) {
                // A database error is only printed; the server's entity stays as data if findById
                // itself threw.
                e.printStackTrace();
            }
        }

        @Override
        public void onError(RequestEvent requestEvent) {

        }

    }


}
