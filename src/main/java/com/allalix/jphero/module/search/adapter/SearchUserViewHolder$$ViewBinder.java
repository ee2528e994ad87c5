/*
 * Looks up the avatar and nickname views inside a user row and assigns them to the holder's
 * fields; unbind clears both. bind runs when the holder's constructor calls ButterKnife.bind.
 */
package com.allalix.jphero.module.search.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.allalix.jphero.R;

// Generated code from Butter Knife. Do not modify!
public class SearchUserViewHolder$$ViewBinder<T extends SearchUserViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required, so a row layout lacking either id makes binding fail.
    view = finder.findRequiredView(source, R.id.avatar_imageView, "field 'avatar_imageView'");
    target.avatar_imageView = finder.castView(view, R.id.avatar_imageView, "field 'avatar_imageView'");
    view = finder.findRequiredView(source, R.id.nick_name_textView, "field 'nick_name_textView'");
    target.nick_name_textView = finder.castView(view, R.id.nick_name_textView, "field 'nick_name_textView'");
  }

  @Override public void unbind(T target) {
    target.avatar_imageView = null;
    target.nick_name_textView = null;
  }
}
