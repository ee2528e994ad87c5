/*
 * Stand-in for the Umeng share SDK, which no registry serves: the stand-in talks to no platform,
 * so the keys are not used.
 */
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
