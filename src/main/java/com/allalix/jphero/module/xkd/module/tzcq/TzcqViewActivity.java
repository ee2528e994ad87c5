/*
 * Shows one tzcq article by filling in CommArticleViewActivity's hooks: the layout, the tzcq type
 * id, the bound recycler view and swipe layout, and a lazily created TzcqViewRecyclerAdapter. Its
 * buttons finish the screen, open ArticleReportAndShearDialog or start
 * CommArticleCreateCommentActivity for the current article.
 */
package com.allalix.jphero.module.xkd.module.tzcq;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allalix.jphero.R;
import com.allalix.jphero.model.enums.ArticleEnum;
import com.allalix.jphero.module.comm.activity.CommArticleCreateCommentActivity;
import com.allalix.jphero.module.comm.activity.CommArticleViewActivity;
import com.allalix.jphero.module.comm.adapter.CommArticleViewAdapter;
import com.allalix.jphero.module.comm.dialog.ArticleReportAndShearDialog;
import com.allalix.jphero.module.xkd.module.tzcq.adapter.TzcqViewRecyclerAdapter;

public class TzcqViewActivity extends CommArticleViewActivity {


  @Override
  public int getLayout() {
    return R.layout.activity_tzcq_view;
  }

  @Override
  public int getTypeId() {
    return ArticleEnum.tzcq.getId();
  }

  @Bind(R.id.tzcq_RecyclerView)
  RecyclerView tzcqRecyclerView;
  @Bind(R.id.tzcq_SwipeRefreshLayout)
  SwipeRefreshLayout tzcqSwipeRefreshLayout;


  @OnClick(R.id.backButton)
  void onBackButton() {
    finish();
  }

  @OnClick(R.id.setting_button)
  void onSetting_button() {
    // The dialog opens only when articleId is non-zero. A zero id leaves the tap without effect.
    if (0 != articleId) {
      new ArticleReportAndShearDialog(this, articleEntity).show();
    }

  }

  @OnClick(R.id.create_button)
  void onCreateButton() {
    Intent intent = new Intent(this, CommArticleCreateCommentActivity.class);
    // The article id is passed under the ARTICLE_ID extra key without a check, so a zero id is
    // sent as it is.
    intent.putExtra("ARTICLE_ID", articleId);
    startActivity(intent);
  }


  @Override
  public RecyclerView getList_recyclerView() {
    return tzcqRecyclerView;
  }

  TzcqViewRecyclerAdapter tzcqViewRecyclerAdapter;

  @Override
  public CommArticleViewAdapter getAdapter() {

    // Created once and then reused, so every call returns the same adapter instance.
    if (tzcqViewRecyclerAdapter == null) {
      tzcqViewRecyclerAdapter = new TzcqViewRecyclerAdapter(this);
    }

    return tzcqViewRecyclerAdapter;
  }

  @Override
  public SwipeRefreshLayout getSwipeRefreshLayout() {
    return tzcqSwipeRefreshLayout;
  }
}
