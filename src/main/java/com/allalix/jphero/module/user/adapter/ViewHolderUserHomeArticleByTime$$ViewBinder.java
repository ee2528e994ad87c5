/*
 * Binds the time-ordered article row's five TextView and SimpleDraweeView fields for ButterKnife.
 * Each view is required: findRequiredView fails with the given description if the id is absent,
 * and castView fails with it if the view is not of the field's type. unbind nulls every field
 * bound here.
 */
package com.allalix.jphero.module.user.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.allalix.jphero.R;

public class ViewHolderUserHomeArticleByTime$$ViewBinder<T extends ViewHolderUserHomeArticleByTime> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description strings exist only for those failure messages and name the field they feed.
    view = finder.findRequiredView(source, R.id.type_TextView, "field 'type_TextView'");
    target.type_TextView = finder.castView(view, R.id.type_TextView, "field 'type_TextView'");
    view = finder.findRequiredView(source, R.id.content_imageView, "field 'content_imageView'");
    target.content_imageView = finder.castView(view, R.id.content_imageView, "field 'content_imageView'");
    view = finder.findRequiredView(source, R.id.content_title_textView, "field 'content_title_textView'");
    target.content_title_textView = finder.castView(view, R.id.content_title_textView, "field 'content_title_textView'");
    view = finder.findRequiredView(source, R.id.content_textView, "field 'content_textView'");
    target.content_textView = finder.castView(view, R.id.content_textView, "field 'content_textView'");
    view = finder.findRequiredView(source, R.id.comment_and_view_textView, "field 'comment_and_view_textView'");
    target.comment_and_view_textView = finder.castView(view, R.id.comment_and_view_textView, "field 'comment_and_view_textView'");
  }

  /**
   * Clears the references so the holder stops pointing at its views.
   */
  @Override public void unbind(T target) {
    target.type_TextView = null;
    target.content_imageView = null;
    target.content_title_textView = null;
    target.content_textView = null;
    target.comment_and_view_textView = null;
  }
}
