/*
 * Connects the search screen's views and colors to the activity's fields and handlers. It looks up
 * the query field, then attaches checked-change listeners to both tab radio buttons that forward
 * to one shared handler. It attaches debounced click listeners to the back and search controls and
 * reads two color resources into int fields. bind must run before the activity touches any of
 * these, and unbind clears only the query field, leaving listeners and colors in place.
 */
package com.allalix.jphero.module.search;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalix.jphero.R;

// Generated code from Butter Knife. Do not modify!
public class SearchArticleAndUserActivity$$ViewBinder<T extends SearchArticleAndUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the string only labels that
    // error.
    view = finder.findRequiredView(source, R.id.query_EditText, "field 'query_EditText'");
    target.query_EditText = finder.castView(view, R.id.query_EditText, "field 'query_EditText'");
    // Both radio buttons send their events to the same target method, which tells them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.new_tab_radioButton, "method 'onCheckedChanged'");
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
    view = finder.findRequiredView(source, R.id.hot_tab_radioButton, "method 'onCheckedChanged'");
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
    view = finder.findRequiredView(source, R.id.search_textView, "method 'onSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onSearch();
        }
      });
    // Colors are resolved once from the source's context resources and stored as plain ints on the
    // target.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target. base_text_blue = res.getColor(R.color.base_text_blue);
    target. white = res.getColor(R.color.white);
  }

  @Override public void unbind(T target) {
    target.query_EditText = null;
  }
}
