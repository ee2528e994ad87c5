/*
 * Connects a LoginEmailFragment's views to its fields and handlers. bind looks up six views in
 * source by id and stores four in target fields. It forwards edits of the email and password
 * fields to onEmailChanged and onPasswordChanged, and routes clicks on the login and
 * forget-password views to onRegisterGoButton and onForgetPasswordTextView. unbind nulls the four
 * fields.
 */
package com.allalix.jphero.module.register.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalix.jphero.R;

public class LoginEmailFragment$$ViewBinder<T extends LoginEmailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if source has no view with the id. The quoted description is used only to
    // label that failure.
    view = finder.findRequiredView(source, R.id.login_email_editText, "field 'mailEditText' and method 'onEmailChanged'");
    target.mailEditText = finder.castView(view, R.id.login_email_editText, "field 'mailEditText'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // Every change passes the full current text, so the target rechecks the whole value each
      // time.
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEmailChanged(s);
      }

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
    view = finder.findRequiredView(source, R.id.email_success_imageView, "field 'emailSuccessImageView'");
    target.emailSuccessImageView = finder.castView(view, R.id.email_success_imageView, "field 'emailSuccessImageView'");
    view = finder.findRequiredView(source, R.id.login_go_button, "field 'loginGoButton' and method 'onRegisterGoButton'");
    target.loginGoButton = finder.castView(view, R.id.login_go_button, "field 'loginGoButton'");
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-arms it after
    // a click. This keeps the same tap from posting two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRegisterGoButton();
      }
    });
    view = finder.findRequiredView(source, R.id.forget_password_textView, "method 'onForgetPasswordTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onForgetPasswordTextView();
      }
    });
  }

  /**
   * The forget-password view was never stored, so only four references are cleared. The listeners
   * stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mailEditText = null;
    target.passwordEditText = null;
    target.emailSuccessImageView = null;
    target.loginGoButton = null;
  }
}
