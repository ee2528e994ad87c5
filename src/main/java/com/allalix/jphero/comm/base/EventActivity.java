package com.allalix.jphero.comm.base;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

/**
 * A screen that receives EventBus events: it registers before BaseActivity.onCreate runs init, so
 * responses to requests posted in init arrive, and unregisters in onDestroy.
 */
public abstract class EventActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration has to come before super.onCreate, which runs init. Requests posted there
        // could otherwise answer before this screen subscribes.
        EventFragment.register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Registration can fail for a class without @Subscribe methods, so the check comes first.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
