/*
 * Lists new tzcq articles: it builds new-list request events and passes each new-list response, on
 * the main thread, to the parent's page display and load-success handling.
 */
package com.allalix.jphero.module.xkd.module.tzcq.fragment;

import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.article.event.HttpArticleNewEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TzcqNewFragment extends TzcqListFragment {


    @Override
    public void init() {
        super.init();

    }


    /**
     * Called with the type id and page number; the request is the new-list variant.
     */
    @Override
    public RequestHttpEvent getRequestHttpEvent(int typeId, int page) {
        return new HttpArticleNewEvent.RequestEvent(typeId, page);
    }


    /**
     * MAIN thread mode is needed because onShowPage changes the adapter and the refresh layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onArticleNewListEvent(HttpArticleNewEvent.ResponseEvent event) {
        onShowPage(event.isSuccess(), event.getPage(), event.getData());
        onLoadSuccess(event.getData());
    }




}
