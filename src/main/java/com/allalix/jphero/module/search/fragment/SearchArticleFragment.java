/*
 * Searches articles for the current query string and shows them in a paged list. onQuery shows a
 * wait dialog and posts a request for offset 0 on the default EventBus. The response is handled on
 * the main thread, where the first page replaces the adapter's list and any later page is
 * appended. getRequestHttpEvent builds requests for other offsets, and getLastId reports the id of
 * the last loaded article.
 */
package com.allalix.jphero.module.search.fragment;

import com.allalix.jphero.comm.base.BaseRecyclerAdapter;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.article.event.HttpArticleSearchEvent;
import com.allalix.jphero.module.comm.activity.CommArticleListFragment;
import com.allalix.jphero.module.user.adapter.UserArticleListAdapter;
import com.allalix.jphero.utils.ProgressDialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchArticleFragment extends CommArticleListFragment {
    UserArticleListAdapter articleAdapter;
    @Override
    public RequestHttpEvent getRequestHttpEvent(int typeId, int offset) {
        return new HttpArticleSearchEvent.RequestEvent(getQueryString(),offset);
    }

    @Override
    public BaseRecyclerAdapter getAdapter() {
        if (articleAdapter == null) {
            articleAdapter = new UserArticleListAdapter(getActivity());
        }
        return articleAdapter;
    }

    @Override
    public boolean isAutoLoad() {
        return false;
    }

    @Override
    public int getTypeId() {
        return 0;
    }


    @Override
    public int getLastId() {
        // getAdapter is called first so articleAdapter exists before its list is read. With 3
        // items the id at index 2 is returned, and an empty list gives 0.
        return getAdapter().getItemCount()>0?articleAdapter.getList().get(getAdapter().getItemCount()-1).getId():0;
    }

    public  void  onQuery(String query){
        super.onQuery(query);
        ProgressDialogUtil.showRquestWait(getContext());
        EventBus.getDefault().post(new HttpArticleSearchEvent.RequestEvent(getQueryString(),0));

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpArticleSearchEvent(HttpArticleSearchEvent.ResponseEvent event){
        ProgressDialogUtil.dissmiss();
        getArticleListSwipeRefreshLayout().setRefreshing(false);
        if (event.isSuccess()) {
            if (isFastPage()) {
                articleAdapter.getList().clear();
                articleAdapter.getList().addAll(event.getData());
                articleAdapter.notifyDataSetChanged();
            } else {
                if (event.getData() != null && event.getData().size() > 0) {
                    articleAdapter.getList().addAll(event.getData());
                    // The start position is the old size: with 10 articles shown and 5 arriving,
                    // the list grows to 15 and positions 10 to 14 are reported inserted.
                    articleAdapter.notifyItemRangeInserted(articleAdapter.getList().size() - event.getData().size(),
                            event.getData().size());


                }
            }
            onLoadSuccess(event.getData());
        }
    }
}
