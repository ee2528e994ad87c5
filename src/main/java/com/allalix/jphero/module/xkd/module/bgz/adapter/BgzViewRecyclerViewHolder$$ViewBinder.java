/*
 * Connects BgzViewRecyclerViewHolder's views to the row layout and to its three click handlers.
 * bind finds each required view by resource id and casts it into the matching field. For the like,
 * collect and chat views it also attaches a DebouncingOnClickListener that calls the holder's
 * handler. unbind nulls the nine fields, and the click listeners stay on the views.
 */
package com.allalix.jphero.module.xkd.module.bgz.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalix.jphero.R;

public class BgzViewRecyclerViewHolder$$ViewBinder<T extends BgzViewRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup, including the chat view, which only receives a listener.
    View view;
    view = finder.findRequiredView(source, R.id.user_avatar_imageView, "field 'user_avatar_imageView'");
    target.user_avatar_imageView = finder.castView(view, R.id.user_avatar_imageView, "field 'user_avatar_imageView'");
    view = finder.findRequiredView(source, R.id.user_name_textView, "field 'user_name_textView'");
    target.user_name_textView = finder.castView(view, R.id.user_name_textView, "field 'user_name_textView'");
    view = finder.findRequiredView(source, R.id.create_day_textView, "field 'create_day_textView'");
    target.create_day_textView = finder.castView(view, R.id.create_day_textView, "field 'create_day_textView'");
    view = finder.findRequiredView(source, R.id.content_textView, "field 'content_textView'");
    target.content_textView = finder.castView(view, R.id.content_textView, "field 'content_textView'");
    // The description names both the field and the handler, so a missing view reports both in the
    // failure message.
    view = finder.findRequiredView(source, R.id.article_view_zan_CheckBox, "field 'article_view_zan_CheckBox' and method 'onViewZanCheckBox'");
    target.article_view_zan_CheckBox = finder.castView(view, R.id.article_view_zan_CheckBox, "field 'article_view_zan_CheckBox'");
    // DebouncingOnClickListener ignores a click that arrives before its reset is posted back on
    // the main thread, so a fast double tap sends one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewZanCheckBox();
      }
    });
    // The comment CheckBox and the comment TextView get fields here but no listener.
    view = finder.findRequiredView(source, R.id.article_view_comment_CheckBox, "field 'article_view_comment_CheckBox'");
    target.article_view_comment_CheckBox = finder.castView(view, R.id.article_view_comment_CheckBox, "field 'article_view_comment_CheckBox'");
    view = finder.findRequiredView(source, R.id.article_view_collect_CheckBox, "field 'article_view_collect_CheckBox' and method 'onViewCollectCheckBox'");
    target.article_view_collect_CheckBox = finder.castView(view, R.id.article_view_collect_CheckBox, "field 'article_view_collect_CheckBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCollectCheckBox();
      }
    });
    view = finder.findRequiredView(source, R.id.article_view_comment_TextView, "field 'article_view_comment_TextView'");
    target.article_view_comment_TextView = finder.castView(view, R.id.article_view_comment_TextView, "field 'article_view_comment_TextView'");
    view = finder.findRequiredView(source, R.id.content_image_recyclerView, "field 'content_image_recyclerView'");
    target.content_image_recyclerView = finder.castView(view, R.id.content_image_recyclerView, "field 'content_image_recyclerView'");
    // The chat view is bound only for its click and has no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.article_chat_CheckBox, "method 'onArticle_chat_CheckBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArticle_chat_CheckBox();
      }
    });
  }

  /**
   * Clears the nine field references set in bind and leaves the view listeners in place.
   */
  @Override
  public void unbind(T target) {
    target.user_avatar_imageView = null;
    target.user_name_textView = null;
    target.create_day_textView = null;
    target.content_textView = null;
    target.article_view_zan_CheckBox = null;
    target.article_view_comment_CheckBox = null;
    target.article_view_collect_CheckBox = null;
    target.article_view_comment_TextView = null;
    target.content_image_recyclerView = null;
  }
}
