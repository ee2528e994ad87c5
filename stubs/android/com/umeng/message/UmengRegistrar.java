/*
 * Stand-in for the Umeng push SDK, which no registry serves. The device token is made up on this
 * device when PushAgent.enable is first called and kept in the "umeng_push_stub" preferences file
 * (key "device_token"), so it stays the same across launches. No server is contacted.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

public class UmengRegistrar {
    static final String PREFS = "umeng_push_stub";
    private static final String KEY_TOKEN = "device_token";

    /**
     * "" until this device has registered (PushAgent.enable), as with the real SDK.
     */
    public static String getRegistrationId(Context context) {
        return prefs(context).getString(KEY_TOKEN, "");
    }

    /**
     * Returns the stored token, making one (44 characters, like Umeng's) on first use.
     */
    static String register(Context context) {
        String token = getRegistrationId(context);
        if (token.length() == 0) {
            String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
            SecureRandom random = new SecureRandom();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < 44; i++) {
                builder.append(chars.charAt(random.nextInt(chars.length())));
            }
            token = builder.toString();
            prefs(context).edit().putString(KEY_TOKEN, token).commit();
        }
        return token;
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
