/*
 * Generated ButterKnife binder for CommArticleViewPastActivity. bind finds the refresh layout and
 * the RecyclerView by id, casts them into the target's fields, and routes back-button clicks to
 * onBackButton; unbind clears the two fields.
 */
package com.allalix.jphero.module.comm.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalix.jphero.R;

public class CommArticleViewPastActivity$$ViewBinder<T extends com.allalix.jphero.module.comm.activity.CommArticleViewPastActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_SwipeRefreshLayout, "field 'list_SwipeRefreshLayout'");
    target.list_SwipeRefreshLayout = finder.castView(view, R.id.list_SwipeRefreshLayout, "field 'list_SwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_RecyclerView, "field 'list_RecyclerView'");
    target.list_RecyclerView = finder.castView(view, R.id.list_RecyclerView, "field 'list_RecyclerView'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so quick taps on the back button
    // reach onBackButton only once.
    view = finder.findRequiredView(source, R.id.backButton, "method 'onBackButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackButton();
      }
    });
  }

  @Override public void unbind(T target) {
    target.list_SwipeRefreshLayout = null;
    target.list_RecyclerView = null;
  }
}
