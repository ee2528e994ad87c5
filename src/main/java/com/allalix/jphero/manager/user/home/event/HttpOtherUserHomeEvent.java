/*
 * Fetches a user's home data by user id and merges the server's counters into the locally stored
 * copy. RequestEvent sends user_id to userIndex and reads back one UserInfoEntity. On success,
 * ResponseEvent looks up the local row by the returned id and copies the fan, anonymous, message
 * and concerned counts, sect title and memo onto it. It then swaps the merged entity in as the
 * event's data and saves it.
 */
package com.allalix.jphero.manager.user.home.event;

import com.google.gson.reflect.TypeToken;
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

public class HttpOtherUserHomeEvent {

    /**
     *  根据用户userId获取用户信息（包括他人用户详情数据）
     */
    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, UserInfoEntity, ResponseEvent> {

        int userId;

        public RequestEvent(int userId) {
            this.userId = userId;
        }

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> params) {
            params.add(new BasicNameValuePair("user_id", userId+""));
            return params;
        }

        @Override
        public HttpUrl getHttpUrl() {
            return HttpUrl.userIndex;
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
                // The lookup uses the id in the server's reply, not the userId that was requested.
                // Data must be present here, because a null would throw outside the SQLException
                // catch.
                UserInfoEntity userInfoEntity = UserInfoDaoImpl.getInstance().findById(getData().getId());
                // When no local row exists, the server's entity stays as data and nothing is
                // written.
                if (userInfoEntity != null) {
                    userInfoEntity.setFans_count(getData().getFans_count());
                    userInfoEntity.setAnonymous_count(getData().getAnonymous_count());
                    userInfoEntity.setMessage_count(getData().getMessage_count());
                    userInfoEntity.setConcerned_count(getData().getConcerned_count());
                    userInfoEntity.setSect_title(getData().getSect_title());
                    userInfoEntity.setMemo(getData().getMemo());


                    // Subscribers receive the local entity with fresh counters rather than the raw
                    // reply; the save happens after the swap.
                    setData(userInfoEntity);
                    UserInfoDaoImpl.getInstance().saveOrUpdate(userInfoEntity);
                }

            } catch (SQLException e) {
                // A database error is only printed. If findById threw, data is still the server's
                // entity; if saveOrUpdate threw, data has already been swapped.
                e.printStackTrace();
            }
        }

        @Override
        public void onError(RequestEvent requestEvent) {

        }

    }


}
