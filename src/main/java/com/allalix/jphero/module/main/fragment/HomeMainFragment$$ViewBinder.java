/*
 * Binds the fragment's ProgressBar: bind finds the required homeListPadding view, throwing if the
 * id is absent, and stores it in the field; unbind clears the field again.
 */
package com.allalix.jphero.module.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.allalix.jphero.R;

public class HomeMainFragment$$ViewBinder<T extends com.allalix.jphero.module.main.fragment.HomeMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.homeListPadding, "field 'homeListPadding'");
    target.homeListPadding = finder.castView(view, R.id.homeListPadding, "field 'homeListPadding'");
  }

  @Override public void unbind(T target) {
    target.homeListPadding = null;
  }
}
