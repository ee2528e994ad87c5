/*
 * Stand-in for the Umeng share SDK, which no registry serves: sign-in with no network and no keys.
 *
 * doOauthVerify answers at once with one fixed identity per platform, made up here:
 *   QQ, SINA and the others: onComplete(platform, 0, map) with "uid" ("qq-user", "sina-user", ...),
 *     "openid" (QQ only, the same as its uid) and "access_token" ("qq-token", ...).
 *   WEIXIN: as the WeChat app does, it starts the app's <package>.wxapi.WXEntryActivity with the
 *     code "weixin-code" in the extra WXCallbackActivity.EXTRA_CODE; the listener is not called.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_AUTHORIZE = 0;

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String name = platform.name().toLowerCase(Locale.ROOT);
        if (platform == SHARE_MEDIA.WEIXIN) {
            String packageName = activity.getPackageName();
            Intent intent = new Intent();
            intent.setClassName(packageName, packageName + ".wxapi.WXEntryActivity");
            intent.putExtra(WXCallbackActivity.EXTRA_CODE, name + "-code");
            activity.startActivity(intent);
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", name + "-user");
        if (platform == SHARE_MEDIA.QQ) {
            data.put("openid", name + "-user");
        }
        data.put("access_token", name + "-token");
        listener.onComplete(platform, ACTION_AUTHORIZE, data);
    }

    /**
     * The answers above come back at once, not through activity results, so there is nothing to
     * do.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
