/*
 * Lists the articles a user has published or collected, paged through CommArticleListFragment.
 * init reads the type id and user id from the fragment arguments. Both go into every request, and
 * the reply handler keeps only replies that match both. A first page replaces the adapter list and
 * later pages are appended. The helper calls in the handler run only for the fragment's own reply.
 */
package com.allalix.jphero.module.user.fragment;

import android.os.Bundle;
import android.util.Log;

import com.allalix.jphero.comm.base.BaseRecyclerAdapter;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.user.home.event.HttpArticleReleaseAndCollectEvent;
import com.allalix.jphero.module.comm.activity.CommArticleListFragment;
import com.allalix.jphero.module.user.adapter.UserArticleListAdapter;
import com.allalix.jphero.utils.ProgressDialogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发布和收藏的文章
 */

public class UserHomeArticleListFragment extends CommArticleListFragment {

    private int mIndex;

    int typeId;
    int userId;
    public static final String TYPE_ID = "TYPE_ID";
    public static final String USER_ID = "USER_ID";

    UserArticleListAdapter adapter;

    @Override
    public int getTypeId() {
        return typeId;
    }

    @Override
    public int getLastId() {
        // getAdapter() creates the adapter when it is missing. With 8 entries this returns the id
        // of the entry at index 7, and with none it returns 0.
        return getAdapter().getItemCount() > 0 ? adapter.getList().get(getAdapter().getItemCount() - 1).getId() : 0;
    }

    @Override
    public RequestHttpEvent getRequestHttpEvent(int typeId, int offset) {
        return new HttpArticleReleaseAndCollectEvent.RequestEvent(typeId, offset, userId);
    }

    @Override
    public BaseRecyclerAdapter getAdapter() {
        if (adapter == null) {
            adapter = new UserArticleListAdapter(getActivity());
        }
        return adapter;
    }

    @Override
    public void init() {
        // The arguments must hold TYPE_ID and USER_ID. getArguments() is null when none were set,
        // and this line then throws.
        typeId = getArguments().getInt(TYPE_ID);
        userId = getArguments().getInt(USER_ID);
        // The ids are set before super.init, so any call back into getTypeId or
        // getRequestHttpEvent during it sees them.
        super.init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The value is saved under "index" and also logged.
        outState.putInt("index", mIndex);
        Log.d("test", "call onSaveInstanceState:" + mIndex);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpArticleReleaseAndCollectEvent(HttpArticleReleaseAndCollectEvent.ResponseEvent responseEvent) {
        // Fragments with different type ids and users share this event. Each one takes only
        // the responses that carry its own type id and user id.
        if (responseEvent.getTypeId() != typeId || responseEvent.getUserId() != userId) {
            return;
        }
        ProgressDialogUtil.dissmiss();
        // The dialog and spinner are cleared only after the id check, so a reply meant for another
        // fragment leaves them running.
        getArticleListSwipeRefreshLayout().setRefreshing(false);
        if (responseEvent.isSuccess()) {
            if (isFastPage()) {
                adapter.getList().clear();
            }
            adapter.getList().addAll(responseEvent.getData());
            adapter.notifyDataSetChanged();
            onLoadSuccess(responseEvent.getData());
        }
    }


}
