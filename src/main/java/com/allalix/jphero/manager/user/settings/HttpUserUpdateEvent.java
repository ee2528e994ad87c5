/*
 * Sends a profile update of city, gender, memo and avatar as form pairs to HttpUrl.userUpdate. If
 * an avatar image URI was set, sendHttp first uploads that file to object storage under a key
 * built from the user id and the image MD5. It then stores the wrapped key and the image size as
 * the avatar and calls the base send. Set the fields and the user id before calling sendHttp.
 */
package com.allalix.jphero.manager.user.settings;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.ResponseHttpEvent;
import com.allalix.jphero.model.enums.HttpMethod;
import com.allalix.jphero.net.http.BasicNameValuePair;
import com.allalix.jphero.net.http.DataResponseEntity;
import com.allalix.jphero.net.http.HttpUrl;
import com.allalix.jphero.net.http.OssClient;
import com.allalix.jphero.net.http.OssImageDownloader;
import com.allalix.jphero.net.http.OssURI;
import com.allalix.jphero.net.http.api.BaseHttpAPI;
import com.allalix.jphero.utils.DateUtil;
import com.allalix.jphero.utils.FileMimeType;
import com.allalix.jphero.utils.LogUtil;

import java.io.File;
import java.text.MessageFormat;
import java.util.List;

import retrofit.RestAdapter;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedOutput;

public  class HttpUserUpdateEvent {
    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, Object, ResponseEvent> {
        String city_id;
        int gender;
        String memo;
        String avatar;
        Uri avatarUri;
        /**
         * Only used to build the upload key; it stays 0 unless setUserId is called.
         */
        int userId;

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public RequestEvent(String memo, int gender, String city_id) {
            this.memo = memo;
            this.gender = gender;
            this.city_id = city_id;
        }

        public RequestEvent() {
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setAvatarUri(Uri avatarUri) {
            this.avatarUri = avatarUri;
        }

        /**
         * Adds a pair only for fields that hold a value: null or empty strings and a gender of 0
         * are skipped. For example, memo "hi", gender 0 and city_id "" add only memo=hi. The given
         * list is changed in place and returned.
         */
        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> list) {
            if (city_id != null && !"".equals(city_id)) {
                list.add(new BasicNameValuePair("city_id", city_id));
            }
            if (gender !=0) {
                list.add(new BasicNameValuePair("gender", gender + ""));
            }
            if (memo != null && !"".equals(memo)) {
                list.add(new BasicNameValuePair("memo", memo + ""));
            }
            if (avatar != null && !"".equals(avatar)) {
                list.add(new BasicNameValuePair("avatar", avatar + ""));
            }
            return list;
        }

        @Override
        public DataResponseEntity<Object> sendHttp() {
            // The upload comes before setAvatar and super.sendHttp, so the avatar sent in the
            // update names an object that is already stored.
            if (avatarUri != null) {
                String ava = "";
                OssURI.OSSImage ossImage = OssURI.getOssImage(avatarUri.getPath());
                // The id is made a String first because MessageFormat formats numbers with
                // grouping, e.g. 12345 becomes 12,345 in an English locale. Argument 0 is the id
                // and argument 1 is the MD5.
                String key = MessageFormat.format(OssURI.userAvatar.getUri(), "" + userId, ossImage.getMd5());
                uploadImage(key, avatarUri.getPath());
                ossImage.setImage_url(key);
                // ava is never empty after this append, so the strip below always runs and leaves
                // a single wrapped entry.
                ava += OssImageDownloader.Scheme.OSS.wrap(ossImage.getImage_url(), ossImage.getWidth(), ossImage.getHeight()) + ",";
                //将最后的‘,’去除掉
                if (ava.length() > 0) {
                    ava = ava.substring(0, ava.length() - 1);
                }
                setAvatar(ava);
            }
            return super.sendHttp();
        }

        /**
         * Sends the file in one synchronous PUT, typed as PNG whatever the file really is. The
         * same date string goes to putOssObject and into the authorization, which is built from
         * the method, the type, the bucket resource and the key.
         */
        @Override
        public void uploadImage(String key, String filePath) {
            TypedOutput typedOutput = new TypedFile(FileMimeType.IMAGE_PNG.MimeType(), new File(filePath));
            RestAdapter resourceAdapter = OssClient.getResourceAdapter();
            BaseHttpAPI resourceApi = resourceAdapter.create(BaseHttpAPI.class);
            String date = DateUtil.getGMTDate();
            retrofit.client.Response response = resourceApi.putOssObject(key, date, OssClient.getAuthorization(HttpMethod.PUT.getMethod(), FileMimeType.IMAGE_PNG.MimeType(), date, OssClient.getBucketResource(), key), typedOutput);
            LogUtil.d(response.getUrl().toString());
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
            return HttpUrl.userUpdate;
        }

        @Override
        public TypeToken<DataResponseEntity<Object>> getTypeReference() {
            return new TypeToken<DataResponseEntity<Object>>() {
                    };
        }
    }

    public static class ResponseEvent extends ResponseHttpEvent<Object, RequestEvent> {
        @Override
        public void onSuccess(RequestEvent requestEvent) {

        }

        @Override
        public void onError(RequestEvent requestEvent) {

        }
    }
}
