/*
 * Binds ResetPasswordActivity's two password fields to its fields and routes back and OK button
 * clicks to its handlers through debouncing listeners. Unbinding clears only the two password
 * field references.
 */
package com.allalix.jphero.module.register;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalix.jphero.R;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.new_password_again_editText, "field 'new_password_again_editText'");
    target.new_password_again_editText = (EditText) finder.castView(view, R.id.new_password_again_editText, "field 'new_password_again_editText'");
    view = finder.findRequiredView(source, R.id.new_password_editText, "field 'new_password_editText'");
    target.new_password_editText = (EditText) finder.castView(view, R.id.new_password_editText, "field 'new_password_editText'");
    // The back and OK buttons get no fields, only click listeners.
    view = finder.findRequiredView(source, R.id.backButton, "method 'onBackButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onBackButton();
        }
      });
    view = finder.findRequiredView(source, R.id.ok_button, "method 'onOkButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onOkButton();
        }
      });
  }

  @Override public void unbind(final T target) {
    target.new_password_again_editText = null;
    target.new_password_editText = null;
  }
}
