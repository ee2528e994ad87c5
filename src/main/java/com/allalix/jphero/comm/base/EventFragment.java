package com.allalix.jphero.comm.base;

import android.os.Bundle;
import android.view.View;

import com.allalix.jphero.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * A fragment that receives EventBus events while its view exists: it registers before init runs,
 * so responses to requests posted in init arrive, and unregisters when the view is destroyed.
 */
public abstract class EventFragment extends BaseFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This must come before super, which calls init.
        register(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The same fragment object may get a new view later; onViewCreated registers it again
        // then.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * EventBus refuses a subscriber without @Subscribe methods; such a screen simply gets no
     * events.
     */
    static void register(Object subscriber) {
        // onViewCreated runs for every new view, and EventBus throws when the same object
        // registers twice.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            return;
        }
        try {
            EventBus.getDefault().register(subscriber);
        } catch (EventBusException e) {
            // The failure is only logged. The screen still opens and simply gets no events.
            LogUtil.w(e);
        }
    }
}
