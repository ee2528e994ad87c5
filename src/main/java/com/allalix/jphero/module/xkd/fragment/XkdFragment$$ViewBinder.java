/*
 * Binds XkdFragment to its inflated views with ButterKnife: the banner view goes into the
 * fragment's field, and four buttons get debouncing click listeners that call the fragment's
 * handler methods.
 */
package com.allalix.jphero.module.xkd.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalix.jphero.R;

public class XkdFragment$$ViewBinder<T extends XkdFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, so every id bound here must
    // exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.main_convenientBanner, "field 'mainConvenientBanner'");
    target.mainConvenientBanner = finder.castView(view, R.id.main_convenientBanner, "field 'mainConvenientBanner'");
    view = finder.findRequiredView(source, R.id.tzcqButton, "method 'onTzcqButton'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTzcqButton();
      }
    });
    view = finder.findRequiredView(source, R.id.emdgButton, "method 'onEmdgButton'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEmdgButton();
      }
    });
    view = finder.findRequiredView(source, R.id.bgzButton, "method 'onBgzButton'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBgzButton();
      }
    });
    view = finder.findRequiredView(source, R.id.rock_button, "method 'onRockButton'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRockButton();
      }
    });
  }

  /**
   * Only the banner field is cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mainConvenientBanner = null;
  }
}
