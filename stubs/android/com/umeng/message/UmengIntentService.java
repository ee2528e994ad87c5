/*
 * Stand-in for the Umeng push SDK, which no registry serves: the service that would receive
 * pushes. The stand-in never starts it.
 */
package com.umeng.message;

import android.app.IntentService;
import android.content.Intent;

public class UmengIntentService extends IntentService {

    public UmengIntentService() {
        super("UmengIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
