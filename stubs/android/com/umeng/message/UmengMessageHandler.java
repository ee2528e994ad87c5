/*
 * Stand-in for the Umeng push SDK, which no registry serves: handler for arriving messages. The
 * stand-in receives no messages, so it is never called.
 */
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    /**
     * null means the SDK's default notification.
     */
    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }
}
