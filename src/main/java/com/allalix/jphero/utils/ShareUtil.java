/*
 * Builds and launches Umeng social shares of a title, text, target link and optional image to QQ,
 * Qzone, a WeChat chat, WeChat Moments or Weibo. Every share method takes the same path: a
 * ShareAction is built on the Activity held from the constructor, the platform and listener are
 * set, an image is attached when logoObj is a resource id or Bitmap, and share() is called.
 * Overloads without a listener argument report through the umShareListener field, which shows a
 * toast naming the platform and the outcome. Exceptions thrown while building or sending are
 * printed and swallowed, so callers get neither a return value nor an error. ShareBean and
 * ShareType hold share data and integer platform codes.
 */
package com.allalix.jphero.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.allalix.jphero.App;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareUtil {

    /**
     * Set once in the constructor and used for every ShareAction and UMImage, so this object keeps
     * a strong reference to the Activity.
     */
    private Activity mContext;
    int imageW = 100;
    int imageH = 100;

    /**
     * The context must be an Activity: any other Context, such as the application context, makes
     * this cast throw ClassCastException at construction rather than at share time.
     */
    public ShareUtil(Context context) {
        mContext= (Activity) context;
    }

    /**
     * Reports the outcome to the caller's listener instead of the built-in toast listener;
     * whatever listener is passed, null included, goes to setCallback as is.
     */
    public void shareToQZone(String title, String content , String targetUrl , Object logoObj , UMShareListener
            umShareListener){
        try {
            ShareAction shareAction=new ShareAction(mContext)
                    .setPlatform(SHARE_MEDIA.QZONE)
                    .setCallback(umShareListener)
                    .withTitle(title)
                    .withText(content)
                    .withTargetUrl(targetUrl);
            // An Integer is treated as a drawable resource id and a Bitmap is wrapped directly;
            // null or any other type attaches no image, since instanceof is false for both. So
            // passing R.drawable.logo attaches that resource, while passing a ShareBean's logoUrl
            // string attaches nothing.
            if (logoObj!=null&&logoObj instanceof Integer){
                shareAction.withMedia(new UMImage(mContext, (Integer) logoObj));
            }else if (logoObj instanceof Bitmap){
                shareAction.withMedia(new UMImage(mContext, (Bitmap) logoObj));
            }

            // share() hands the action to the SDK; the result comes later through the listener,
            // not as a return value.
            shareAction .share();

        } catch (Exception e) {
            // Any exception from building or sending is only printed, so the caller sees a normal
            // return either way.
            e.printStackTrace();
        }
    }
    /**
     * Same steps as the public Qzone overload, but results always go to the umShareListener field,
     * which shows a toast.
     */
    private void shareToQZone(String title, String content , String targetUrl , Object logoObj ){
        try {
           ShareAction shareAction= new ShareAction(mContext)
                    .setPlatform(SHARE_MEDIA.QZONE)
                    .setCallback(umShareListener)
                    .withTitle(title)
                    .withText(content)
                    .withTargetUrl(targetUrl);
            if (logoObj!=null&&logoObj instanceof Integer){
                    shareAction.withMedia(new UMImage(mContext, (Integer) logoObj));
            }else if (logoObj instanceof Bitmap){
                shareAction.withMedia(new UMImage(mContext, (Bitmap) logoObj));
            }

           shareAction .share();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same steps as the Qzone overload, with the platform set to QQ.
     */
    public void shareToQQ(String title, String content , String targetUrl , Object logoObj , UMShareListener
            umShareListener){
        try {
            ShareAction shareAction=new ShareAction(mContext)
                    .setPlatform(SHARE_MEDIA.QQ)
                    .setCallback(umShareListener)
                    .withTitle(title)
                    .withText(content)
                    .withTargetUrl(targetUrl);
            if (logoObj!=null&&logoObj instanceof Integer){
                shareAction.withMedia(new UMImage(mContext, (Integer) logoObj));
            }else if (logoObj instanceof Bitmap){
                shareAction.withMedia(new UMImage(mContext, (Bitmap) logoObj));
            }

            shareAction .share();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Public QQ overload with no listener argument: results go to the toast listener field.
     */
    public void shareToQQ(String title, String content , String targetUrl , Object logoObj ){
        try {
            ShareAction shareAction=new ShareAction(mContext)
                    .setPlatform(SHARE_MEDIA.QQ)
                    .setCallback(umShareListener)
                    .withTitle(title)
                    .withText(content)
                    .withTargetUrl(targetUrl);
            if (logoObj!=null&&logoObj instanceof Integer){
                shareAction.withMedia(new UMImage(mContext, (Integer) logoObj));
            }else if (logoObj instanceof Bitmap){
                shareAction.withMedia(new UMImage(mContext, (Bitmap) logoObj));
            }

            shareAction .share();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * WEIXIN targets a single WeChat chat; the steps match the other listener-taking overloads.
     */
    public void shareToWeChatFriends(String title, String content , String targetUrl , Object logoObj , UMShareListener
            umShareListener){
        try {
            ShareAction shareAction=new ShareAction(mContext)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(umShareListener)
                    .withTitle(title)
                    .withText(content)
                    .withTargetUrl(targetUrl);
            if (logoObj!=null&&logoObj instanceof Integer){
                shareAction.withMedia(new UMImage(mContext, (Integer) logoObj));
            }else if (logoObj instanceof Bitmap){
                shareAction.withMedia(new UMImage(mContext, (Bitmap) logoObj));
            }

            shareAction .share();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toast-listener variant of the WeChat chat share.
     */
    private void shareToWeChatFriends(String title, String content , String targetUrl , Object logoObj){
        try {
            ShareAction shareAction=new ShareAction(mContext)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(umShareListener)
                    .withTitle(title)
                    .withText(content)
                    .withTargetUrl(targetUrl);
            if (logoObj!=null&&logoObj instanceof Integer){
                shareAction.withMedia(new UMImage(mContext, (Integer) logoObj));
            }else if (logoObj instanceof Bitmap){
                shareAction.withMedia(new UMImage(mContext, (Bitmap) logoObj));
            }

            shareAction .share();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * WEIXIN_CIRCLE posts to WeChat Moments rather than to a chat.
     */
    public void shareToWeChatPyq(String title, String content , String targetUrl , Object logoObj , UMShareListener
            umShareListener){
        try {
            ShareAction shareAction=new ShareAction(mContext)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(umShareListener)
                    .withTitle(title)
                    .withText(content)
                    .withTargetUrl(targetUrl);
            if (logoObj!=null&&logoObj instanceof Integer){
                shareAction.withMedia(new UMImage(mContext, (Integer) logoObj));
            }else if (logoObj instanceof Bitmap){
                shareAction.withMedia(new UMImage(mContext, (Bitmap) logoObj));
            }

            shareAction .share();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Toast-listener variant of the WeChat Moments share.
     */
    private void shareToWeChatPyq(String title, String content , String targetUrl , Object logoObj ){
        try {
            ShareAction shareAction=new ShareAction(mContext)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(umShareListener)
                    .withTitle(title)
                    .withText(content)
                    .withTargetUrl(targetUrl);
            if (logoObj!=null&&logoObj instanceof Integer){
                shareAction.withMedia(new UMImage(mContext, (Integer) logoObj));
            }else if (logoObj instanceof Bitmap){
                shareAction.withMedia(new UMImage(mContext, (Bitmap) logoObj));
            }

            shareAction .share();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * SINA is the SDK's constant for Sina Weibo.
     */
    public void shareToWeiBo(String title, String content , String targetUrl , Object logoObj , UMShareListener
            umShareListener){
        try {
            ShareAction shareAction=new ShareAction(mContext)
                    .setPlatform(SHARE_MEDIA.SINA)
                    .setCallback(umShareListener)
                    .withTitle(title)
                    .withText(content)
                    .withTargetUrl(targetUrl);
            if (logoObj!=null&&logoObj instanceof Integer){
                shareAction.withMedia(new UMImage(mContext, (Integer) logoObj));
            }else if (logoObj instanceof Bitmap){
                shareAction.withMedia(new UMImage(mContext, (Bitmap) logoObj));
            }

            shareAction .share();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Toast-listener variant of the Weibo share.
     */
    private void shareToWeiBo(String title, String content , String targetUrl , Object logoObj ){
        try {
            ShareAction shareAction=new ShareAction(mContext)
                    .setPlatform(SHARE_MEDIA.SINA)
                    .setCallback(umShareListener)
                    .withTitle(title)
                    .withText(content)
                    .withTargetUrl(targetUrl);
            if (logoObj!=null&&logoObj instanceof Integer){
                shareAction.withMedia(new UMImage(mContext, (Integer) logoObj));
            }else if (logoObj instanceof Bitmap){
                shareAction.withMedia(new UMImage(mContext, (Bitmap) logoObj));
            }

            shareAction .share();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Default listener for the overloads without a listener argument. It is assigned by a field
     * initializer, which runs before the constructor body, so it is already set when any share
     * method runs. Toasts use the application instance from App, not mContext, and each message
     * begins with the platform's string form.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Called by the SDK when a share completes; the text after the platform is a success
            // message.
            Toast.makeText(App.getInstance(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The Throwable is neither shown nor logged; only the platform and a failure message
            // appear.
            Toast.makeText(App.getInstance(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Shown when the user backs out of the share; it is reported apart from failure.
            Toast.makeText(App.getInstance(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Holds share fields as plain strings. Unlike the share methods, it gives the logo as a URL
     * string, which those methods would not attach if it were passed as logoObj.
     */
    public static class ShareBean{
        String title;
        String content;
        String logoUrl;
        String targetUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getTargetUrl() {
            return targetUrl;
        }

        public void setTargetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
        }
    }
    /**
     * Pairs each share choice with an integer code read through getCode.
     */
    public enum ShareType{
        all(0), weixin(1), weixingPqy(2), QQ(3), QQZone(4), wxpqy_qzone(11);

        ShareType(int code) {
            this.code = code;
        }

        /**
         * Not final: enum constants are single shared instances, so setCode changes the code for
         * every user of that constant in the process.
         */
        int code;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }
}
