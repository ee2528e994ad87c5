/*
 * Keeps session data in a private SharedPreferences file named "session": a login token, a user id
 * and a nickname flag. The file is reached through a singleton built lazily on the App context.
 * Typed accessors sit on generic string and int helpers. Writes use commit(), which writes
 * synchronously and returns whether it succeeded. A missing key reads as null for strings and 0
 * for ints.
 */
package com.allalix.jphero.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.allalix.jphero.App;

public class SharePreferenceUtil {
    public static final String TOKEN = "TOKEN";
    private static SharePreferenceUtil sharePreferenceUtil;
    private final SharedPreferences sharedpreferences;
    private final int MODE;
    private final String fileName = "session";
    public static final String NICKNAME_SUCCESS= "NICKNAME_SUCCESS";
    public static final String USER_ID= "USER_ID";

    private SharePreferenceUtil( Context context) {

        MODE = Context.MODE_PRIVATE;
        sharedpreferences = context.getSharedPreferences(fileName,
                MODE);
    }

    /**
     * The first call builds the instance from App.getInstance(), so the application object must
     * already exist. Later calls return the same instance.
     */
    public static SharePreferenceUtil getInstence() {
        if (sharePreferenceUtil == null) {
            synchronized (SharePreferenceUtil.class) {
                sharePreferenceUtil = new SharePreferenceUtil(
                        App.getInstance());
            }
        }
        return sharePreferenceUtil;
    }

    public boolean saveString(String key, String value) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        try {
            editor.putString(key, value);
        } catch (Exception e) {
            editor.putString(key, value);
            e.printStackTrace();
        }
        return editor.commit();
    }

    public String loadString(String key) {
        String str = null;
        try {
            // getString throws ClassCastException if the key holds a non-string value; that is
            // caught and gives null.
            str = sharedpreferences.getString(key, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public boolean saveInt(String key, int value) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public int loadInt(String key) {
        return sharedpreferences.getInt(key, 0);
    }
    public String getToken(){
        return loadString(TOKEN);
    }
    public void saveToken(String token){
        saveString(TOKEN,token);
    }
    public void loginOut(){
        // The token is overwritten with an empty string rather than removed, so getToken then
        // returns "" instead of null, and getUserId returns 0.
        saveToken("");
        saveUserId(0);
    }
    public boolean nicknameSuccess(){
        // Only a stored 1 counts as true; an absent key reads as 0 and gives false.
        return loadInt(NICKNAME_SUCCESS) == 1 ?true:false;
    }
    public  void setNickNameSuccess(boolean success){
        if(success){
            saveInt(NICKNAME_SUCCESS,1);
        }else{
            saveInt(NICKNAME_SUCCESS,0);
        }
    }
    public void saveUserId(int userId){
        saveInt(USER_ID,userId);
    }
    public int getUserId(){
        return loadInt(USER_ID);
    }
}
