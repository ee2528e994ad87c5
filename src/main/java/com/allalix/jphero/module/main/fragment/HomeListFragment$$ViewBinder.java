/*
 * Binds HomeListFragment's pager and tab strip: bind finds the viewpager and tabs views, each
 * required so a missing id throws, and casts them into mTabContentRecyclerView and tabLayout;
 * unbind sets both fields back to null.
 */
package com.allalix.jphero.module.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.allalix.jphero.R;

public class HomeListFragment$$ViewBinder<T extends com.allalix.jphero.module.main.fragment.HomeListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mTabContentRecyclerView'");
    target.mTabContentRecyclerView = finder.castView(view, R.id.viewpager, "field 'mTabContentRecyclerView'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabs, "field 'tabLayout'");
  }

  @Override public void unbind(T target) {
    target.mTabContentRecyclerView = null;
    target.tabLayout = null;
  }
}
