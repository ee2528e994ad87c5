/*
 * Requests the home navigation entries on init. When a successful response arrives on the main
 * thread, it fills the homeListFragment container with a HomeListFragment built from those entries
 * and hides the progress bar.
 */
package com.allalix.jphero.module.main.fragment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseFragment;
import com.allalix.jphero.comm.base.EventFragment;
import com.allalix.jphero.manager.home.event.HttpHomeNavEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeMainFragment extends EventFragment {

    @Override
    protected int getLayout() {
        return R.layout.fragment_home_main;
    }

    @Override
    public void init() {
        EventBus.getDefault().post(new HttpHomeNavEvent.RequestEvent());
    }

    BaseFragment baseFragment;

    @Bind(R.id.homeListPadding)
    ProgressBar homeListPadding;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpHomeNav(HttpHomeNavEvent.ResponseEvent responseEvent) {
        // A failed response changes nothing, so the progress bar stays visible and no list is
        // shown.
        if (responseEvent.isSuccess()) {
            HomeListFragment fragment = new HomeListFragment();
            // The entries are set before the transaction so they are in place before the new
            // fragment is attached.
            fragment.setList(responseEvent.getData());
            getChildFragmentManager().beginTransaction().replace(R.id.homeListFragment, fragment).commit();
            baseFragment = fragment;
            homeListPadding.setVisibility(View.GONE);
        }
    }

}
