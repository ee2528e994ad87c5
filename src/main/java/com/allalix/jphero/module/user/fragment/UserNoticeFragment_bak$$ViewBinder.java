/*
 * ButterKnife binder for the notice fragment. bind finds the required recycler view by id, casts
 * it and stores it in the target's field, and binding fails if that view is missing. unbind clears
 * the field.
 */
package com.allalix.jphero.module.user.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.allalix.jphero.R;

public class UserNoticeFragment_bak$$ViewBinder<T extends UserNoticeFragment_bak> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_notice_recyclerView, "field 'user_notice_recyclerView'");
    target.user_notice_recyclerView = finder.castView(view, R.id.user_notice_recyclerView, "field 'user_notice_recyclerView'");
  }

  @Override public void unbind(T target) {
    target.user_notice_recyclerView = null;
  }
}
