package com.allalix.jphero.module.chat.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.allalix.jphero.R;

/**
 * ButterKnife binder that fills ChatListViewHolder's four view fields from a row view by id, and
 * clears them again on unbind.
 */
public class ChatListViewHolder$$ViewBinder<T extends ChatListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the row, naming the field in its message;
    // castView then converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.user_avatar_imageView, "field 'user_avatar_imageView'");
    target.user_avatar_imageView = finder.castView(view, R.id.user_avatar_imageView, "field 'user_avatar_imageView'");
    view = finder.findRequiredView(source, R.id.nick_name_textView, "field 'nick_name_textView'");
    target.nick_name_textView = finder.castView(view, R.id.nick_name_textView, "field 'nick_name_textView'");
    view = finder.findRequiredView(source, R.id.chat_time_textView, "field 'chat_time_textView'");
    target.chat_time_textView = finder.castView(view, R.id.chat_time_textView, "field 'chat_time_textView'");
    view = finder.findRequiredView(source, R.id.chat_content_textView, "field 'chat_content_textView'");
    target.chat_content_textView = finder.castView(view, R.id.chat_content_textView, "field 'chat_content_textView'");
  }

  @Override public void unbind(T target) {
    // Nulling the references means the holder stops holding the row's views after unbinding.
    target.user_avatar_imageView = null;
    target.nick_name_textView = null;
    target.chat_time_textView = null;
    target.chat_content_textView = null;
  }
}
