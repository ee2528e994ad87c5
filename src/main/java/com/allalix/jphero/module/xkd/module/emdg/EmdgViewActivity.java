/*
 * Article detail screen for the emdg type. It gives CommArticleViewActivity its layout, type id,
 * recycler view, swipe refresh layout and one lazily built EmdgViewRecyclerAdapter. It also adds
 * buttons to go back, open ArticleReportAndShearDialog for the loaded article and open
 * BgzCommentActivity for it.
 */
package com.allalix.jphero.module.xkd.module.emdg;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allalix.jphero.R;
import com.allalix.jphero.model.enums.ArticleEnum;
import com.allalix.jphero.module.comm.activity.CommArticleViewActivity;
import com.allalix.jphero.module.comm.adapter.CommArticleViewAdapter;
import com.allalix.jphero.module.comm.dialog.ArticleReportAndShearDialog;
import com.allalix.jphero.module.xkd.module.bgz.BgzCommentActivity;
import com.allalix.jphero.module.xkd.module.emdg.adapter.EmdgViewRecyclerAdapter;

public class EmdgViewActivity extends CommArticleViewActivity {

    @Bind(R.id.tzcq_RecyclerView)
    RecyclerView tzcqRecyclerView;
    @Bind(R.id.tzcq_SwipeRefreshLayout)
    SwipeRefreshLayout tzcqSwipeRefreshLayout;
    EmdgViewRecyclerAdapter emdgViewRecyclerAdapter;

    @OnClick(R.id.backButton)
    void onBackButton() {
        finish();
    }

    @OnClick(R.id.setting_button)
    void onSetting_button() {
        // articleId and articleEntity come from the base class; the dialog opens only while
        // articleId is non-zero.
        if (articleId != 0) {
            new ArticleReportAndShearDialog(this,articleEntity).show();
        }
    }

    @OnClick(R.id.create_button)
    void onCreateButton() {
        Intent intent=new Intent(this, BgzCommentActivity.class);
        // Passes the article id as the ARTICLE_ID extra, with no check, so 0 is sent when no id is
        // set.
        intent.putExtra("ARTICLE_ID",articleId);
        startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_emdg_view;
    }

    @Override
    public int getTypeId() {
        return ArticleEnum.emdg.getId();
    }

    @Override
    public RecyclerView getList_recyclerView() {
        return tzcqRecyclerView;
    }

    @Override
    public CommArticleViewAdapter getAdapter() {
        // Created once and reused, so the base class always gets the same adapter instance.
        if (emdgViewRecyclerAdapter == null) {
            emdgViewRecyclerAdapter = new EmdgViewRecyclerAdapter(this);
        }
        return emdgViewRecyclerAdapter;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return tzcqSwipeRefreshLayout;
    }
}
