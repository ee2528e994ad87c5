/*
 * Binds the ButterKnife fields of the following/fans row holder. bind finds the avatar image view
 * and the type text view by id in source, casts each to its field type and stores it in the
 * holder. findRequiredView makes binding fail when either view is missing. unbind nulls both
 * fields so the holder lets go of the views.
 */
package com.allalix.jphero.module.user.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.allalix.jphero.R;

public class UserFollowingAndFansListFragment$ViewHolder$$ViewBinder<T extends UserFollowingAndFansListFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_avatar_imageView, "field 'user_avatar_imageView'");
    target.user_avatar_imageView = finder.castView(view, R.id.user_avatar_imageView, "field 'user_avatar_imageView'");
    view = finder.findRequiredView(source, R.id.type_TextView, "field 'type_TextView'");
    target.type_TextView = finder.castView(view, R.id.type_TextView, "field 'type_TextView'");
  }

  @Override public void unbind(T target) {
    target.user_avatar_imageView = null;
    target.type_TextView = null;
  }
}
