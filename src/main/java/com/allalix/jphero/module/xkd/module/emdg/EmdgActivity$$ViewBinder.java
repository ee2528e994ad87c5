/*
 * Wires an EmdgActivity to its inflated views. bind looks up each required view by id in source
 * and stores the two tab radio buttons in the activity's fields. It routes their check changes to
 * onCheckedChanged, routes clicks on back, search and create to the matching methods, and reads
 * two colors into int fields. unbind clears only the radio button fields, so the listeners and the
 * colors stay set.
 */
package com.allalix.jphero.module.xkd.module.emdg;

import android.content.res.Resources;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalix.jphero.R;

public class EmdgActivity$$ViewBinder<T extends EmdgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description text names the field and method in the error that is raised when this id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.hot_tab_radioButton, "field 'hotTabRadioButton' and method 'onCheckedChanged'");
    target.hotTabRadioButton = finder.castView(view, R.id.hot_tab_radioButton, "field 'hotTabRadioButton'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          // Both tabs forward to this one target method, which tells them apart by the button's
          // id.
          target.onCheckedChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.new_tab_radioButton, "field 'newTabRadioButton' and method 'onCheckedChanged'");
    target.newTabRadioButton = finder.castView(view, R.id.new_tab_radioButton, "field 'newTabRadioButton'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.onCheckedChanged(p0, p1);
        }
      });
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
    view = finder.findRequiredView(source, R.id.searchButton, "method 'onSearchButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onSearchButton();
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
    // Colors are resolved from the Context of source at bind time, so base_text_blue and white
    // already hold color ints before any tab changes.
    Resources res = finder.getContext(source).getResources();
    target.base_text_blue = res.getColor(R.color.base_text_blue);
    target.white = res.getColor(R.color.white);
  }

  @Override public void unbind(T target) {
    target.hotTabRadioButton = null;
    target.newTabRadioButton = null;
  }
}
