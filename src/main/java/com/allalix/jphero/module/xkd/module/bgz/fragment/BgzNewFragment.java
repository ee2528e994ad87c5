/*
 * Shows the "new" article list by sending HttpArticleNewEvent requests and taking their
 * main-thread responses. All list and paging logic comes from BgzListFragment.
 */
package com.allalix.jphero.module.xkd.module.bgz.fragment;

import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.article.event.HttpArticleNewEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BgzNewFragment extends BgzListFragment {

    @Override
    public void init() {
        super.init();
    }

    @Override
    public RequestHttpEvent getRequestHttpEvent(int type_id, int page) {
        return new HttpArticleNewEvent.RequestEvent(type_id,page);
    }

    /**
     * Fills the adapter through onShowPage before onLoadSuccess gets the same page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onArticleNewListEvent(HttpArticleNewEvent.ResponseEvent event) {
        onShowPage(event.isSuccess(), event.getPage(), event.getData());
        onLoadSuccess(event.getData());
    }
}
