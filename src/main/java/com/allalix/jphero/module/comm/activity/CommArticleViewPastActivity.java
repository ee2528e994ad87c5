/*
 * Screen with a back button and a pull-to-refresh list, whose views and click handler are bound
 * through ButterKnife annotations.
 */
package com.allalix.jphero.module.comm.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.EventActivity;

public class CommArticleViewPastActivity extends EventActivity {


    /**
     * Closes the screen; the generated binder calls it through a debounced click listener.
     */
    @OnClick(R.id.backButton)
    void onBackButton() {
        finish();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_article_view_past_list;
    }


    @Bind(R.id.list_RecyclerView)
    RecyclerView list_RecyclerView;


    @Bind(R.id.list_SwipeRefreshLayout)
    SwipeRefreshLayout list_SwipeRefreshLayout;


    /**
     * Gives the bound RecyclerView a vertical LinearLayoutManager and registers a listener on the
     * SwipeRefreshLayout.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.list_RecyclerView.setLayoutManager(linearLayoutManager);

        list_SwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }
        });

    }

}
