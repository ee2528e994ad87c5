/*
 * On bind, finds the view with id list_recyclerView in the source and assigns it to the target
 * fragment's field. On unbind, clears that field so the fragment keeps no view reference.
 */
package com.allalix.jphero.module.search.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.allalix.jphero.R;

public class SearchListFragment$$ViewBinder<T extends SearchListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Butter Knife throws if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.list_recyclerView, "field 'list_recyclerView'");
    target.list_recyclerView = finder.castView(view, R.id.list_recyclerView, "field 'list_recyclerView'");
  }

  @Override public void unbind(T target) {
    target.list_recyclerView = null;
  }
}
