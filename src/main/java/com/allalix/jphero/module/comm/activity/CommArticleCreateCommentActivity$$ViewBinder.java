/*
 * Connects CommArticleCreateCommentActivity's annotated fields and click methods to views in its
 * layout by id. bind looks up each view with findRequiredView, which fails at once, naming the
 * field or method, if an id is absent. unbind sets the three fields back to null.
 */
package com.allalix.jphero.module.comm.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalix.jphero.R;

/**
 * Binds the text field, the send button, the image grid and the back button; send and back use
 * debouncing listeners, so one tap sends one comment.
 */
public class CommArticleCreateCommentActivity$$ViewBinder<T extends CommArticleCreateCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.article_content_textView, "field 'contentTextView'");
    target.contentTextView = finder.castView(view, R.id.article_content_textView, "field 'contentTextView'");
    view = finder.findRequiredView(source, R.id.reportButton, "field 'reportButton' and method 'onReportButton'");
    target.reportButton = finder.castView(view, R.id.reportButton, "field 'reportButton'");
    // ButterKnife's debouncing listener ignores further debounced clicks until the next frame, so
    // a double tap calls onReportButton only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onReportButton();
      }
    });
    view = finder.findRequiredView(source, R.id.img_recyclerView, "field 'img_recyclerView'");
    target.img_recyclerView = finder.castView(view, R.id.img_recyclerView, "field 'img_recyclerView'");
    // The back button gets only a click listener and no field, which is why unbind does not touch
    // it.
    view = finder.findRequiredView(source, R.id.backButton, "method 'onBackButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackButton();
      }
    });
  }

  @Override public void unbind(T target) {
    // Listeners stay on the views; only the activity's references are dropped.
    target.contentTextView = null;
    target.reportButton = null;
    target.img_recyclerView = null;
  }
}
