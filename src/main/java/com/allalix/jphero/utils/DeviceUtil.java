package com.allalix.jphero.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.UUID;

/**
 * Device and package facts read once at start-up or when sizing views.
 */
public class DeviceUtil {

    /**
     * ANDROID_ID when the system has one; otherwise an id generated on first use and kept in the
     * "device" preferences file, so the value stays the same across launches.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty ANDROID_ID is treated as missing.
        if (id != null && id.length() > 0) {
            return id;
        }
        SharedPreferences preferences = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        id = preferences.getString("device_id", null);
        if (id == null) {
            // 32 hex characters, with the dashes removed.
            id = UUID.randomUUID().toString().replace("-", "");
            // commit writes synchronously, so the id is on disk before it is returned.
            preferences.edit().putString("device_id", id).commit();
        }
        return id;
    }

    /**
     * The manifest's versionName, or "" when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Screen width in pixels.
     */
    public static int getDeviceDISWhite(Context context) {
        // This is the current width, so it changes when the screen rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
