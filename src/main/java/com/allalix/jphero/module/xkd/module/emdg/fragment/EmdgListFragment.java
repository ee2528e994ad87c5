/*
 * Base for the emdg article lists. It owns one lazily created EmdgRecyclerAdapter, reports the
 * emdg type id and the id of the last loaded article, and merges each response page into the
 * adapter, while subclasses choose the request event.
 */
package com.allalix.jphero.module.xkd.module.emdg.fragment;

import com.allalix.jphero.comm.base.BaseRecyclerAdapter;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.model.db.entity.ArticleEntity;
import com.allalix.jphero.model.enums.ArticleEnum;
import com.allalix.jphero.module.comm.activity.CommArticleListFragment;
import com.allalix.jphero.module.xkd.module.emdg.adapter.EmdgRecyclerAdapter;
import com.allalix.jphero.utils.ProgressDialogUtil;

import java.util.List;

public abstract class EmdgListFragment extends CommArticleListFragment {
  EmdgRecyclerAdapter emdgRecyclerAdapter;

  @Override
  public BaseRecyclerAdapter getAdapter() {
    if (emdgRecyclerAdapter == null) {
      emdgRecyclerAdapter = new EmdgRecyclerAdapter(getActivity());
    }
    return emdgRecyclerAdapter;
  }

  @Override
  public int getLastId() {
    // Stays 0 when the adapter is empty. Otherwise it is the last item's id; for example, items
    // with ids 30, 29, 28 give 28.
    int lastId = 0;
    if (emdgRecyclerAdapter.getItemCount() > 0) {
      lastId = emdgRecyclerAdapter.getList().get(emdgRecyclerAdapter.getItemCount() - 1).getId();
    }
    return lastId;
  }


  @Override
  public int getTypeId() {
    return ArticleEnum.emdg.getId();
  }

  @Override
  public abstract RequestHttpEvent getRequestHttpEvent(int typeId, int page);

  public void onShowPage(boolean isSuccess, int page, List<ArticleEntity> listData) {
    ProgressDialogUtil.dissmiss();
    if (isSuccess) {
      // While the layout is refreshing or isFastPage() holds, the old items are cleared, so the
      // new page replaces them instead of being appended.
      if (getArticleListSwipeRefreshLayout().isRefreshing() || isFastPage()) {
        emdgRecyclerAdapter.getList().clear();
      }
      emdgRecyclerAdapter.pushList(listData);
    }
    // Runs after a failure too, so the refresh spinner always stops.
    getArticleListSwipeRefreshLayout().setRefreshing(false);
  }
}
