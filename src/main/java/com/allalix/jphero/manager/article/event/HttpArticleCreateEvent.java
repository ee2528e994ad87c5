/*
 * Publishes a new article after first uploading its pictures. RequestEvent gathers the type, title
 * and content, an optional cover image path and an optional list of image paths. sendHttp uploads
 * each image to an OSS key derived from the article type and the image's md5, and stores the
 * wrapped references in image_url and image_list. Only then does it call the base sendHttp.
 * getBasicNameValuePair reads image_url and image_list rather than the raw paths, so the uploaded
 * references exist only after sendHttp has filled them. The reply data is an Integer, and
 * ResponseEvent changes no state.
 */
package com.allalix.jphero.manager.article.event;

import com.google.gson.reflect.TypeToken;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.ResponseHttpEvent;
import com.allalix.jphero.net.http.BasicNameValuePair;
import com.allalix.jphero.net.http.DataResponseEntity;
import com.allalix.jphero.net.http.HttpUrl;
import com.allalix.jphero.net.http.OssImageDownloader;
import com.allalix.jphero.net.http.OssURI;
import com.allalix.jphero.net.http.api.BaseHttpAPI;

import java.util.List;

/**
 * 创建文章
 */
public class HttpArticleCreateEvent {

    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, Integer, ResponseEvent> {

        int articleType;
        String title;
        String content;
        /**
         * imageUrl is the local cover path given by the caller. image_url below is its uploaded,
         * wrapped form, and only that form is posted.
         */
        String imageUrl;
        /**
         * This field is set only through setCity_name and is posted only when it is non-null.
         */
        String city_name;
        /**
         * Holds the comma-joined wrapped references built from imageList in sendHttp. It stays
         * null when imageList is null, so the parameter is then left out.
         */
        String image_list;
        String image_url;
        List<String> imageList;

        public RequestEvent(int articleType, String title, String content, String imageUrl, List<String> imageList) {
            this.articleType = articleType;
            this.title = title;
            this.content = content;
            this.imageUrl = imageUrl;
            this.imageList = imageList;
        }

        /**
         * No cover image is given here. imageUrl stays null, so sendHttp uploads only the list.
         */
        public RequestEvent(int articleType, String title, String content, List<String> imageList) {
            this.articleType = articleType;
            this.title = title;
            this.content = content;
            this.imageList = imageList;
        }

        /**
         * Every field starts unset, so the values are filled through the setters before sending.
         */
        public RequestEvent() {

        }

        /**
         * Takes a cover image only. imageList stays null, so no image_list parameter is sent.
         */
        public RequestEvent(String title, String content, String imageUrl, int articleType) {
            this.imageUrl = imageUrl;
            this.content = content;
            this.title = title;
            this.articleType = articleType;
        }

        public int getArticleType() {
            return articleType;
        }

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> params) {
            // type and title are always added. content, image_url, city_name and image_list are
            // added only when they are non-null.
            params.add(new BasicNameValuePair("type", "" + articleType));
            params.add(new BasicNameValuePair("title", title));
            if (content != null) {
                params.add(new BasicNameValuePair("content", content));
            }
            if (image_url != null) {
                params.add(new BasicNameValuePair("image_url", image_url));
            }
            if (city_name != null) {
                params.add(new BasicNameValuePair("city_name", city_name));
            }
            if (image_list != null) {
                params.add(new BasicNameValuePair("image_list", image_list));
            }
            return params;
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
            return HttpUrl.articleNew;
        }

        @Override
        public TypeToken<DataResponseEntity<Integer>> getTypeReference() {
            return new TypeToken<DataResponseEntity<Integer>>() {
            };
        }

        @Override
        public DataResponseEntity<Integer> sendHttp() {
            DataResponseEntity<Integer> response = null;
            try {
                // For the cover upload, the OSS key is built from the article type and the file's
                // md5, so the same picture under the same type maps to the same key.
                if (imageUrl != null) {
                    image_url = "";
                    OssURI.OSSImage ossImage = OssURI.getOssImage(imageUrl);
                    String oss_url = OssURI.articleTitle.getUrl("" + getArticleType(), ossImage.getMd5());
                    uploadImage(oss_url, imageUrl);
                    ossImage.setImage_url(oss_url);
                    // The stored value wraps the OSS key together with the image's width and
                    // height, using the OSS scheme.
                    image_url = OssImageDownloader.Scheme.OSS.wrap(ossImage.getImage_url(), ossImage.getWidth(), ossImage.getHeight());
                }
                if (imageList != null) {
                    // Each list image goes through the same upload and wrapping as the cover. Each
                    // result is followed by a comma.
                    image_list = "";
                    for (String image_Url : imageList) {
                        OssURI.OSSImage ossImage = OssURI.getOssImage(image_Url);
                        String oss_url = OssURI.articleTitle.getUrl("" + getArticleType(), ossImage.getMd5());
                        uploadImage(oss_url, image_Url);
                        ossImage.setImage_url(oss_url);
                        image_list += OssImageDownloader.Scheme.OSS.wrap(ossImage.getImage_url(), ossImage.getWidth(), ossImage.getHeight()) + ",";
                    }
                    // This drops the trailing comma, so "a," plus "b," becomes "a,b". With an
                    // empty list the string stays empty and is still posted as image_list.
                    if (image_list.length() > 0) {
                        image_list = image_list.substring(0, image_list.length() - 1);
                    }
                }
                // The request is posted only after every upload has finished.
                response = super.sendHttp();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public List<String> getImageList() {
            return imageList;
        }

        public void setImageList(List<String> imageList) {
            this.imageList = imageList;
        }
    }

    /**
     * Carries the Integer data of the reply. Neither callback changes any state.
     */
    public static class ResponseEvent extends ResponseHttpEvent<Integer, RequestEvent> {

        @Override
        public void onSuccess(RequestEvent request) {
            if (isSuccess()) {
            }
        }

        @Override
        public void onError(RequestEvent request) {
            //请求数据失败
        }
    }
}
