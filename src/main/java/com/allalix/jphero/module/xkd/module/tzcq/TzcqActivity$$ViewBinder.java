/*
 * Wires TzcqActivity's layout to its handlers. Both tab radio buttons forward check changes to
 * onCheckedChanged, and the back, search and create buttons forward clicks to their methods. Two
 * colour resources are then copied into the activity's int fields.
 */
package com.allalix.jphero.module.xkd.module.tzcq;

import android.content.res.Resources;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalix.jphero.R;

public class TzcqActivity$$ViewBinder<T extends TzcqActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that names the method if the id is missing from the
    // layout, so every listed view must exist there.
    view = finder.findRequiredView(source, R.id.new_tab_radioButton, "method 'onCheckedChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheckedChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.hot_tab_radioButton, "method 'onCheckedChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheckedChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.backButton, "method 'onBackButton'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // handled, so a rapid double tap does not run the handler twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onBackButton();
        }
      });
    view = finder.findRequiredView(source, R.id.searchButton, "method 'onSearchButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSearchButton();
        }
      });
    view = finder.findRequiredView(source, R.id.create_button, "method 'onCreateButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCreateButton();
        }
      });
    // Colours are resolved once, at bind time. onCheckedChanged reads these fields, so binding
    // must finish before any tab change is handled.
    Resources res = finder.getContext(source).getResources();
    target.base_text_blue = res.getColor(R.color.base_text_blue);
    target.white = res.getColor(R.color.white);
  }

  /**
   * Nothing to clear, because no view references are stored on the target.
   */
  @Override public void unbind(T target) {
  }
}
