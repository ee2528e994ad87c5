/*
 * Stand-in for the Umeng share SDK, which no registry serves: the screen Weibo returns to after a
 * share. The stand-in's shares never go through Weibo, so it just closes.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
