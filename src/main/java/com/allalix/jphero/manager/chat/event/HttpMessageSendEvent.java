/*
 * Sends one chat message and records the outcome on that same ChatMessageDetailEntity. For a photo
 * that has content, RequestEvent.sendHttp first uploads the image to an OSS key built from the
 * recipient id and the image MD5. It then replaces the entity content with an OSS-scheme reference
 * holding that key and the image size, and only after that calls the base sendHttp.
 * getBasicNameValuePair reads its fields from the entity, so after the rewrite it yields the
 * reference. getHttpUrl picks the endpoint from the entity's session flag, and ResponseEvent marks
 * the same entity as sent or failed.
 */
package com.allalix.jphero.manager.chat.event;

import com.google.gson.reflect.TypeToken;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.ResponseHttpEvent;
import com.allalix.jphero.model.db.entity.ChatMessageDetailEntity;
import com.allalix.jphero.net.http.BasicNameValuePair;
import com.allalix.jphero.net.http.DataResponseEntity;
import com.allalix.jphero.net.http.HttpUrl;
import com.allalix.jphero.net.http.OssImageDownloader;
import com.allalix.jphero.net.http.OssURI;
import com.allalix.jphero.net.http.api.BaseHttpAPI;

import java.util.List;

public class HttpMessageSendEvent {


    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, Object, ResponseEvent> {

        /**
         * The constructor stores the caller's reference. sendHttp changes its content and
         * ResponseEvent changes its state, so the caller's object sees both changes.
         */
        ChatMessageDetailEntity messageEntity;

        public RequestEvent(ChatMessageDetailEntity entity) {
            this.messageEntity = entity;
        }

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> pairs) {
            // contact_id is the recipient id. For a photo, content is the OSS reference written by
            // sendHttp, not the value the entity arrived with.
            pairs.add(new BasicNameValuePair("contact_id", messageEntity.getTo_user_id() + ""));
            pairs.add(new BasicNameValuePair("type", messageEntity.getType() + ""));
            pairs.add(new BasicNameValuePair("content", messageEntity.getContent()));
            return pairs;
        }

        @Override
        public ResponseEvent getResponseEvent() {
            return new ResponseEvent();
        }

        @Override
        public DataResponseEntity<Object> sendHttp() {


            // The null check keeps a photo without content out of the upload path, so it reaches
            // the base send with its fields unchanged.
            if (messageEntity.getType() == ChatMessageDetailEntity.MSG_TYPE_PHOTO && messageEntity.getContent() != null) {
                //图片消息
                OssURI.OSSImage ossImage = OssURI.getOssImage(messageEntity.getContent());
                String ossKey;
                // Anonymous and normal messages use different OSS locations, chatSecret and chat,
                // each keyed by recipient id and MD5. The same image sent twice to one contact in
                // the same mode therefore gets the same key.
                if (messageEntity.isAnonymouse()) {
                    ossKey = OssURI.chatSecret.getUrl(messageEntity.getTo_user_id() + "", ossImage.getMd5());
                } else {
                    ossKey = OssURI.chat.getUrl(messageEntity.getTo_user_id() + "", ossImage.getMd5());
                }

                // The upload must come before setContent, because only at this point does the
                // content still name the source image.
                uploadImage(ossKey, messageEntity.getContent());
                // The width and height taken from getOssImage are stored alongside the key, so the
                // rewritten content carries the image size.
                String content = OssImageDownloader.Scheme.OSS.wrap(ossKey, ossImage.getWidth(), ossImage.getHeight());
                messageEntity.setContent(content);
            }


            // Reached for every message type; for a photo with content, only after the content has
            // been replaced.
            return super.sendHttp();
        }

        @Override
        public BaseHttpAPI getAPI() {
            return null;
        }

        @Override
        public HttpUrl getHttpUrl() {
            // Only SESSION_ANONYMOUS selects messageAnonymous. SESSION_NORMAL and any other value
            // both fall back to messageSend, so an unrecognised flag is sent as a normal message.
            return messageEntity.getAnonymous() == ChatMessageDetailEntity.SESSION_NORMAL ? HttpUrl.messageSend
                    : messageEntity.getAnonymous() == ChatMessageDetailEntity.SESSION_ANONYMOUS ? HttpUrl.messageAnonymous
                    : HttpUrl.messageSend;
        }

        @Override
        public TypeToken<DataResponseEntity<Object>> getTypeReference() {
            return new TypeToken<DataResponseEntity<Object>>() {
            };
        }

        public ChatMessageDetailEntity getMessageEntity() {
            return messageEntity;
        }
    }

    public static class ResponseEvent extends ResponseHttpEvent<Double, RequestEvent> {

        /**
         * Holds the request's entity once onSuccess or onError has run, so getMessageEntity
         * returns the very object that was sent.
         */
        ChatMessageDetailEntity messageEntity;

        @Override
        public void onSuccess(RequestEvent reqData) {

            messageEntity = reqData.getMessageEntity();
            // The state is set on the shared entity, so every holder of that object sees
            // MSG_STATE_SUCCESS.
            messageEntity.setState(ChatMessageDetailEntity.MSG_STATE_SUCCESS);


        }

        @Override
        public void onError(RequestEvent reqData) {
            messageEntity = reqData.getMessageEntity();
            // The same shared entity gets MSG_STATE_FAIL, which lets a holder tell a failed send
            // from a successful one.
            messageEntity.setState(ChatMessageDetailEntity.MSG_STATE_FAIL);
        }

        public ChatMessageDetailEntity getMessageEntity() {
            return messageEntity;
        }

        public void setMessageEntity(ChatMessageDetailEntity messageEntity) {
            this.messageEntity = messageEntity;
        }
    }

}
