/*
 * Shows one user's activity feed as a paged list, built on CommArticleListFragment. The base class
 * gets the adapter, the id of the last entry and the request event to send from this class. The
 * reply comes back as an EventBus event on the main thread. Each reply hides the progress dialog
 * and stops the refresh spinner. On success, a first page replaces the list and any later page is
 * appended to it.
 */
package com.allalix.jphero.module.user.fragment;

import com.allalix.jphero.comm.base.BaseRecyclerAdapter;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.user.message.event.HttpUserDynamicEvent;
import com.allalix.jphero.module.comm.activity.CommArticleListFragment;
import com.allalix.jphero.module.user.adapter.UserArticleListAdapter;
import com.allalix.jphero.utils.ProgressDialogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态
 */

public class UserDynamicFragment extends CommArticleListFragment {
    int typeId;
    int userId;
    UserArticleListAdapter adapter;

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public int getTypeId() {
        return typeId;
    }

    @Override
    public int getLastId() {
        // getAdapter() creates the adapter when it is still missing, so the adapter field is set
        // before its list is read. With 20 entries this returns the id of the entry at index 19.
        // An empty list returns 0.
        return getAdapter().getItemCount() > 0 ? adapter.getList().get(getAdapter().getItemCount() - 1).getId() : 0;
    }

    @Override
    public RequestHttpEvent getRequestHttpEvent(int typeId, int offset) {
        // Only the offset goes into this request.
        return new HttpUserDynamicEvent.RequestEvent(offset);
    }

    @Override
    public BaseRecyclerAdapter getAdapter() {
        if (adapter == null) {
            adapter = new UserArticleListAdapter(getActivity());
        }
        return adapter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpUserDynamicEvent(HttpUserDynamicEvent.ResponseEvent responseEvent) {
        ProgressDialogUtil.dissmiss();
        getArticleListSwipeRefreshLayout().setRefreshing(false);
        if (responseEvent.isSuccess()) {
            // Clearing on the first page makes a refresh replace the old entries instead of adding
            // to them.
            if (isFastPage()) {
                adapter.getList().clear();
            }
            adapter.getList().addAll(responseEvent.getData());
            adapter.notifyDataSetChanged();
            onLoadSuccess(responseEvent.getData());
        }
    }


}
