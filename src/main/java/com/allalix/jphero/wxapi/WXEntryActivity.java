package com.allalix.jphero.wxapi;

import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
    /**
     * This holds the last successful authorization code, process-wide. It stays null until an
     * ERR_OK sign-in response arrives, and it is never cleared here.
     */
    public static String code = null;
    @Override
    public void onResp(BaseResp baseResp) {
        // Only an ERR_OK sign-in stores a code. Every other result, a share's included, leaves
        // the previous value unchanged.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (baseResp instanceof SendAuth.Resp) {
                    code = ((SendAuth.Resp) baseResp).code;
                    Log.d("WXEntryActivity", code);
                }
                break;
            default:
                break;
        }
        // The SDK's handler tells the share and sign-in listeners the result.
        super.onResp(baseResp);
        // This screen is closed for every result, so no UI remains on top after the callback.
        finish();
    }
}
