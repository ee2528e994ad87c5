/*
 * Posts a new comment on an article, with an optional parent comment and optional pictures, to
 * HttpUrl.commentNew. Before the form is sent, sendHttp uploads each local image path in imageList
 * to OSS with a signed PUT. It then joins the wrapped OSS references into image_list, which
 * getBasicNameValuePair sends alongside parent_id, article_id and content. The reply is parsed as
 * DataResponseEntity<ArticleCommentEntity>, and ResponseEvent's hooks are empty. The upload path
 * is built from articleId, so that id must be set before sendHttp runs.
 */
package com.allalix.jphero.manager.article.event;

import com.google.gson.reflect.TypeToken;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.ResponseHttpEvent;
import com.allalix.jphero.model.db.entity.ArticleCommentEntity;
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
import java.util.List;

import retrofit.RestAdapter;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class HttpCreateArticleCommentEvent {

    public static class RequestEvent extends RequestHttpEvent<BaseHttpAPI, ArticleCommentEntity, ResponseEvent> {
        /**
         * parent_id holds the constructor's commentId argument. image_list is the comma-joined
         * string sent to the server, while imageList holds local file paths that sendHttp turns
         * into image_list.
         */
        int parent_id;
        int articleId;
        String content;
        String image_list;
        List<String> imageList;

        public RequestEvent() {
        }

        public RequestEvent(int articleId, int commentId, String content) {
            this.articleId = articleId;
            this.content = content;
            this.parent_id = commentId;
        }

        @Override
        public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> list) {
            list.add(new BasicNameValuePair("parent_id", parent_id + ""));
            list.add(new BasicNameValuePair("article_id", articleId + ""));
            list.add(new BasicNameValuePair("content", content + ""));
            if (image_list != null) {
                list.add(new BasicNameValuePair("image_list", image_list + ""));
            }
            return list;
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
            return HttpUrl.commentNew;
        }

        @Override
        public TypeToken<DataResponseEntity<ArticleCommentEntity>> getTypeReference() {
            return new TypeToken<DataResponseEntity<ArticleCommentEntity>>() {
            };
        }

        @Override
        public DataResponseEntity<ArticleCommentEntity> sendHttp() {
            DataResponseEntity<ArticleCommentEntity> response = null;
            try {
                // A non-null imageList always rebuilds image_list, discarding any value given
                // through setImage_list; with imageList null, a preset image_list is sent as it
                // is.
                if (imageList != null) {
                    image_list = "";
                    for (String url : imageList) {
                        OssURI.OSSImage image = OssURI.getOssImage(url);
                        // The upload key combines the article id with the image's md5, so it
                        // depends on articleId being set before this runs.
                        String uploadUrl = OssURI.articleComment.getUrl(getArticleId() + "", image.getMd5());
                        // If an upload throws, the catch below returns null without posting the
                        // comment, and images uploaded before it remain on OSS.
                        uploadImage(uploadUrl, url);
                        image.setImage_url(uploadUrl);
                        // Each entry is the wrapped URL with its width and height, followed by a
                        // comma; e.g. two images A and B give "A,B," before trimming.
                        image_list += OssImageDownloader.Scheme.OSS.wrap(image.getImage_url(), image.getWidth(), image.getHeight()) + ",";
                    }
                    // Drops the final comma, turning "A,B," into "A,B"; an empty imageList leaves
                    // image_list as "" and this step is skipped.
                    if (image_list.length() > 0) {
                        image_list = image_list.substring(0, image_list.length() - 1);
                    }
                }
                // Runs only after every upload has succeeded, so the form carries the complete
                // image_list.
                response = super.sendHttp();
            } catch (Exception e) {
                // Any failure, in upload or in sending, is printed and null is returned, so
                // callers have to handle a null response.
                e.printStackTrace();
            }
            return response;
        }

        @Override
        public void uploadImage(String url, String filePath) {
            // The file is always labelled as PNG, whatever its real format.
            TypedFile content = new TypedFile(FileMimeType.IMAGE_PNG.MimeType(), new File(filePath));
            RestAdapter restAdapter = OssClient.getResourceAdapter();
            BaseHttpAPI api = restAdapter.create(BaseHttpAPI.class);

            // One date string feeds both the date argument and the signature, so they match. The
            // signature covers the PUT method, the PNG type, that date, the bucket resource and
            // the upload URL.
            String dateString = DateUtil.getGMTDate();
            Response response = api.putOssObject(url, dateString,
                    OssClient.getAuthorization(
                            HttpMethod.PUT.getMethod(), FileMimeType.IMAGE_PNG.MimeType(), dateString, OssClient.getBucketResource(), url)
                    , content);

            // Logs the URL the PUT went to; the response is not checked further here.
            LogUtil.d(response.getUrl().toString());

        }

        public int getParent_id() {
            return parent_id;
        }

        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
        }

        public int getArticleId() {
            return articleId;
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImage_list() {
            return image_list;
        }

        public void setImage_list(String image_list) {
            this.image_list = image_list;
        }

        /**
         * Paths set here make the next sendHttp upload them and rebuild image_list from the
         * results.
         */
        public void setImageList(List<String> imageList) {
            this.imageList = imageList;
        }
    }

    public static class ResponseEvent extends ResponseHttpEvent<ArticleCommentEntity, RequestEvent> {
        @Override
        public void onSuccess(RequestEvent requestBus) {
        }

        @Override
        public void onError(RequestEvent requestBus) {
        }
    }
}
