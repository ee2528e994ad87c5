/*
 * Searches users for the current query string and lists them with paging. onQuery shows a wait
 * dialog and posts a request for offset 0 on the default EventBus. The response handler runs on
 * the main thread: it dismisses the dialog and stops the refresh indicator, and on success it
 * replaces the list for the first page or appends the new users otherwise.
 */
package com.allalix.jphero.module.search.fragment;

import com.allalix.jphero.comm.base.BaseRecyclerAdapter;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.user.home.event.HttpUserSearchEvent;
import com.allalix.jphero.module.comm.activity.CommArticleListFragment;
import com.allalix.jphero.module.search.adapter.SearchUserAdapter;
import com.allalix.jphero.utils.ProgressDialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchUserFragment extends CommArticleListFragment {


    SearchUserAdapter searchUserAdapter;

    @Override
    public RequestHttpEvent getRequestHttpEvent(int typeId, int offset) {
        // typeId is unused; the caller's offset goes straight into the search request.
        return new HttpUserSearchEvent.RequestEvent(getQueryString(), offset);
    }



    @Override
    public boolean isAutoLoad() {
        return false;
    }

    @Override
    public BaseRecyclerAdapter getAdapter() {
        // The adapter is created once, on the first call, so getDataCount, getLastId and the
        // response handler all work on the same instance.
        if (searchUserAdapter == null) {
            searchUserAdapter = new SearchUserAdapter(getContext());
        }
        return searchUserAdapter;
    }

    @Override
    public int getLastId() {
        // The last user's id drives paging, as in the article search; an empty list gives 0.
        // Assumes getAdapter has already created searchUserAdapter, otherwise this throws.
        return searchUserAdapter.getItemCount() > 0 ? searchUserAdapter.getList().get(searchUserAdapter.getItemCount() - 1).getId() : 0;
    }

    @Override
    public int getDataCount() {
        return searchUserAdapter.getList().size();
    }

    @Override
    public int getTypeId() {
        return 0;
    }


    public void onQuery(String query) {
        super.onQuery(query);
        ProgressDialogUtil.showRquestWait(getContext());
        // Offset 0 requests the first page of results for the new query.
        EventBus.getDefault().post(new HttpUserSearchEvent.RequestEvent(getQueryString(), 0));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpUserSearchEvent(HttpUserSearchEvent.ResponseEvent event) {
        ProgressDialogUtil.dissmiss();
        getArticleListSwipeRefreshLayout().setRefreshing(false);
        if (event.isSuccess()) {
            if (isFastPage()) {
                searchUserAdapter.getList().clear();
                searchUserAdapter.getList().addAll(event.getData());
                searchUserAdapter.notifyDataSetChanged();
            } else {
                if (event.getData() != null && event.getData().size() > 0) {
                    searchUserAdapter.getList().addAll(event.getData());
                    // The start position is the old size: 8 users plus 4 new gives a size of 12,
                    // so 4 rows are reported inserted from position 8.
                    searchUserAdapter.notifyItemRangeInserted(searchUserAdapter.getList().size() - event.getData().size(),
                            event.getData().size());


                }
            }
            onLoadSuccess(event.getData());
        }
    }
}
