/*
 * Binds UserReleaseActivity's title, tab bar and horizontal pager by id into its package-visible
 * fields. It also attaches a debounced listener on the back button that calls onBackButton. Each
 * findRequiredView call fails when its id is absent from the layout, and the quoted description
 * names the field or method in that error. unbind nulls the three view fields; the back-button
 * listener stays on its view.
 */
package com.allalix.jphero.module.user;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalix.jphero.R;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

public class UserReleaseActivity$$ViewBinder<T extends UserReleaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_textView, "field 'title_textView'");
    target.title_textView = finder.castView(view, R.id.title_textView, "field 'title_textView'");
    view = finder.findRequiredView(source, R.id.user_home_TabLayout, "field 'user_home_TabLayout'");
    target.user_home_TabLayout = finder.castView(view, R.id.user_home_TabLayout, "field 'user_home_TabLayout'");
    view = finder.findRequiredView(source, R.id.user_home_RecyclerViewPager, "field 'user_home_RecyclerViewPager'");
    target.user_home_RecyclerViewPager = finder.castView(view, R.id.user_home_RecyclerViewPager, "field 'user_home_RecyclerViewPager'");
    view = finder.findRequiredView(source, R.id.backButton, "method 'onBackButton'");
    // Debouncing drops a click that follows an earlier one too quickly, so a double tap calls
    // onBackButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBackButton();
      }
    });
  }

  @Override public void unbind(T target) {
    target.title_textView = null;
    target.user_home_TabLayout = null;
    target.user_home_RecyclerViewPager = null;
  }
}
