/*
 * Connects ChatListActivity's annotated fields to views in its layout and wires the back button.
 * bind looks each view up by resource id in the given source and casts it to the field's type,
 * then attaches the click handler. unbind clears the fields again.
 */
package com.allalix.jphero.module.chat;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalix.jphero.R;

public class ChatListActivity$$ViewBinder<T extends ChatListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout; the quoted text names the field
    // or method so that failure points at the right member.
    view = finder.findRequiredView(source, R.id.chat_list_SwipeRefreshLayout, "field 'chatListSwipeRefreshLayout'");
    target.chatListSwipeRefreshLayout = finder.castView(view, R.id.chat_list_SwipeRefreshLayout, "field 'chatListSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.chat_list_RecyclerView, "field 'chatListRecyclerView'");
    target.chatListRecyclerView = finder.castView(view, R.id.chat_list_RecyclerView, "field 'chatListRecyclerView'");
    view = finder.findRequiredView(source, R.id.chat_title_textView, "field 'chat_title_textView'");
    target.chat_title_textView = finder.castView(view, R.id.chat_title_textView, "field 'chat_title_textView'");
    // The back button view is not stored in a field; only its click listener is set, and
    // DebouncingOnClickListener drops rapid repeated clicks before calling onBackButton.
    view = finder.findRequiredView(source, R.id.backButton, "method 'onBackButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackButton();
      }
    });
  }

  /**
   * Nulls only the three fields; the listener set on the back button stays on that view.
   */
  @Override public void unbind(T target) {
    target.chatListSwipeRefreshLayout = null;
    target.chatListRecyclerView = null;
    target.chat_title_textView = null;
  }
}
