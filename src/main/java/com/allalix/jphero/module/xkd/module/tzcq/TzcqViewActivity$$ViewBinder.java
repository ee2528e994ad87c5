/*
 * Binds TzcqViewActivity's recycler view and swipe refresh layout to its fields and routes the
 * back, setting and create buttons to their handlers. unbind nulls the two stored views.
 */
package com.allalix.jphero.module.xkd.module.tzcq;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalix.jphero.R;

public class TzcqViewActivity$$ViewBinder<T extends TzcqViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so the layout must
    // supply both views.
    view = finder.findRequiredView(source, R.id.tzcq_RecyclerView, "field 'tzcqRecyclerView'");
    target.tzcqRecyclerView = finder.castView(view, R.id.tzcq_RecyclerView, "field 'tzcqRecyclerView'");
    view = finder.findRequiredView(source, R.id.tzcq_SwipeRefreshLayout, "field 'tzcqSwipeRefreshLayout'");
    target.tzcqSwipeRefreshLayout = finder.castView(view, R.id.tzcq_SwipeRefreshLayout, "field 'tzcqSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.backButton, "method 'onBackButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onBackButton();
        }
      });
    // The debouncing listener ignores a click that comes while an earlier one is still being
    // handled.
    view = finder.findRequiredView(source, R.id.setting_button, "method 'onSetting_button'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSetting_button();
        }
      });
    view = finder.findRequiredView(source, R.id.create_button, "method 'onCreateButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCreateButton();
        }
      });
  }

  /**
   * The three buttons are not stored in fields, so only the recycler view and the refresh layout
   * are cleared.
   */
  @Override public void unbind(T target) {
    target.tzcqRecyclerView = null;
    target.tzcqSwipeRefreshLayout = null;
  }
}
