/*
 * Binds RegisterActivity's two radio buttons to its fields and routes their checked-state changes
 * to the activity's handlers. It also routes the back button's clicks and copies two colours from
 * resources into the activity's int fields. Unbinding clears only the two view fields; the colours
 * and listeners stay in place.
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

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting this description, if the layout has no view with this id;
    // castView then fails the same way if that view is not a RadioButton.
    view = finder.findRequiredView(source, R.id.register_email_radioButton, "field 'registerEmailRadioButton' and method 'onRegisterEmailRadioButton'");
    target.registerEmailRadioButton = (RadioButton) finder.castView(view, R.id.register_email_radioButton, "field 'registerEmailRadioButton'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.onRegisterEmailRadioButton(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.register_mobile_radioButton, "field 'registerMobileRadioButton' and method 'onRegisterMobileRadioButton'");
    target.registerMobileRadioButton = (RadioButton) finder.castView(view, R.id.register_mobile_radioButton, "field 'registerMobileRadioButton'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.onRegisterMobileRadioButton(p0, p1);
        }
      });
    // The back button gets no field, only a click listener; the debouncing listener suppresses
    // rapid repeat clicks before calling onBackButton.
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
    // Colours are read through the context of the source being bound, so they match that context's
    // resources.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.baseTextBlack = res.getColor(R.color.base_text_black);
    target.baseTextBlue = res.getColor(R.color.base_text_blue);
  }

  @Override public void unbind(final T target) {
    target.registerEmailRadioButton = null;
    target.registerMobileRadioButton = null;
  }
}
