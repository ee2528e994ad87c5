/*
 * Attaches WelcomeActivity's three button click handlers by resource id. There are no fields to
 * bind, so unbind has nothing to clear.
 */
package com.allalix.jphero.module.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalix.jphero.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_btn, "method 'onLoginBtn'");
    // Debounced, so a repeated tap that arrives before the first one is processed is dropped,
    // which avoids launching the same activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLoginBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.who_look_btn, "method 'onWhoLookBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onWhoLookBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.create_account_btn, "method 'onCreateAccountBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCreateAccountBtn();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
