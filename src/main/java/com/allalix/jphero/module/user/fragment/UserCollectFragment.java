/*
 * Lists the articles one user has collected for one article type, inside the shared article list
 * fragment. The caller sets the type and user id before loading. Each request event carries the
 * type, the last loaded id and the user id. A matching response on the main thread replaces the
 * list when isFastPage() is true and otherwise appends to it.
 */
package com.allalix.jphero.module.user.fragment;

import com.allalix.jphero.comm.base.BaseRecyclerAdapter;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.user.home.event.HttpUserCollectEvent;
import com.allalix.jphero.module.comm.activity.CommArticleListFragment;
import com.allalix.jphero.module.user.adapter.UserArticleListAdapter;
import com.allalix.jphero.utils.ProgressDialogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserCollectFragment extends CommArticleListFragment {

    int typeId;
    int userId;

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    UserArticleListAdapter adapter;

    @Override
    public int getTypeId() {
        return typeId;
    }

    @Override
    public int getLastId() {
        // Gives the paging cursor: the id of the last loaded item, or 0 when the list is empty.
        // With three items it is the id at index 2. Calling getAdapter() first creates the adapter
        // if needed.
        return getAdapter().getItemCount() > 0 ? adapter.getList().get(getAdapter().getItemCount() - 1).getId() : 0;
    }

    @Override
    public RequestHttpEvent getRequestHttpEvent(int typeId, int id) {
        return new HttpUserCollectEvent.RequestEvent(typeId, id, userId);
    }

    @Override
    public BaseRecyclerAdapter getAdapter() {
        if (adapter == null) {
            adapter = new UserArticleListAdapter(getActivity());
        }
        return adapter;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpUserCollectEvent(HttpUserCollectEvent.ResponseEvent responseEvent) {
        ProgressDialogUtil.dissmiss();
        getArticleListSwipeRefreshLayout().setRefreshing(false);
        if (responseEvent.isSuccess()) {
            // Responses for another type id are dropped, so this fragment ignores results
            // requested for a different type.
            if (responseEvent.getTypeId() == typeId) {
                if (isFastPage()) {
                    adapter.getList().clear();
                }
                adapter.getList().addAll(responseEvent.getData());
                adapter.notifyDataSetChanged();
                onLoadSuccess(responseEvent.getData());
            }
        }
    }
}
