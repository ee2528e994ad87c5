/*
 * Connects the six views of ArticleCommentRecyclerViewHolder to its item layout and releases them:
 * avatar, name, time, like icon, like count and content. Each id is fetched with findRequiredView,
 * which throws when the view is absent. castView then converts it to the field's declared type,
 * for example SimpleDraweeView for the avatar.
 */
package com.allalix.jphero.module.comm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.allalix.jphero.R;

public class ArticleCommentRecyclerViewHolder$$ViewBinder<T extends com.allalix.jphero.module.comm.adapter.ArticleCommentRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only labels the field in the failure message.
    view = finder.findRequiredView(source, R.id.user_avatar_imageView, "field 'user_avatar_imageView'");
    target.user_avatar_imageView = finder.castView(view, R.id.user_avatar_imageView, "field 'user_avatar_imageView'");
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

  /**
   * Nulling the fields drops the holder's references to the row's views, so it must be bound again
   * before those fields are used.
   */
  @Override public void unbind(T target) {
    target.user_avatar_imageView = null;
    target.user_name_textView = null;
    target.time_ago_textView = null;
    target.zanImageView = null;
    target.zanTextView = null;
    target.content_textView = null;
  }
}
