/*
 * Starts third-party OAuth login through the Umeng share SDK for one Activity. The constructor
 * gets the UMShareAPI instance for that activity, and each auth method asks it to verify a
 * different platform (QQ, WeChat or Sina Weibo), passing the caller's listener through so results
 * reach the caller. Two private listeners report success, failure or cancellation only as short
 * toasts.
 */
package com.allalix.jphero.utils;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class AuthUtil {
    Activity mActivity;
    private UMShareAPI mShareAPI = null;

    /**
     * The activity is both the SDK context and the target of the toasts, and a strong reference to
     * it is kept for as long as this object lives.
     */
    public AuthUtil(Activity mActivity) {
        this.mActivity = mActivity;
        mShareAPI = UMShareAPI.get(mActivity);
    }

    public UMShareAPI getmShareAPI() {
        return mShareAPI;
    }

    public void authQQ(UMAuthListener umAuthListener) {
        mShareAPI.doOauthVerify(mActivity, SHARE_MEDIA.QQ, umAuthListener);
    }

    public void authWinXin(UMAuthListener umAuthListener) {
        mShareAPI.doOauthVerify(mActivity, SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    public void authWeiBo(UMAuthListener umAuthListener) {
        mShareAPI.doOauthVerify(mActivity, SHARE_MEDIA.SINA, umAuthListener);
    }

    /**
     * Toast-only listener for removing an authorization; each callback shows a fixed English
     * message and ignores the returned data.
     */
    private UMAuthListener umdelAuthListener=new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(mActivity, "delete Authorize succeed", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(mActivity, "delete Authorize fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(mActivity, "delete Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Toast-only listener for authorization; the map of platform data passed to onComplete is not
     * read.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(mActivity, "Authorize succeed", Toast.LENGTH_SHORT).show();


        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(mActivity, "Authorize fail", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(mActivity, "Authorize cancel", Toast.LENGTH_SHORT).show();

        }
    };
}
