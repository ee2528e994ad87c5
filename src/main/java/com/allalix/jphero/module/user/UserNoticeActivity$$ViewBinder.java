/*
 * Wires UserNoticeActivity's views from the layout. The title TextView is looked up by id and cast
 * into the activity's field. A click listener on the back button calls onBackButton. unbind clears
 * only the title field.
 */
package com.allalix.jphero.module.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalix.jphero.R;

/**
 * Binds the title and wires the back button.
 */
public class UserNoticeActivity$$ViewBinder<T extends UserNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_textView, "field 'title_textView'");
    target.title_textView = finder.castView(view, R.id.title_textView, "field 'title_textView'");
    view = finder.findRequiredView(source, R.id.backButton, "method 'onBackButton'");
    // DebouncingOnClickListener drops clicks that arrive right after an earlier one, so rapid taps
    // finish the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackButton();
      }
    });
  }

  @Override public void unbind(T target) {
    target.title_textView = null;
  }
}
