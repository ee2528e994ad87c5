/*
 * Connects LoginActivity to its views and resources. bind stores the email and mobile radio
 * buttons and routes their checked changes to the activity's two handlers. It attaches click
 * listeners for the QQ, WeChat and Weibo login buttons, the license text and the back button, then
 * reads two text colors. Every lookup uses findRequiredView, so the layout must contain each of
 * these ids. unbind clears only the two radio button fields.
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

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Checked changes on the email button go to onRegisterEmailRadioButton, which swaps in the
    // email login form.
    view = finder.findRequiredView(source, R.id.login_email_radioButton, "field 'loginEmailRadioButton' and method 'onRegisterEmailRadioButton'");
    target.loginEmailRadioButton = finder.castView(view, R.id.login_email_radioButton, "field 'loginEmailRadioButton'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onRegisterEmailRadioButton(p0, p1);
        }
      });
    // The mobile button's listener must be in place before anything checks this button, or the
    // first login form never loads.
    view = finder.findRequiredView(source, R.id.login_mobile_radioButton, "field 'loginMobileRadioButton' and method 'onRegisterMobileRadioButton'");
    target.loginMobileRadioButton = finder.castView(view, R.id.login_mobile_radioButton, "field 'loginMobileRadioButton'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onRegisterMobileRadioButton(p0, p1);
        }
      });
    // Each of the three social buttons starts an authorization flow. Debouncing keeps a fast
    // double tap from starting two flows at once.
    view = finder.findRequiredView(source, R.id.qq_login_button, "method 'onQq_login_button'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onQq_login_button();
        }
      });
    view = finder.findRequiredView(source, R.id.weixin_login_button, "method 'onWeixin_login_button'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onWeixin_login_button();
        }
      });
    view = finder.findRequiredView(source, R.id.weibo_login_button, "method 'onWeibo_login_button'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onWeibo_login_button();
        }
      });
    view = finder.findRequiredView(source, R.id.license_textView, "method 'onLicenseTextView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onLicenseTextView();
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
    // The colors are read once as ints. The radio handlers use them to tint the selected and
    // unselected labels.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.baseTextBlack = res.getColor(R.color.base_text_black);
    target.baseTextBlue = res.getColor(R.color.base_text_blue);
  }
  @Override public void unbind(T target) {
    target.loginEmailRadioButton = null;
    target.loginMobileRadioButton = null;
  }
}
