package com.allalix.jphero.module.comm.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.allalix.jphero.R;

/**
 * ButterKnife binder for CommArticleListFragment that looks up its RecyclerView and
 * SwipeRefreshLayout by id and clears both on unbind.
 */
public class CommArticleListFragment$$ViewBinder<T extends CommArticleListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the fragment layout lacks the id; castView converts the found view
    // to the field's type.
    view = finder.findRequiredView(source, R.id.article_list_RecyclerView, "field 'articleListRecyclerView'");
    target.articleListRecyclerView = finder.castView(view, R.id.article_list_RecyclerView, "field 'articleListRecyclerView'");
    view = finder.findRequiredView(source, R.id.article_list_SwipeRefreshLayout, "field 'articleListSwipeRefreshLayout'");
    target.articleListSwipeRefreshLayout = finder.castView(view, R.id.article_list_SwipeRefreshLayout, "field 'articleListSwipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    // Cleared so the fragment holds no views after unbinding.
    target.articleListRecyclerView = null;
    target.articleListSwipeRefreshLayout = null;
  }
}
