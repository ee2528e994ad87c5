/*
 * Stand-in for the Umeng push SDK, which no registry serves: handler for notification taps. The
 * stand-in shows no notifications, so it is never called.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
