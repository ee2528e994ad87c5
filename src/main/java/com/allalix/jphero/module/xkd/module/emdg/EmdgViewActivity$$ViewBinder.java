/*
 * Wires an EmdgViewActivity to its layout. bind stores the recycler view and the swipe refresh
 * layout in the activity's fields and sends debounced clicks on backButton, setting_button and
 * create_button to onBackButton, onSetting_button and onCreateButton. unbind clears only the two
 * view fields.
 */
package com.allalix.jphero.module.xkd.module.emdg;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalix.jphero.R;

public class EmdgViewActivity$$ViewBinder<T extends EmdgViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tzcq_RecyclerView, "field 'tzcqRecyclerView'");
    target.tzcqRecyclerView = finder.castView(view, R.id.tzcq_RecyclerView, "field 'tzcqRecyclerView'");
    view = finder.findRequiredView(source, R.id.tzcq_SwipeRefreshLayout, "field 'tzcqSwipeRefreshLayout'");
    target.tzcqSwipeRefreshLayout = finder.castView(view, R.id.tzcq_SwipeRefreshLayout, "field 'tzcqSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.backButton, "method 'onBackButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onBackButton();
        }
      });
    // Each findRequiredView fails with the quoted description if the id is not in the inflated
    // layout, so all three buttons must exist.
    view = finder.findRequiredView(source, R.id.setting_button, "method 'onSetting_button'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onSetting_button();
        }
      });
    view = finder.findRequiredView(source, R.id.create_button, "method 'onCreateButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onCreateButton();
        }
      });
  }

  /**
   * Listeners stay attached; only the two view references are dropped.
   */
  @Override public void unbind(T target) {
    target.tzcqRecyclerView = null;
    target.tzcqSwipeRefreshLayout = null;
  }
}
