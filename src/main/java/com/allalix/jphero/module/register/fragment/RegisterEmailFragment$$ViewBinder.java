/*
 * Connects a RegisterEmailFragment's views to its fields and handlers. bind looks up five views in
 * source by id and stores four of them in target fields. It forwards edits of the email and
 * password fields to onEmailChanged and onPasswrodChanged, and routes clicks on the go button and
 * the agreement view to onRegisterGoButton and onAgreementTextView. unbind clears the four fields.
 */
package com.allalix.jphero.module.register.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalix.jphero.R;

public class RegisterEmailFragment$$ViewBinder<T extends RegisterEmailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when source has no view with this id. The quoted text only labels
    // that failure.
    view = finder.findRequiredView(source, R.id.register_email_editText, "field 'mailEditText' and method 'onEmailChanged'");
    target.mailEditText = finder.castView(view, R.id.register_email_editText, "field 'mailEditText'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // Only onTextChanged does any work, and it passes the whole current text on every edit.
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEmailChanged(s);
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.register_password_editText, "field 'passwordEditText' and method 'onPasswrodChanged'");
    target.passwordEditText = finder.castView(view, R.id.register_password_editText, "field 'passwordEditText'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPasswrodChanged(s);
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.register_go_button, "field 'goButton' and method 'onRegisterGoButton'");
    target.goButton = finder.castView(view, R.id.register_go_button, "field 'goButton'");
    // The debouncing listener ignores a click that arrives before the main thread re-arms it, so a
    // quick repeat of the same tap posts no second register request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRegisterGoButton();
      }
    });
    view = finder.findRequiredView(source, R.id.email_success_imageView, "field 'emailSuccessImageView'");
    target.emailSuccessImageView = finder.castView(view, R.id.email_success_imageView, "field 'emailSuccessImageView'");
    // The agreement view gets a handler but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.agreement_textView, "method 'onAgreementTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAgreementTextView();
      }
    });
  }

  /**
   * The listeners added in bind stay on the views. Only the fragment's references are dropped.
   */
  @Override public void unbind(T target) {
    target.mailEditText = null;
    target.passwordEditText = null;
    target.goButton = null;
    target.emailSuccessImageView = null;
  }
}
