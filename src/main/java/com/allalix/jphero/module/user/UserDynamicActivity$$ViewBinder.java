/*
 * Connects UserDynamicActivity to its layout through ButterKnife. bind stores the count TextView
 * in the target and gives the back button and the dynamic image debounced listeners that call
 * onBackButton and onUserDynamic. unbind only clears the count field.
 */
package com.allalix.jphero.module.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalix.jphero.R;

public class UserDynamicActivity$$ViewBinder<T extends UserDynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_dynamic_news_count, "field 'user_dynamic_news_count'");
    target.user_dynamic_news_count = finder.castView(view, R.id.user_dynamic_news_count, "field 'user_dynamic_news_count'");
    view = finder.findRequiredView(source, R.id.backButton, "method 'onBackButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBackButton();
      }
    });
    // Looked up as required like backButton, so bind throws if the layout lacks user_dynamic_img.
    view = finder.findRequiredView(source, R.id.user_dynamic_img, "method 'onUserDynamic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onUserDynamic();
      }
    });
  }

  @Override public void unbind(T target) {
    target.user_dynamic_news_count = null;
  }
}
