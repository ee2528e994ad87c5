/*
 * Binds BgzCommentActivity's content field, report button and image grid. It wires the report and
 * back buttons to their handler methods through debouncing click listeners.
 */
package com.allalix.jphero.module.xkd.module.bgz;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalix.jphero.R;

public class BgzCommentActivity$$ViewBinder<T extends BgzCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is not in the activity's layout, so every bound id must be
    // present.
    view = finder.findRequiredView(source, R.id.article_content_textView, "field 'contentTextView'");
    target.contentTextView = finder.castView(view, R.id.article_content_textView, "field 'contentTextView'");
    // The report view is both stored in a field and given a click listener; the activity uses the
    // field to enable it in init.
    view = finder.findRequiredView(source, R.id.reportButton, "field 'reportButton' and method 'onREportButton'");
    target.reportButton = finder.castView(view, R.id.reportButton, "field 'reportButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onREportButton();
      }
    });
    view = finder.findRequiredView(source, R.id.img_recyclerView, "field 'img_recyclerView'");
    target.img_recyclerView = finder.castView(view, R.id.img_recyclerView, "field 'img_recyclerView'");
    view = finder.findRequiredView(source, R.id.backButton, "method 'onBackButton'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackButton();
      }
    });
  }

  /**
   * Clears the three view fields; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.contentTextView = null;
    target.reportButton = null;
    target.img_recyclerView = null;
  }
}
