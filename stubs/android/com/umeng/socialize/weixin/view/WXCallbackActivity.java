/*
 * Stand-in for the Umeng share SDK, which no registry serves: base of the app's
 * wxapi.WXEntryActivity, the screen WeChat returns to. UMShareAPI starts it with the sign-in code
 * in the extra EXTRA_CODE; it hands onResp a successful SendAuth.Resp with that code. The default
 * onResp just closes the screen.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXCallbackActivity extends Activity {
    public static final String EXTRA_CODE = "sign_in_code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SendAuth.Resp resp = new SendAuth.Resp();
        // Always success; the real SDK relays WeChat's own result.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = getIntent().getStringExtra(EXTRA_CODE);
        onResp(resp);
    }

    public void onResp(BaseResp resp) {
        finish();
    }
}
