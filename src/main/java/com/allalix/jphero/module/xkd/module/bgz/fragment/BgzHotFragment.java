/*
 * Shows the "hot" article list by sending HttpArticleHotEvent requests and taking their
 * main-thread responses. All adapter, paging and refresh handling comes from BgzListFragment.
 */
package com.allalix.jphero.module.xkd.module.bgz.fragment;

import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.article.event.HttpArticleHotEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BgzHotFragment extends BgzListFragment {
    @Override
    public void init() {
        super.init();
    }

    @Override
    public RequestHttpEvent getRequestHttpEvent(int type_id, int page) {
        return new HttpArticleHotEvent.RequestEvent(type_id,page);
    }

    /**
     * Runs on the main thread because onShowPage changes the adapter and the refresh view. The
     * page is merged into the list before onLoadSuccess receives the same data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onArticleHotListEvent(HttpArticleHotEvent.ResponseEvent event) {
        onShowPage(event.isSuccess(), event.getPage(), event.getData());
        onLoadSuccess(event.getData());
    }
}
