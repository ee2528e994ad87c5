/*
 * Relies wholly on WXCallbackActivity to handle WeChat callbacks for this package.
 */
package com.um.umshare;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
