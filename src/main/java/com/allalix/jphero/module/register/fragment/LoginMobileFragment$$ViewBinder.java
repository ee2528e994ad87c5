/*
 * Connects LoginMobileFragment's fields and handlers to views in its layout by id. Every change to
 * the mobile or password field passes the field's whole current text to onMobileChanged or
 * onPasswordChanged. The login button and the forget-password text call their handlers through
 * debouncing listeners. findRequiredView fails during bind if any of the five ids is missing, and
 * unbind clears only the four fields.
 */
package com.allalix.jphero.module.register.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalix.jphero.R;

/**
 * Binds the views of LoginMobileFragment; the two text fields forward onTextChanged and the two
 * clickable views use debouncing listeners.
 */
public class LoginMobileFragment$$ViewBinder<T extends LoginMobileFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_mobile_editText, "field 'mobileEditText' and method 'onMobileChanged'");
    target.mobileEditText = finder.castView(view, R.id.login_mobile_editText, "field 'mobileEditText'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // s is the full text after the change, not just the inserted characters. The start, before
      // and count arguments are dropped, and text set from code triggers this call too.
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onMobileChanged(s);
      }

      // Only onTextChanged is forwarded; the before and after callbacks do nothing.
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.login_password_editText, "field 'passwordEditText' and method 'onPasswordChanged'");
    target.passwordEditText = finder.castView(view, R.id.login_password_editText, "field 'passwordEditText'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPasswordChanged(s);
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    // The success image is only bound as a field; it gets no listener here.
    view = finder.findRequiredView(source, R.id.mobile_success_imageView, "field 'mobileSuccessImageView'");
    target.mobileSuccessImageView = finder.castView(view, R.id.mobile_success_imageView, "field 'mobileSuccessImageView'");
    view = finder.findRequiredView(source, R.id.login_go_button, "field 'loginGoButton' and method 'onLoginGoButton'");
    target.loginGoButton = finder.castView(view, R.id.login_go_button, "field 'loginGoButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLoginGoButton();
      }
    });
    // The forget-password text gets only a click handler and no field.
    view = finder.findRequiredView(source, R.id.forget_password_textView, "method 'onForgetPasswordTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onForgetPasswordTextView();
      }
    });
  }

  /**
   * The text watchers and click listeners stay attached to the views; only the fragment's
   * references are cleared.
   */
  @Override public void unbind(T target) {
    target.mobileEditText = null;
    target.passwordEditText = null;
    target.mobileSuccessImageView = null;
    target.loginGoButton = null;
  }
}
