/*
 * Connects the seven view fields of BgzArticleCommentRecyclerViewHolder to views in its row
 * layout: bind looks each id up in the given source through the ButterKnife Finder and casts it to
 * the field's type, and unbind clears the same fields so the holder stops pointing at those views.
 */
package com.allalix.jphero.module.xkd.module.bgz.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.allalix.jphero.R;

public class BgzArticleCommentRecyclerViewHolder$$ViewBinder<T extends com.allalix.jphero.module.xkd.module.bgz.adapter.BgzArticleCommentRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the quoted field when the id is absent, so
    // each of these seven ids must exist in the holder's layout.
    view = finder.findRequiredView(source, R.id.user_avatar_imageView, "field 'user_avatar_imageView'");
    target.user_avatar_imageView = finder.castView(view, R.id.user_avatar_imageView, "field 'user_avatar_imageView'");
    view = finder.findRequiredView(source, R.id.content_image_recyclerView, "field 'content_image_recyclerView'");
    target.content_image_recyclerView = finder.castView(view, R.id.content_image_recyclerView, "field 'content_image_recyclerView'");
    view = finder.findRequiredView(source, R.id.user_name_textView, "field 'user_name_textView'");
    target.user_name_textView = finder.castView(view, R.id.user_name_textView, "field 'user_name_textView'");
    view = finder.findRequiredView(source, R.id.time_ago_textView, "field 'time_ago_textView'");
    target.time_ago_textView = finder.castView(view, R.id.time_ago_textView, "field 'time_ago_textView'");
    view = finder.findRequiredView(source, R.id.zan_imageView, "field 'zanImageView'");
    target.zanImageView = finder.castView(view, R.id.zan_imageView, "field 'zanImageView'");
    view = finder.findRequiredView(source, R.id.zan_textView, "field 'zanTextView'");
    target.zanTextView = finder.castView(view, R.id.zan_textView, "field 'zanTextView'");
    view = finder.findRequiredView(source, R.id.content_textView, "field 'content_textView'");
    target.content_textView = finder.castView(view, R.id.content_textView, "field 'content_textView'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind set; a field added to bind must also be cleared here.
    target.user_avatar_imageView = null;
    target.content_image_recyclerView = null;
    target.user_name_textView = null;
    target.time_ago_textView = null;
    target.zanImageView = null;
    target.zanTextView = null;
    target.content_textView = null;
  }
}
