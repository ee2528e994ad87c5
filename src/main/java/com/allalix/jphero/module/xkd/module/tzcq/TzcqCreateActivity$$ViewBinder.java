/*
 * Connects TzcqCreateActivity to its layout. The title and content fields, the image view and the
 * report button are looked up and stored on the activity, and click handlers go on the image view,
 * the report button and the back button. unbind clears the stored references.
 */
package com.allalix.jphero.module.xkd.module.tzcq;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalix.jphero.R;

public class TzcqCreateActivity$$ViewBinder<T extends TzcqCreateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not of the
    // field's type. Both messages name the field.
    view = finder.findRequiredView(source, R.id.article_title_textView, "field 'titleTextVew'");
    target.titleTextVew = finder.castView(view, R.id.article_title_textView, "field 'titleTextVew'");
    view = finder.findRequiredView(source, R.id.article_content_textView, "field 'contextTextView'");
    target.contextTextView = finder.castView(view, R.id.article_content_textView, "field 'contextTextView'");
    // The image view is both stored and clickable, so a single lookup serves the field and the
    // handler.
    view = finder.findRequiredView(source, R.id.article_imageView, "field 'article_imageView' and method 'onArticleImageView'");
    target.article_imageView = finder.castView(view, R.id.article_imageView, "field 'article_imageView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onArticleImageView();
        }
      });
    view = finder.findRequiredView(source, R.id.reportButton, "field 'reportButton' and method 'onREportButton'");
    target.reportButton = finder.castView(view, R.id.reportButton, "field 'reportButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onREportButton();
        }
      });
    view = finder.findRequiredView(source, R.id.backButton, "method 'onBackButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onBackButton();
        }
      });
  }

  /**
   * The back button is not stored, so only the four bound fields are nulled here.
   */
  @Override public void unbind(T target) {
    target.titleTextVew = null;
    target.contextTextView = null;
    target.article_imageView = null;
    target.reportButton = null;
  }
}
