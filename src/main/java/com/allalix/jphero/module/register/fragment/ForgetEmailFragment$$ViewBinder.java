/*
 * Connects a ForgetEmailFragment's views to its fields and handlers. bind looks up four views in
 * source by id, stores three of them in the target's fields, and attaches a text watcher and two
 * click listeners that call back into the target; unbind clears the three fields again.
 */
package com.allalix.jphero.module.register.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalix.jphero.R;

public class ForgetEmailFragment$$ViewBinder<T extends ForgetEmailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when source has no view with this id; the quoted description only
    // labels the field and method in that failure.
    view = finder.findRequiredView(source, R.id.register_email_editText, "field 'emailEditText' and method 'onMobileChanged'");
    target.emailEditText = finder.castView(view, R.id.register_email_editText, "field 'emailEditText'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // Only onTextChanged forwards to the target, so onMobileChanged receives the full current
      // text after every edit.
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onMobileChanged(s);
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.register_code_editText, "field 'codeEditText'");
    target.codeEditText = finder.castView(view, R.id.register_code_editText, "field 'codeEditText'");
    view = finder.findRequiredView(source, R.id.get_code_Button, "field 'getCodeTextView' and method 'onGetCodeButton'");
    target.getCodeTextView = finder.castView(view, R.id.get_code_Button, "field 'getCodeTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGetCodeButton();
      }
    });
    // This button is wired to a handler but kept in no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.register_go_button, "method 'onRegisterGoButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRegisterGoButton();
      }
    });
  }

  @Override public void unbind(T target) {
    target.emailEditText = null;
    target.codeEditText = null;
    target.getCodeTextView = null;
  }
}
