/*
 * Supplies the hot-article request for the emdg list and passes each hot-list response into the
 * shared page handling of EmdgListFragment.
 */
package com.allalix.jphero.module.xkd.module.emdg.fragment;

import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.article.event.HttpArticleHotEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EmdgHotFragment extends EmdgListFragment {


  @Override
  public void init() {
    super.init();
  }

  @Override
  public RequestHttpEvent getRequestHttpEvent(int typeId, int page) {
    return new HttpArticleHotEvent.RequestEvent(typeId, page);
  }


  /**
   * Delivered on the main thread because onShowPage updates the adapter and the refresh layout.
   * The page is rendered first, then onLoadSuccess gets the same data.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onArticleHotListEvent(HttpArticleHotEvent.ResponseEvent responseEvent) {
    onShowPage(responseEvent.isSuccess(), responseEvent.getPage(), responseEvent.getData());
    onLoadSuccess(responseEvent.getData());
  }


}
