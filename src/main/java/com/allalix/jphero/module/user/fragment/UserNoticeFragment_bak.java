/*
 * A standalone notice list built on EventFragment with the fragment_user_notice layout. init gives
 * the bound recycler view a vertical LinearLayoutManager and a UserNoticeListAdapter, then posts
 * one notice request. The main-thread handler replaces the adapter's list only when the reply
 * succeeds and holds at least one entry. There is no paging or refresh here, so one request fills
 * the list once.
 */
package com.allalix.jphero.module.user.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.EventFragment;
import com.allalix.jphero.manager.user.message.event.HttpUserNoticeEvent;
import com.allalix.jphero.module.user.adapter.UserNoticeListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserNoticeFragment_bak extends EventFragment {
    @Bind(R.id.user_notice_recyclerView)
    RecyclerView user_notice_recyclerView;
    UserNoticeListAdapter adapter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpUserNoticeEvent(HttpUserNoticeEvent.ResponseEvent responseEvent) {
        // An empty successful reply keeps the entries already shown.
        if (responseEvent.isSuccess() && responseEvent.getData().size() > 0) {
            adapter.getList().clear();
            adapter.getList().addAll(responseEvent.getData());
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_user_notice;
    }

    @Override
    public void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        // user_notice_recyclerView must already be bound by ButterKnife, because it is used here.
        user_notice_recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new UserNoticeListAdapter(getActivity());
        user_notice_recyclerView.setAdapter(adapter);

        // The request is posted after the adapter is assigned, because the reply handler writes
        // into that adapter.
        EventBus.getDefault().post(new HttpUserNoticeEvent.RequestEvent());

    }
}
