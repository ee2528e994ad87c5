/*
 * Supplies the newest-article request for the emdg list and renders each new-list response through
 * EmdgListFragment.
 */
package com.allalix.jphero.module.xkd.module.emdg.fragment;

import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.article.event.HttpArticleNewEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EmdgNewFragment extends EmdgListFragment {


  @Override
  public void init() {
    super.init();

  }

  @Override
  public RequestHttpEvent getRequestHttpEvent(int typeId, int page) {

    return new HttpArticleNewEvent.RequestEvent(typeId, page);
  }

  /**
   * Delivered on the main thread since onShowPage updates views. Rendering happens before
   * onLoadSuccess receives the same data.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onArticleNewListEvent(HttpArticleNewEvent.ResponseEvent responseEvent) {
    onShowPage(responseEvent.isSuccess(), responseEvent.getPage(), responseEvent.getData());

    onLoadSuccess(responseEvent.getData());

  }
}
