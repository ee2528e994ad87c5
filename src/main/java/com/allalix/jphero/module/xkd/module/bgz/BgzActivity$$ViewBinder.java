/*
 * Binds BgzActivity to its views with ButterKnife. It stores the two tab radio buttons and routes
 * the check changes of both to one onCheckedChanged. It wires the back, search and create buttons
 * through debouncing click listeners and loads two colors into the activity.
 */
package com.allalix.jphero.module.xkd.module.bgz;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalix.jphero.R;

public class BgzActivity$$ViewBinder<T extends BgzActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hot_tab_radioButton, "field 'hotTabRadioButton' and method 'onCheckedChanged'");
    target.hotTabRadioButton = finder.castView(view, R.id.hot_tab_radioButton, "field 'hotTabRadioButton'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.new_tab_radioButton, "field 'newTabRadioButton' and method 'onCheckedChanged'");
    target.newTabRadioButton = finder.castView(view, R.id.new_tab_radioButton, "field 'newTabRadioButton'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.backButton, "method 'onBackButton'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackButton();
      }
    });
    view = finder.findRequiredView(source, R.id.searchButton, "method 'onSearchButton'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSearchButton();
      }
    });
    view = finder.findRequiredView(source, R.id.create_button, "method 'onCreateButton'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // findRequiredView fails when an id is absent, so the layout must contain all five of these
      // views.
      @Override public void doClick(View p0) {
        target.onCreateButton();
      }
    });
    // The colors are read once from the activity's resources at bind time. They go into the plain
    // int fields that onCheckedChanged uses for tab text.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.base_text_blue = res.getColor(R.color.base_text_blue);
    target.white = res.getColor(R.color.white);
  }

  /**
   * Only the radio button fields are cleared; the color ints and all listeners stay.
   */
  @Override public void unbind(T target) {
    target.hotTabRadioButton = null;
    target.newTabRadioButton = null;
  }
}
