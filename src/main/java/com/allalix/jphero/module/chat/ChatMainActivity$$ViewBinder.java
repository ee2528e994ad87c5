/*
 * Connects ChatMainActivity's annotated fields to views in its layout: the chat keyboard, the
 * message list, the title text and the swipe-refresh container. bind finds each view by id in the
 * source and casts it to the field type, then gives the back button a debounced click handler.
 * unbind sets the four fields back to null.
 */
package com.allalix.jphero.module.chat;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalix.jphero.R;

import org.kymjs.chat.widget.KJChatKeyboard;

public class ChatMainActivity$$ViewBinder<T extends ChatMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing; the quoted label names the target member in
    // that error.
    view = finder.findRequiredView(source, R.id.chat_msg_input_box, "field 'box'");
    target.box = finder.castView(view, R.id.chat_msg_input_box, "field 'box'");
    view = finder.findRequiredView(source, R.id.chat_listview, "field 'mRealListView'");
    target.mRealListView = finder.castView(view, R.id.chat_listview, "field 'mRealListView'");
    view = finder.findRequiredView(source, R.id.title_textView, "field 'title_textView'");
    target.title_textView = finder.castView(view, R.id.title_textView, "field 'title_textView'");
    view = finder.findRequiredView(source, R.id.chat_list_SwipeRefreshLayout, "field 'chat_list_SwipeRefreshLayout'");
    target.chat_list_SwipeRefreshLayout = finder.castView(view, R.id.chat_list_SwipeRefreshLayout, "field 'chat_list_SwipeRefreshLayout'");
    // Only a listener is attached here; DebouncingOnClickListener ignores rapid repeat taps before
    // calling onBackButton.
    view = finder.findRequiredView(source, R.id.backButton, "method 'onBackButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackButton();
      }
    });
  }

  /**
   * Clears the fields but leaves the back button's listener in place.
   */
  @Override public void unbind(T target) {
    target.box = null;
    target.mRealListView = null;
    target.title_textView = null;
    target.chat_list_SwipeRefreshLayout = null;
  }
}
