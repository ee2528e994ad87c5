/*
 * Stand-in for the Umeng share SDK, which no registry serves: base of the app's
 * wxapi.WXEntryActivity, the screen WeChat returns to. It reads the SendAuth.Resp from the
 * starting Intent and hands it to onResp; the default onResp passes it on to the pending
 * doOauthVerify listener (as Umeng's WeChat handler does) and closes the screen.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.umeng.socialize.UMShareAPI;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null && extras.getInt(BaseResp.KEY_COMMAND_TYPE) == SendAuth.COMMAND_SENDAUTH) {
            onResp(new SendAuth.Resp(extras));
        } else {
            finish();
        }
    }

    public void onResp(BaseResp resp) {
        UMShareAPI.get(this).onWXResp(resp);
        finish();
    }
}
