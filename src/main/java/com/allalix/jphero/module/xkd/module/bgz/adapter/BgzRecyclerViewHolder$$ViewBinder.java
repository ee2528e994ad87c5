/*
 * Connects the BgzRecyclerViewHolder's eight view fields to the row layout and clears them again.
 * bind finds each view in source through the Finder by its resource id, casts it to the field's
 * type and stores it on the target, and unbind sets the same eight fields back to null. Every
 * lookup is required, so a layout missing any of these ids fails at bind with the field named in
 * the description string.
 */
package com.allalix.jphero.module.xkd.module.bgz.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.allalix.jphero.R;

public class BgzRecyclerViewHolder$$ViewBinder<T extends BgzRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and only carries the found view into the cast on the
    // next line.
    View view;
    view = finder.findRequiredView(source, R.id.user_avatar_imageView, "field 'user_avatar_imageView'");
    target.user_avatar_imageView = finder.castView(view, R.id.user_avatar_imageView, "field 'user_avatar_imageView'");
    view = finder.findRequiredView(source, R.id.content_image_recyclerView, "field 'content_image_recyclerView'");
    target.content_image_recyclerView = finder.castView(view, R.id.content_image_recyclerView, "field 'content_image_recyclerView'");
    view = finder.findRequiredView(source, R.id.content_city_textView, "field 'content_city_textView'");
    target.content_city_textView = finder.castView(view, R.id.content_city_textView, "field 'content_city_textView'");
    view = finder.findRequiredView(source, R.id.time_ago_textView, "field 'time_ago_textView'");
    target.time_ago_textView = finder.castView(view, R.id.time_ago_textView, "field 'time_ago_textView'");
    view = finder.findRequiredView(source, R.id.content_title_textView, "field 'content_title_textView'");
    target.content_title_textView = finder.castView(view, R.id.content_title_textView, "field 'content_title_textView'");
    view = finder.findRequiredView(source, R.id.nick_name_textView, "field 'nick_name_textView'");
    target.nick_name_textView = finder.castView(view, R.id.nick_name_textView, "field 'nick_name_textView'");
    view = finder.findRequiredView(source, R.id.view_textView, "field 'view_textView'");
    target.view_textView = finder.castView(view, R.id.view_textView, "field 'view_textView'");
    view = finder.findRequiredView(source, R.id.comment_textView, "field 'comment_textView'");
    target.comment_textView = finder.castView(view, R.id.comment_textView, "field 'comment_textView'");
  }

  /**
   * Releases the view references only; the target's other fields, such as its image adapter, are
   * left untouched.
   */
  @Override
  public void unbind(T target) {
    target.user_avatar_imageView = null;
    target.content_image_recyclerView = null;
    target.content_city_textView = null;
    target.time_ago_textView = null;
    target.content_title_textView = null;
    target.nick_name_textView = null;
    target.view_textView = null;
    target.comment_textView = null;
  }
}
