/*
 * Wires the four view fields of the holder in this package to views with matching ids under the
 * given source, and clears them again. bind locates each id with findRequiredView, which reports a
 * missing view using the quoted field description, then casts it to the field's type; unbind nulls
 * all four fields so the holder no longer keeps the views.
 */
package com.allalix.jphero.module.sgbwy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.allalix.jphero.R;

public class SgbwyViewRecyclerViewHolder$$ViewBinder<T extends com.allalix.jphero.module.sgbwy.adapter.SgbwyViewRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must be present in the item layout; bind fails at the first one that is not found.
    view = finder.findRequiredView(source, R.id.content_imageView, "field 'contentImageView'");
    target.contentImageView = finder.castView(view, R.id.content_imageView, "field 'contentImageView'");
    view = finder.findRequiredView(source, R.id.content_title_textView, "field 'content_title_textView'");
    target.content_title_textView = finder.castView(view, R.id.content_title_textView, "field 'content_title_textView'");
    view = finder.findRequiredView(source, R.id.content_textView, "field 'content_textView'");
    target.content_textView = finder.castView(view, R.id.content_textView, "field 'content_textView'");
    view = finder.findRequiredView(source, R.id.article_view_comment_TextView, "field 'article_view_comment_TextView'");
    target.article_view_comment_TextView = finder.castView(view, R.id.article_view_comment_TextView, "field 'article_view_comment_TextView'");
  }

  @Override
  public void unbind(T target) {
    // Resets exactly the fields that bind assigned.
    target.contentImageView = null;
    target.content_title_textView = null;
    target.content_textView = null;
    target.article_view_comment_TextView = null;
  }
}
