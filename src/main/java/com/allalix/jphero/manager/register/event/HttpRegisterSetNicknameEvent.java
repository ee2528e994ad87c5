/*
 * Completes an account by setting its nickname and, optionally, its sect. RequestEvent sends both
 * to the userSet_nickname URL, relying on the session that HttpRegisterEvent put only in
 * App.TOKEN. On success ResponseEvent writes that in-memory token through updateToken. When the
 * reply names a positive id, it also updates the user id.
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

import java.util.List;

/**
 * 设置昵称接口, sent with the token from registration or a -2 login.
 */
public class HttpRegisterSetNicknameEvent {

    /**
     * Parameters: nickname, sect_id when a sect was chosen (plus token). Reply data: {"id":int}
     * (the user's id).
     */
    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, ResponseData, ResponseEvent> {

        String nickname;
        /**
         * 0 means no sect was chosen.
         */
        int sectId;

        public RequestEvent(String nickname, int sectId) {
            this.nickname = nickname;
            this.sectId = sectId;
        }

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> params) {
            params.add(new BasicNameValuePair("nickname", nickname));
            // Example: ("hero", 0) sends only nickname=hero, while ("hero", 3) also sends
            // sect_id=3.
            if (sectId != 0) {
                params.add(new BasicNameValuePair("sect_id", sectId + ""));
            }
            return params;
        }

        @Override
        public HttpUrl getHttpUrl() {
            return HttpUrl.userSet_nickname;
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

        /**
         * The account is complete now, so the session held in memory is stored.
         */
        @Override
        public void onSuccess(RequestEvent requestEvent) {
            // The reply carries only an id, so the token that gets stored is the one already held
            // in memory.
            App.getInstance().updateToken(App.TOKEN);
            // With no data, or an id of 0 or less, the user id already set stays as it is.
            if (getData() != null && getData().getId() > 0) {
                App.getInstance().updateUserId(getData().getId());
            }
        }

        @Override
        public void onError(RequestEvent requestEvent) {

        }
    }

    /**
     * Only the id is parsed from the reply.
     */
    public static class ResponseData {
        int id;

        public int getId() {
            return id;
        }
    }
}
