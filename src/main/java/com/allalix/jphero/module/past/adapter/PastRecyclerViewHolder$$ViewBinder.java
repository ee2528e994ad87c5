/*
 * Connects PastRecyclerViewHolder to its row view through ButterKnife. bind finds
 * create_day_textView by id and stores it in the holder's field, and unbind sets that field back
 * to null.
 */
package com.allalix.jphero.module.past.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allalix.jphero.R;

public class PastRecyclerViewHolder$$ViewBinder<T extends PastRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field if the row layout has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.create_day_textView, "field 'create_day_textView'");
    target.create_day_textView = finder.castView(view, R.id.create_day_textView, "field 'create_day_textView'");
  }

  @Override public void unbind(T target) {
    target.create_day_textView = null;
  }
}
