/*
 * Shared base for the bgz article lists. It supplies CommArticleListFragment with one lazily built
 * BgzRecyclerAdapter, the bgz type id and the id of the last shown article, and merges each loaded
 * page into that adapter. Subclasses choose the request event and call onShowPage from their own
 * response handler.
 */
package com.allalix.jphero.module.xkd.module.bgz.fragment;

import com.allalix.jphero.comm.base.BaseRecyclerAdapter;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.model.db.entity.ArticleEntity;
import com.allalix.jphero.model.enums.ArticleEnum;
import com.allalix.jphero.module.comm.activity.CommArticleListFragment;
import com.allalix.jphero.module.xkd.module.bgz.adapter.BgzRecyclerAdapter;
import com.allalix.jphero.utils.ProgressDialogUtil;

import java.util.List;

public abstract class BgzListFragment extends CommArticleListFragment {
    BgzRecyclerAdapter bgzRecyclerAdapter;

    @Override
    public BaseRecyclerAdapter getAdapter() {
        // Built once and then reused, so every later call edits the same adapter and list.
        if (bgzRecyclerAdapter == null) {
            bgzRecyclerAdapter = new BgzRecyclerAdapter(getActivity());
        }
        return bgzRecyclerAdapter;
    }

    @Override
    public int getLastId() {
        // Returns the id of the bottom item, or 0 when the list is empty; with ids 12, 9, 5 in
        // order it returns 5. It reads the field directly, so getAdapter must have run first.
        return bgzRecyclerAdapter.getItemCount() > 0 ? bgzRecyclerAdapter.getList().get(bgzRecyclerAdapter.getItemCount() - 1).getId() : 0;
    }

    @Override
    public int getTypeId() {
        return ArticleEnum.bgz.getId();
    }

    public void onShowPage(boolean success, int page, List<ArticleEntity> listData) {
        ProgressDialogUtil.dissmiss();
        if (success) {
            // A pull-to-refresh or isFastPage() replaces the whole list; any other page is
            // appended below the items already shown.
            if (getArticleListSwipeRefreshLayout().isRefreshing() || isFastPage()) {
                bgzRecyclerAdapter.getList().clear();
            }
            bgzRecyclerAdapter.pushList(listData);
        }
        // Runs after a failure too, so the refresh spinner stops whatever the result.
        getArticleListSwipeRefreshLayout().setRefreshing(false);
    }

    @Override
    public abstract RequestHttpEvent getRequestHttpEvent(int typeId, int page);
}
