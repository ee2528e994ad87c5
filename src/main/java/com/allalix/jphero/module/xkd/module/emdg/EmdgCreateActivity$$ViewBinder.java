/*
 * Wires an EmdgCreateActivity to its layout. bind fills the title and content EditText fields and
 * the reportButton field, and sends debounced clicks on that button and on backButton to
 * onREportButton and onBackButton. unbind clears the three fields and leaves the listeners set.
 */
package com.allalix.jphero.module.xkd.module.emdg;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalix.jphero.R;

public class EmdgCreateActivity$$ViewBinder<T extends EmdgCreateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.article_title_textView, "field 'titleTextVew'");
    target.titleTextVew = finder.castView(view, R.id.article_title_textView, "field 'titleTextVew'");
    view = finder.findRequiredView(source, R.id.article_content_textView, "field 'contextTextView'");
    target.contextTextView = finder.castView(view, R.id.article_content_textView, "field 'contextTextView'");
    // reportButton is bound both as a field and as a click target, so the same view holds the
    // reference and fires the submit.
    view = finder.findRequiredView(source, R.id.reportButton, "field 'reportButton' and method 'onREportButton'");
    target.reportButton = finder.castView(view, R.id.reportButton, "field 'reportButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onREportButton();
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
  }

  /**
   * Only the view fields are cleared; the click listeners still hold target.
   */
  @Override public void unbind(T target) {
    target.titleTextVew = null;
    target.contextTextView = null;
    target.reportButton = null;
  }
}
