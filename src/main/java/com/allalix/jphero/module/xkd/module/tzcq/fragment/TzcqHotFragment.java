/*
 * Lists hot tzcq articles: it builds hot-list request events and passes each hot-list response, on
 * the main thread, to the parent's page display and load-success handling.
 */
package com.allalix.jphero.module.xkd.module.tzcq.fragment;

import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.article.event.HttpArticleHotEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TzcqHotFragment extends TzcqListFragment {


    @Override
    public void init() {
        super.init();

    }


    /**
     * Called with the type id and page number; the request is the hot-list variant.
     */
    @Override
    public RequestHttpEvent getRequestHttpEvent(int typeId, int page) {
        return new HttpArticleHotEvent.RequestEvent(typeId, page);
    }


    /**
     * MAIN thread mode is needed because onShowPage changes the adapter and the refresh layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onArticleHotListEvent(HttpArticleHotEvent.ResponseEvent event) {
        onShowPage(event.isSuccess(), event.getPage(), event.getData());
        onLoadSuccess(event.getData());
    }




}
