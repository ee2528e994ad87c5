/*
 * Connects BgzViewActivity's list and refresh views to their fields and wires the back, settings
 * and create buttons to the activity's handlers through debouncing click listeners. unbind clears
 * the two view fields.
 */
package com.allalix.jphero.module.xkd.module.bgz;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalix.jphero.R;

public class BgzViewActivity$$ViewBinder<T extends com.allalix.jphero.module.xkd.module.bgz.BgzViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The recycler and refresh layout are fields because the activity hands them to its base class
    // through getter overrides.
    view = finder.findRequiredView(source, R.id.tzcq_RecyclerView, "field 'tzcqRecyclerView'");
    target.tzcqRecyclerView = finder.castView(view, R.id.tzcq_RecyclerView, "field 'tzcqRecyclerView'");
    view = finder.findRequiredView(source, R.id.tzcq_SwipeRefreshLayout, "field 'tzcqSwipeRefreshLayout'");
    target.tzcqSwipeRefreshLayout = finder.castView(view, R.id.tzcq_SwipeRefreshLayout, "field 'tzcqSwipeRefreshLayout'");
    // The back, settings and create buttons have no fields; each lookup only attaches a listener
    // that calls the matching handler.
    view = finder.findRequiredView(source, R.id.backButton, "method 'onBackButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButton();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_button, "method 'onSetting_button'");
    // The debouncing wrapper keeps a quick double tap from opening the report dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetting_button();
      }
    });
    view = finder.findRequiredView(source, R.id.create_button, "method 'onCreateButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateButton();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two view fields are nulled; the button listeners stay on their views.
    target.tzcqRecyclerView = null;
    target.tzcqSwipeRefreshLayout = null;
  }
}
