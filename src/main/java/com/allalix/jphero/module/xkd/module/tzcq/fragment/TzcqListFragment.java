/*
 * Shared base for the tzcq article lists. It owns a lazily created TzcqRecyclerAdapter and reports
 * the type id and the id of the last loaded article. It also merges each response page into the
 * adapter. Subclasses supply the request event and call onShowPage from their response handlers.
 * getAdapter must have run before getLastId or onShowPage, because they use the field directly.
 */
package com.allalix.jphero.module.xkd.module.tzcq.fragment;

import com.allalix.jphero.comm.base.BaseRecyclerAdapter;
import com.allalix.jphero.model.db.entity.ArticleEntity;
import com.allalix.jphero.model.enums.ArticleEnum;
import com.allalix.jphero.module.comm.activity.CommArticleListFragment;
import com.allalix.jphero.module.xkd.module.tzcq.adapter.TzcqRecyclerAdapter;
import com.allalix.jphero.utils.ProgressDialogUtil;

import java.util.List;

public abstract class TzcqListFragment  extends CommArticleListFragment {
    @Override
    public int getLastId() {
        // Returns the id of the last item in the adapter, or 0 when it is empty; for example,
        // items with ids 9, 7 and 5 give 5.
        return tzcqRecyclerAdapter.getItemCount() > 0 ? tzcqRecyclerAdapter.getList().get(tzcqRecyclerAdapter.getItemCount() - 1).getId() : 0;
    }

    @Override
    public int getTypeId() {
        return ArticleEnum.tzcq.getId();
    }

    @Override
    public BaseRecyclerAdapter getAdapter() {
        // Created on first call and reused afterwards.
        if (tzcqRecyclerAdapter == null) {
            tzcqRecyclerAdapter = new TzcqRecyclerAdapter(getActivity());
        }
        return tzcqRecyclerAdapter;
    }

    TzcqRecyclerAdapter tzcqRecyclerAdapter;



    /**
     * page is accepted but not read here.
     */
    public void onShowPage(boolean success, int page, List<ArticleEntity> listData) {
        // The wait dialog is dismissed whether or not the request succeeded.
        ProgressDialogUtil.dissmiss();
        if (success) {
            // A pull-to-refresh or the first page replaces the list; any other page is appended
            // after the existing items.
            if (getArticleListSwipeRefreshLayout().isRefreshing() || isFastPage()) {
                tzcqRecyclerAdapter.getList().clear();
            }
            tzcqRecyclerAdapter.pushList(listData);
        }
        // The refresh indicator is stopped on failure as well as on success.
        getArticleListSwipeRefreshLayout().setRefreshing(false);
    }
}
