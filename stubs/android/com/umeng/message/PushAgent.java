/*
 * Stand-in for the Umeng push SDK, which no registry serves: no network and no messages. enable()
 * calls back onRegistered with the device token (see UmengRegistrar) on the main thread, after the
 * current message.
 */
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushAgent {
    private static PushAgent instance;

    private final Context context;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;
    private Class<? extends UmengIntentService> pushIntentServiceClass;
    private boolean enabled;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        // A new Application (e.g. the next Robolectric test) gets a new agent.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /**
     * The flag is ignored in this stub, while the Umeng push SDK uses it to switch its debug
     * logging on or off.
     */
    public void setDebugMode(boolean debug) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public void setPushIntentServiceClass(Class<? extends UmengIntentService> clazz) {
        pushIntentServiceClass = clazz;
    }

    public void onAppStart() {
    }

    public void enable(final IUmengRegisterCallback callback) {
        final String token = getRegistrationId();
        enabled = true;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onRegistered(token);
                }
            });
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isRegistered() {
        return getRegistrationId().length() > 0;
    }

    public String getRegistrationId() {
        return UmengRegistrar.getRegistrationId(context);
    }
}
