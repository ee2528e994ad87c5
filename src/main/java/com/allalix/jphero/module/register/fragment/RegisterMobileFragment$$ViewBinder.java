/*
 * Connects a RegisterMobileFragment to its inflated layout and undoes it again. bind looks up each
 * view by id inside source and fills four fields on the fragment. It also attaches listeners that
 * forward typing and clicks to the fragment's handlers. unbind resets those fields, so the
 * handlers depend on bind having run first.
 */
package com.allalix.jphero.module.register.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalix.jphero.R;

public class RegisterMobileFragment$$ViewBinder<T extends RegisterMobileFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If source lacks this id, findRequiredView throws, and its message is built from the
    // description string, so binding stops before any later view is wired.
    view = finder.findRequiredView(source, R.id.register_mobile_editText, "field 'mobileEditText' and method 'onMobileChanged'");
    target.mobileEditText = finder.castView(view, R.id.register_mobile_editText, "field 'mobileEditText'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onMobileChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.register_code_editText, "field 'codeEditText'");
    target.codeEditText = finder.castView(view, R.id.register_code_editText, "field 'codeEditText'");
    view = finder.findRequiredView(source, R.id.get_code_Button, "field 'getCodeTextView' and method 'onGetCodeButton'");
    target.getCodeTextView = finder.castView(view, R.id.get_code_Button, "field 'getCodeTextView'");
    // The debouncing listener ignores a click while the re-enable step posted by the previous
    // accepted click is still pending, so rapid taps call onGetCodeButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetCodeButton();
      }
    });
    view = finder.findRequiredView(source, R.id.register_password_editText, "field 'passwordEditText'");
    target.passwordEditText = finder.castView(view, R.id.register_password_editText, "field 'passwordEditText'");
    // The agreement link and, below, the register button are bound only to methods, so no field
    // exists for unbind to reset.
    view = finder.findRequiredView(source, R.id.agreement_textView, "method 'onAgreementTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreementTextView();
      }
    });
    view = finder.findRequiredView(source, R.id.register_go_button, "method 'onRegisterGoButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterGoButton();
      }
    });
  }

  /**
   * Clears just the four fields that bind assigned; the listeners attached in bind remain on their
   * views.
   */
  @Override public void unbind(T target) {
    target.mobileEditText = null;
    target.codeEditText = null;
    target.getCodeTextView = null;
    target.passwordEditText = null;
  }
}
