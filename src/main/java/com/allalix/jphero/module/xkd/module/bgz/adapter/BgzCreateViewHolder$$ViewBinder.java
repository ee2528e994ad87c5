/*
 * Links BgzCreateViewHolder's imageView field to the content_imageView view of its row in bind,
 * failing if the id is missing, and clears the field in unbind.
 */
package com.allalix.jphero.module.xkd.module.bgz.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.allalix.jphero.R;

public class BgzCreateViewHolder$$ViewBinder<T extends com.allalix.jphero.module.xkd.module.bgz.adapter.BgzCreateViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.content_imageView, "field 'imageView'");
  }

  @Override
  public void unbind(T target) {
    target.imageView = null;
  }
}
