/*
 * Shows the user's private or anonymous message list, chosen by a boolean intent extra. init picks
 * the mode, posts the matching request event on EventBus and sets the title; pull-to-refresh posts
 * the same request again. The two main-thread subscribers receive the responses, stop the refresh
 * spinner, and on success either create the adapter or replace its whole list. The anonymous flag
 * and the lazily created adapter are the state shared between these paths.
 */
package com.allalix.jphero.module.chat;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.EventActivity;
import com.allalix.jphero.manager.chat.event.HttpUserAnonymousMessageEvent;
import com.allalix.jphero.manager.chat.event.HttpUserMessageEvent;
import com.allalix.jphero.module.chat.adapter.ChatListAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatListActivity extends EventActivity {

    /**
     * Intent extra key; this screen reads it as a boolean that defaults to false.
     */
    public static final String ANONYMOUS = "ANONYMOUS";
    boolean anonymous = false;

    @Bind(R.id.chat_title_textView)
    TextView chat_title_textView;

    @Bind(R.id.chat_list_SwipeRefreshLayout)
    SwipeRefreshLayout chatListSwipeRefreshLayout;

    @Bind(R.id.chat_list_RecyclerView)
    RecyclerView chatListRecyclerView;

    @OnClick(R.id.backButton)
    void onBackButton() {
        finish();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_chat_list;
    }

    /**
     * Stays null until the first successful response arrives; the response handlers test for null
     * to decide whether to create it or swap its data.
     */
    ChatListAdapter chatListAdapter;

    @Override
    public void init(Bundle savedInstanceState) {

        // The flag is read once here and reused by the refresh listener, so a refresh always asks
        // for the same kind of list as the first load.
        anonymous = getIntent().getBooleanExtra(ANONYMOUS, false);
        if (anonymous) {
            EventBus.getDefault().post(new HttpUserAnonymousMessageEvent.RequestEvent());
            chat_title_textView.setText(R.string.my_aon_message_text);
        } else {
            EventBus.getDefault().post(new HttpUserMessageEvent.RequestEvent());
            chat_title_textView.setText(R.string.my_private_message_text);
        }
        // A vertical LinearLayoutManager lays the rows out as a single scrolling column.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chatListRecyclerView.setLayoutManager(linearLayoutManager);
        chatListSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (anonymous) {
                    EventBus.getDefault().post(new HttpUserAnonymousMessageEvent.RequestEvent());
                } else {
                    EventBus.getDefault().post(new HttpUserMessageEvent.RequestEvent());
                }
            }
        });
    }

    /**
     * Runs on the main thread, so it can touch the views directly; it handles private-message
     * responses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpUserMessageEvent(HttpUserMessageEvent.ResponseEvent responseEvent) {

        // The spinner is stopped before the success check, so a failed refresh does not leave it
        // spinning.
        if (chatListSwipeRefreshLayout.isRefreshing()) {
            chatListSwipeRefreshLayout.setRefreshing(false);
        }

        if (responseEvent.isSuccess()) {

            if (chatListAdapter == null) {
                chatListAdapter = new ChatListAdapter(responseEvent.getData(), this);
                chatListRecyclerView.setAdapter(chatListAdapter);
            } else {
                int ofid = 0;
                if (chatListAdapter.getList().size() > 0) {
                    ofid = chatListAdapter.getList().size();
                }
                // The new data replaces the old list rather than being appended, and
                // notifyDataSetChanged redraws every row.
                chatListAdapter.setList(responseEvent.getData());
                chatListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Handles anonymous-message responses the same way; both handlers update the same adapter
     * whichever mode the screen is in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpUserAnonymousMessageEvent(HttpUserAnonymousMessageEvent.ResponseEvent responseEvent) {

        if (chatListSwipeRefreshLayout.isRefreshing()) {
            chatListSwipeRefreshLayout.setRefreshing(false);
        }

        if (responseEvent.isSuccess()) {

            if (chatListAdapter == null) {
                chatListAdapter = new ChatListAdapter(responseEvent.getData(), this);
                chatListRecyclerView.setAdapter(chatListAdapter);
            } else {
                int ofid = 0;
                if (chatListAdapter.getList().size() > 0) {
                    ofid = chatListAdapter.getList().size();
                }
                chatListAdapter.setList(responseEvent.getData());
                chatListAdapter.notifyDataSetChanged();
            }
        }
    }
}
