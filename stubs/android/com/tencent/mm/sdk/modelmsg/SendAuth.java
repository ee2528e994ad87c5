/*
 * Stand-in for the old WeChat open SDK (com.tencent.mm.sdk), which no registry serves: the answer
 * to a sign-in request, carrying the code the app's server trades for the user's identity.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

    private SendAuth() {
    }

    public static class Resp extends BaseResp {
        public String code;
    }
}
