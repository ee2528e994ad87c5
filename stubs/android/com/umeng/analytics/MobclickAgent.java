/*
 * Stand-in for the Umeng analytics SDK, which no registry serves: it records nothing and sends
 * nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
