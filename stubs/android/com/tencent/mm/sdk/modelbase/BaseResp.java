/*
 * Stand-in for the old WeChat open SDK (com.tencent.mm.sdk), which no registry serves: an answer
 * WeChat hands back to the app's wxapi.WXEntryActivity (see WXCallbackActivity).
 */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
    }

    public int errCode;
}
