/*
 * Generated ButterKnife binder that finds the PhotoDraweeView with id comm_touch_imageView, casts
 * it into the target's field on bind, and sets that field to null on unbind.
 */
package com.allalix.jphero.module.comm.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.allalix.jphero.R;

public class CommTouchImageActivity$$ViewBinder<T extends com.allalix.jphero.module.comm.activity.CommTouchImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comm_touch_imageView, "field 'comm_touch_imageView'");
    target.comm_touch_imageView = finder.castView(view, R.id.comm_touch_imageView, "field 'comm_touch_imageView'");
  }

  @Override public void unbind(T target) {
    target.comm_touch_imageView = null;
  }
}
