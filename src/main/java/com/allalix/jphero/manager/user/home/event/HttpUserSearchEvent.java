/*
 * Searches users by nickname, a page at a time. RequestEvent sends the nickname and offset as form
 * pairs to the searchUser URL and tells Gson to parse a DataResponseEntity<List<UserInfoEntity>>.
 * Its setters let a caller change the nickname or offset on the same object, for example to ask
 * for a later page. The new values apply the next time getBasicNameValuePair builds the pairs,
 * because the pairs are built from the fields on each call. ResponseEvent adds nothing beyond its
 * result type.
 */
package com.allalix.jphero.manager.user.home.event;

import com.google.gson.reflect.TypeToken;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.ResponseHttpEvent;
import com.allalix.jphero.model.db.entity.UserInfoEntity;
import com.allalix.jphero.net.http.BasicNameValuePair;
import com.allalix.jphero.net.http.DataResponseEntity;
import com.allalix.jphero.net.http.HttpUrl;
import com.allalix.jphero.net.http.api.BaseHttpAPI;

import java.util.List;

public class HttpUserSearchEvent {
    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, List<UserInfoEntity>, ResponseEvent> {
        String nickname;
        int offset;

        public RequestEvent(String nickname, int offset) {
            this.nickname = nickname;
            this.offset = offset;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> nameValuePairs) {
            // The nickname is passed as given, while the offset is turned into decimal text, so 40
            // is sent as "40".
            nameValuePairs.add(new BasicNameValuePair("nickname", nickname));
            nameValuePairs.add(new BasicNameValuePair("offset", offset + ""));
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
            return HttpUrl.searchUser;
        }

        @Override
        public TypeToken<DataResponseEntity<List<UserInfoEntity>>> getTypeReference() {
            // The anonymous subclass lets Gson see the List<UserInfoEntity> type argument at
            // runtime.
            return new TypeToken<DataResponseEntity<List<UserInfoEntity>>>() {
            };
        }
    }

    public static class ResponseEvent extends ResponseHttpEvent<List<UserInfoEntity>, RequestEvent> {

        @Override
        public void onSuccess(RequestEvent requestEvent) {

        }

        @Override
        public void onError(RequestEvent requestEvent) {

        }

    }
}
