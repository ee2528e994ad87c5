/*
 * Shows the articles a user has released for one type id, as a paged list built on
 * CommArticleListFragment. The overrides supply the type id, the id of the last loaded item and a
 * request event that also carries userId. The matching response arrives on the main thread through
 * EventBus and fills the adapter.
 */
package com.allalix.jphero.module.user.fragment;

import com.allalix.jphero.comm.base.BaseRecyclerAdapter;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.user.home.event.HttpUserReleaseEvent;
import com.allalix.jphero.module.comm.activity.CommArticleListFragment;
import com.allalix.jphero.module.user.adapter.UserArticleListAdapter;
import com.allalix.jphero.utils.ProgressDialogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserReleaseFragment extends CommArticleListFragment {

    /**
     * Stays 0 until setTypeId is called; it is sent with each request and also used to filter
     * responses.
     */
    int typeId;


    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    int userId;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public int getTypeId() {
        return typeId;
    }

    @Override
    public int getLastId() {
        // Returns the id of the last item loaded so far, or 0 when the list is empty; with 20
        // items it returns the id at index 19. getAdapter() runs first, so the adapter field
        // exists before it is read.
        return getAdapter().getItemCount() > 0 ? adapter.getList().get(getAdapter().getItemCount() - 1).getId() : 0;
    }

    @Override
    public RequestHttpEvent getRequestHttpEvent(int typeId, int lastId) {
        return new HttpUserReleaseEvent.RequestEvent(typeId, lastId, userId);
    }

    UserArticleListAdapter adapter;

    @Override
    public BaseRecyclerAdapter getAdapter() {
        if (adapter == null)
            adapter = new UserArticleListAdapter(getActivity());
        return adapter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpUserReleaseEvent(HttpUserReleaseEvent.ResponseEvent event) {
        ProgressDialogUtil.dissmiss();
        getArticleListSwipeRefreshLayout().setRefreshing(false);
        if (event.isSuccess()) {
            // Responses for another type id are dropped, so fragments with different types on the
            // same bus do not fill each other's lists; the dialog and refresh spinner are stopped
            // either way.
            if (typeId == event.getTypeId()) {
                // When isFastPage() is true the old items are cleared and the new data replaces
                // them; otherwise the new data is appended after them.
                if (isFastPage()) {
                    adapter.getList().clear();
                }
                adapter.getList().addAll(event.getData());
                adapter.notifyDataSetChanged();
                onLoadSuccess(event.getData());
            }
        }
    }
}
