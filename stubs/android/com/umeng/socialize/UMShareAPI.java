/*
 * Stand-in for the Umeng share SDK, which no registry serves: sign-in with no network and no keys.
 *
 * doOauthVerify answers on the main thread, after the current message, with this device's
 * identity on the platform: a uid (and openid for QQ and WeChat) and an access token, made up on
 * first use and kept in the "umeng_social_stub" preferences file under "<PLATFORM>.uid" and
 * "<PLATFORM>.access_token" (e.g. "QQ.uid"), so they stay the same across launches; a test may
 * write its own values there first.
 *   QQ, SINA and the others: onComplete(platform, 0, map) with "uid", "openid" (not SINA),
 *     "access_token" and "expires_in".
 *   WEIXIN: as the WeChat app does, it starts the app's <package>.wxapi.WXEntryActivity with a
 *     SendAuth.Resp in the extras whose code is "<openid>.<8 random hex digits>", new on each
 *     sign-in. The listener is answered only if that activity passes the response to
 *     WXCallbackActivity.onResp (super.onResp).
 * While setAuthCancelled(true) is in force the user "cancels": onCancel, or for WEIXIN a response
 * with ERR_USER_CANCEL and no code.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final String PREFS = "umeng_social_stub";
    private static final int ACTION_AUTHORIZE = 0;
    private static final String EXPIRES_IN = "7776000";
    private static final SecureRandom RANDOM = new SecureRandom();

    private static UMShareAPI instance;
    private static volatile boolean authCancelled;

    /**
     * The WeChat sign-in waiting for WXCallbackActivity.
     */
    private UMAuthListener wxListener;
    private SharedPreferences wxPrefs;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Stand-in only: while true, every sign-in is cancelled by the "user".
     */
    public static void setAuthCancelled(boolean cancelled) {
        authCancelled = cancelled;
    }

    public void doOauthVerify(final Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        final boolean cancelled = authCancelled;
        Handler handler = new Handler(Looper.getMainLooper());
        if (platform == SHARE_MEDIA.WEIXIN) {
            final Intent intent = weChatAnswer(activity, prefs, cancelled);
            wxListener = listener;
            wxPrefs = prefs;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        wxListener = null;
                        if (listener != null) {
                            listener.onError(platform, ACTION_AUTHORIZE, e);
                        }
                    }
                }
            });
            return;
        }
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    listener.onCancel(platform, ACTION_AUTHORIZE);
                } else {
                    listener.onComplete(platform, ACTION_AUTHORIZE, identity(prefs, platform));
                }
            }
        });
    }

    /**
     * QQ and Weibo answers do not come back through activity results here, so there is nothing
     * to do.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Called by WXCallbackActivity.onResp with WeChat's answer to the pending sign-in.
     */
    public void onWXResp(BaseResp resp) {
        UMAuthListener listener = wxListener;
        wxListener = null;
        if (listener == null || !(resp instanceof SendAuth.Resp)) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Map<String, String> data = identity(wxPrefs, SHARE_MEDIA.WEIXIN);
            data.put("code", ((SendAuth.Resp) resp).code);
            listener.onComplete(SHARE_MEDIA.WEIXIN, ACTION_AUTHORIZE, data);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            listener.onCancel(SHARE_MEDIA.WEIXIN, ACTION_AUTHORIZE);
        } else {
            listener.onError(SHARE_MEDIA.WEIXIN, ACTION_AUTHORIZE, new Exception("WeChat errCode " + resp.errCode));
        }
    }

    private static Intent weChatAnswer(Activity activity, SharedPreferences prefs, boolean cancelled) {
        SendAuth.Resp resp = new SendAuth.Resp();
        if (cancelled) {
            resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        } else {
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.code = uid(prefs, SHARE_MEDIA.WEIXIN) + "." + random("0123456789abcdef", 8);
        }
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String packageName = activity.getPackageName();
        Intent intent = new Intent();
        intent.setClassName(packageName, packageName + ".wxapi.WXEntryActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtras(extras);
        return intent;
    }

    private static Map<String, String> identity(SharedPreferences prefs, SHARE_MEDIA platform) {
        Map<String, String> data = new HashMap<>();
        String uid = uid(prefs, platform);
        data.put("uid", uid);
        if (platform != SHARE_MEDIA.SINA) {
            data.put("openid", uid);
        }
        data.put("access_token", stored(prefs, platform + ".access_token", random("0123456789abcdef", 32)));
        data.put("expires_in", EXPIRES_IN);
        return data;
    }

    /**
     * Shaped like the platform's own ids: QQ 32 hex digits, Weibo 10 digits, WeChat "o" and 27
     * characters.
     */
    private static String uid(SharedPreferences prefs, SHARE_MEDIA platform) {
        String fresh;
        switch (platform) {
            case SINA:
                fresh = random("123456789", 1) + random("0123456789", 9);
                break;
            case WEIXIN:
            case WEIXIN_CIRCLE:
                fresh = "o" + random("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_-", 27);
                break;
            default:
                fresh = random("0123456789ABCDEF", 32);
                break;
        }
        return stored(prefs, platform + ".uid", fresh);
    }

    private static String stored(SharedPreferences prefs, String key, String fresh) {
        String value = prefs.getString(key, null);
        if (value == null) {
            value = fresh;
            prefs.edit().putString(key, value).commit();
        }
        return value;
    }

    private static String random(String chars, int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return builder.toString();
    }
}
