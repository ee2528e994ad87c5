/*
 * Finds the back button in AgreementActivity's layout and routes its debounced clicks to
 * onBackButton, which closes the screen.
 */
package com.allalix.jphero.module.register;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalix.jphero.R;

/**
 * Wires the back button; AgreementActivity has no bound fields.
 */
public class AgreementActivity$$ViewBinder<T extends AgreementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.backButton, "method 'onBackButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackButton();
      }
    });
  }

  /**
   * There is nothing to clear, because bind sets no fields on the target.
   */
  @Override public void unbind(T target) {
  }
}
