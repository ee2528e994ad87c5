/*
 * Binds the settings screen's views to a UserSettingsActivity. Each required view is looked up in
 * source, the two fields are assigned, and listeners forward checked-change and click events to
 * the target's handler methods. Clicks go through ButterKnife's debouncing listener, so a quick
 * second tap is dropped. unbind clears only the two fields and leaves the listeners on the views.
 */
package com.allalix.jphero.module.user;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalix.jphero.R;

public class UserSettingsActivity$$ViewBinder<T extends UserSettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cache_size_textView, "field 'cache_size_textView'");
    target.cache_size_textView = finder.castView(view, R.id.cache_size_textView, "field 'cache_size_textView'");
    // One lookup feeds both the cast field and the listener, so the description names both.
    // findRequiredView reports this text if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.push_message_switch, "field 'push_message_switch' and method 'onPushMessage'");
    target.push_message_switch = finder.castView(view, R.id.push_message_switch, "field 'push_message_switch'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Forwards the button and its new state unchanged. Android fires this on any state change,
        // including a setChecked call from code.
        target.onPushMessage(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.backButton, "method 'onBackButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButton();
      }
    });
    view = finder.findRequiredView(source, R.id.exit_button, "method 'onExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExit();
      }
    });
    view = finder.findRequiredView(source, R.id.chat_jpx_button, "method 'onCHatJpx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCHatJpx();
      }
    });
    view = finder.findRequiredView(source, R.id.clear_cache_button, "method 'onClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear();
      }
    });
  }

  /**
   * Only the fields are nulled; the click and checked-change listeners set in bind remain on their
   * views.
   */
  @Override public void unbind(T target) {
    target.cache_size_textView = null;
    target.push_message_switch = null;
  }
}
