/*
 * Stand-in for the Umeng push SDK, which no registry serves: this device's push token, one fixed
 * value made up here ("stand-in-device-token"). No server is contacted.
 */
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {
    private static final String DEVICE_TOKEN = "stand-in-device-token";

    public static String getRegistrationId(Context context) {
        return DEVICE_TOKEN;
    }
}
