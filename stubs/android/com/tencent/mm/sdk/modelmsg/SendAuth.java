/*
 * Stand-in for the old WeChat open SDK (com.tencent.mm.sdk), which no registry serves: the answer
 * to a sign-in request, carrying the one-time code the app's server trades for the user's
 * identity.
 */
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {
    /**
     * ConstantsAPI.COMMAND_SENDAUTH of the real SDK.
     */
    public static final int COMMAND_SENDAUTH = 1;

    private SendAuth() {
    }

    public static class Resp extends BaseResp {
        private static final String KEY_CODE = "_wxapi_sendauth_resp_token";

        public String code;

        public Resp() {
        }

        public Resp(Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        public int getType() {
            return COMMAND_SENDAUTH;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString(KEY_CODE, code);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            code = bundle.getString(KEY_CODE);
        }
    }
}
