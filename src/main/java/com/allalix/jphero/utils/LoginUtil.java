/*
 * Logging out clears the stored token and user id through the shared preferences singleton.
 */
package com.allalix.jphero.utils;

public class LoginUtil {

    public static void logout(){
        SharePreferenceUtil.getInstence().loginOut();
    }
}
