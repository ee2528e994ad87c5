/*
 * Binds RegisterNickNameActivity's nickname field, tick image, sect label and tag layout to its
 * fields, and routes nickname edits, submit clicks and back clicks to the activity. It copies the
 * white and blue colours into the activity's int fields. Unbinding clears the four view fields but
 * leaves the listeners and colours as they were.
 */
package com.allalix.jphero.module.register;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalix.jphero.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class RegisterNickNameActivity$$ViewBinder<T extends RegisterNickNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Of the three watcher callbacks, only onTextChanged forwards anything, and it passes just the
    // new text; the start and count arguments are dropped.
    view = finder.findRequiredView(source, R.id.register_nickname_editText, "field 'nicknameEditText' and method 'onNicknameChange'");
    target.nicknameEditText = (EditText) finder.castView(view, R.id.register_nickname_editText, "field 'nicknameEditText'");
    ((TextView) view).addTextChangedListener(
      new TextWatcher() {
        @Override
        public void onTextChanged(
          CharSequence p0,
          int p1,
          int p2,
          int p3
        ) {
          target.onNicknameChange(p0);
        }

        @Override
        public void beforeTextChanged(
          CharSequence charSequence,
          int i,
          int i1,
          int i2
        ) {
        }

        @Override
        public void afterTextChanged(
          Editable editable
        ) {
        }
      });
    view = finder.findRequiredView(source, R.id.nickname_success_imageView, "field 'nicknameSuccessImageView'");
    target.nicknameSuccessImageView = (ImageView) finder.castView(view, R.id.nickname_success_imageView, "field 'nicknameSuccessImageView'");
    view = finder.findRequiredView(source, R.id.sect_label_textView, "field 'sectLabelTextView'");
    // The view with this id is cast to CheckBox, so castView fails with this message if the layout
    // holds another widget type there.
    target.sectLabelTextView = (CheckBox) finder.castView(view, R.id.sect_label_textView, "field 'sectLabelTextView'");
    view = finder.findRequiredView(source, R.id.sect_tagFlowLayout, "field 'sectTagFlowLayout'");
    target.sectTagFlowLayout = (TagFlowLayout) finder.castView(view, R.id.sect_tagFlowLayout, "field 'sectTagFlowLayout'");
    // Submit and back have no fields; each gets a debouncing click listener that calls the
    // matching handler.
    view = finder.findRequiredView(source, R.id.submit_button, "method 'onSubmitButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onSubmitButton();
        }
      });
    view = finder.findRequiredView(source, R.id.backButton, "method 'onBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onBack();
        }
      });
    // The colours are resolved through the bound source's context, after all views are found.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.white = res.getColor(R.color.white);
    target.base_text_blue = res.getColor(R.color.base_text_blue);
  }

  /**
   * Only the fields set from views are nulled; the listeners still reference the target.
   */
  @Override public void unbind(final T target) {
    target.nicknameEditText = null;
    target.nicknameSuccessImageView = null;
    target.sectLabelTextView = null;
    target.sectTagFlowLayout = null;
  }
}
