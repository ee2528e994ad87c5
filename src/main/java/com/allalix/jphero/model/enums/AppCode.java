/*
 * Pairs each app status with a numeric code and the string resource id of its message, read back
 * through the two getters; NETWORK_ERROR and ACCESS_DENIED both carry code 403.
 */
package com.allalix.jphero.model.enums;

import android.content.Context;

import com.allalix.jphero.R;

public enum AppCode {

    RELOAD(-1, R.string.reload),
    SETTING_SECT(-2, R.string.reload),
    NETWORK_ERROR(403, R.string.network_disconnect),
    ACCESS_DENIED(403, R.string.hint_access_denied),
    SUCCESS(1, R.string.hint_success),
    SERVER_ERROR(500, R.string.hint_server_error);

    int code;
    int resCode;

    /**
     * Values are fixed per constant, so getCode and getResCode always return what the declaration
     * above passes in.
     */
    AppCode(int code, int resCode) {
        this.code = code;
        this.resCode = resCode;
    }

    public int getCode() {
        return code;
    }

    public int getResCode() {
        return resCode;
    }

    public static void showHint(Context context, int code){

    }
}
