/*
 * Connects ForgetPasswordActivity to its views and resources. bind stores the mobile radio button
 * and routes both radio buttons' checked changes to the activity's handlers. It also sends
 * back-button clicks to onBackButton and reads two text colors into int fields. unbind clears only
 * the mobile button field; the listeners and colors stay.
 */
package com.allalix.jphero.module.register;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalix.jphero.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The message names both the field and the method, so a missing view reports which binding
    // needed it.
    view = finder.findRequiredView(source, R.id.register_mobile_radioButton, "field 'registerMobileRadioButton' and method 'onRegisterMobileRadioButton'");
    target.registerMobileRadioButton = finder.castView(view, R.id.register_mobile_radioButton, "field 'registerMobileRadioButton'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onRegisterMobileRadioButton(p0, p1);
        }
      });
    // The email button is looked up only to attach its listener; the activity keeps no field for
    // it.
    view = finder.findRequiredView(source, R.id.register_email_radioButton, "method 'onRegisterEmailRadioButton'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onRegisterEmailRadioButton(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.backButton, "method 'onBackButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBackButton();
        }
      });
    // The colors are resolved once and cached as ints. The checked-change handlers read these
    // fields, so they must be set before any radio button changes state.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.baseTextBlack = res.getColor(R.color.base_text_black);
    target.baseTextBlue = res.getColor(R.color.base_text_blue);
  }
  @Override public void unbind(T target) {
    target.registerMobileRadioButton = null;
  }
}
