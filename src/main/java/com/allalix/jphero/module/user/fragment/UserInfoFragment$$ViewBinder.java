/*
 * Connects a UserInfoFragment to its inflated views. bind looks up each required view by id and
 * stores three of them in the fragment's fields. It attaches debounced click listeners that
 * forward to the fragment's handler methods, and reads two colors into the fragment. unbind clears
 * the three view fields. Each lookup carries a description naming the field or method that needs
 * the view, so a missing id is reported against that member.
 */
package com.allalix.jphero.module.user.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.allalix.jphero.R;

public class UserInfoFragment$$ViewBinder<T extends com.allalix.jphero.module.user.fragment.UserInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup. Each listener captures target rather than view, so
    // reassigning it does not change which handler runs.
    View view;
    view = finder.findRequiredView(source, R.id.title_textView, "field 'title_textView'");
    target.title_textView = finder.castView(view, R.id.title_textView, "field 'title_textView'");
    // save_textView both fills a field and gets a click handler, so its description names both.
    view = finder.findRequiredView(source, R.id.save_textView, "field 'save_textView' and method 'onSave'");
    target.save_textView = finder.castView(view, R.id.save_textView, "field 'save_textView'");
    // The debounced base listener drops a second click that arrives before the first has been
    // handled, so a fast double tap calls onSave once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    view = finder.findRequiredView(source, R.id.user_avatar_imageView, "field 'user_avatar_imageView' and method 'onUserAvatarImageView'");
    target.user_avatar_imageView = finder.castView(view, R.id.user_avatar_imageView, "field 'user_avatar_imageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserAvatarImageView();
      }
    });
    // backButton and the three rows below are bound only for their clicks. No fragment field holds
    // them, which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.backButton, "method 'onBackButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButton();
      }
    });
    view = finder.findRequiredView(source, R.id.city_name_lineLayout, "method 'onCity_name_lineLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCity_name_lineLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.gender_lineLayout, "method 'onGender_lineLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGender_lineLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.memo_linearLayout, "method 'onMemoLinearLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMemoLinearLayout();
      }
    });
    // The colors are resolved from the source's Context. initUserInfo chooses between them to show
    // whether Save has pending edits.
    Resources res = finder.getContext(source).getResources();
    target.yellow = res.getColor(R.color.yellow);
    target.textColor = res.getColor(R.color.text_list_content);
  }

  /**
   * Only the three view fields are nulled. The color ints and the listeners already set on the
   * views remain.
   */
  @Override
  public void unbind(T target) {
    target.title_textView = null;
    target.save_textView = null;
    target.user_avatar_imageView = null;
  }
}
