/*
 * Connects BgzCreateActivity's annotated view fields and click handlers to its layout. bind looks
 * up each view by id, casts it into the matching field, and attaches click listeners that call the
 * activity's handlers. unbind clears the fields.
 */
package com.allalix.jphero.module.xkd.module.bgz;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalix.jphero.R;

public class BgzCreateActivity$$ViewBinder<T extends com.allalix.jphero.module.xkd.module.bgz.BgzCreateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.article_content_textView, "field 'contentTextView'");
    target.contentTextView = finder.castView(view, R.id.article_content_textView, "field 'contentTextView'");
    // A single lookup feeds both the reportButton field and its click listener, so the quoted
    // description names both.
    view = finder.findRequiredView(source, R.id.reportButton, "field 'reportButton' and method 'onREportButton'");
    target.reportButton = finder.castView(view, R.id.reportButton, "field 'reportButton'");
    // The debouncing listener suppresses rapid repeated clicks, so onREportButton does not start
    // several posts from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onREportButton();
      }
    });
    view = finder.findRequiredView(source, R.id.img_recyclerView, "field 'img_recyclerView'");
    target.img_recyclerView = finder.castView(view, R.id.img_recyclerView, "field 'img_recyclerView'");
    // backButton gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.backButton, "method 'onBackButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButton();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three fields are nulled; the listeners stay attached to the views.
    target.contentTextView = null;
    target.reportButton = null;
    target.img_recyclerView = null;
  }
}
