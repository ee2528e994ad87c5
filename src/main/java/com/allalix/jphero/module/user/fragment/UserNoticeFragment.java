/*
 * Shows the user's notices in a CommArticleListFragment. The request carries neither a type id nor
 * an offset, and onNextPage answers false. A successful reply with entries replaces the whole
 * list. An empty reply keeps what was already shown but still goes to onLoadSuccess.
 */
package com.allalix.jphero.module.user.fragment;

import com.allalix.jphero.comm.base.BaseRecyclerAdapter;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.user.message.event.HttpUserNoticeEvent;
import com.allalix.jphero.module.comm.activity.CommArticleListFragment;
import com.allalix.jphero.module.user.adapter.UserNoticeListAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserNoticeFragment extends CommArticleListFragment {

    UserNoticeListAdapter adapter;

    @Override
    public RequestHttpEvent getRequestHttpEvent(int typeId, int offset) {
        // The offset is not used, so every request asks for the same notice list.
        return new HttpUserNoticeEvent.RequestEvent();
    }

    @Override
    public boolean onNextPage() {
        return false;
    }

    @Override
    public BaseRecyclerAdapter getAdapter() {
        if (adapter == null) {
            adapter = new UserNoticeListAdapter(getActivity());
        }
        return adapter;
    }

    @Override
    public int getTypeId() {
        return 0;
    }

    @Override
    public int getLastId() {
        // This reads the adapter field directly, not through getAdapter(), so getAdapter() must
        // already have run once.
        return adapter.getItemCount() > 0 ? adapter.getList().get(adapter.getItemCount() - 1).getId() : 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpUserNoticeEvent(HttpUserNoticeEvent.ResponseEvent responseEvent) {
        getArticleListSwipeRefreshLayout().setRefreshing(false);
        if (responseEvent.isSuccess()) {
            // A successful but empty reply leaves the previous notices on screen.
            if (responseEvent.getData().size() > 0) {
                adapter.getList().clear();
                adapter.getList().addAll(responseEvent.getData());
                adapter.notifyDataSetChanged();
            }
            onLoadSuccess(responseEvent.getData());
        }
    }
}
