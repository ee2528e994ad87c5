/*
 * Connects the four text views of ArticleCommentInRecyclerViewHolder to its item layout, and
 * clears them again. bind fetches each id with findRequiredView, which throws when the view is
 * missing, then casts it to the field's type. unbind sets every field back to null.
 */
package com.allalix.jphero.module.comm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allalix.jphero.R;

public class ArticleCommentInRecyclerViewHolder$$ViewBinder<T extends com.allalix.jphero.module.comm.adapter.ArticleCommentInRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The string given with each lookup only names the field in the error raised when the view is
   * absent or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_name_textView, "field 'user_name_textView'");
    target.user_name_textView = finder.castView(view, R.id.user_name_textView, "field 'user_name_textView'");
    view = finder.findRequiredView(source, R.id.view_textView, "field 'viewTextView'");
    target.viewTextView = finder.castView(view, R.id.view_textView, "field 'viewTextView'");
    view = finder.findRequiredView(source, R.id.content_textView, "field 'content_textView'");
    target.content_textView = finder.castView(view, R.id.content_textView, "field 'content_textView'");
    view = finder.findRequiredView(source, R.id.reply_to_textView, "field 'reply_to_textView'");
    target.reply_to_textView = finder.castView(view, R.id.reply_to_textView, "field 'reply_to_textView'");
  }

  @Override public void unbind(T target) {
    target.user_name_textView = null;
    target.viewTextView = null;
    target.content_textView = null;
    target.reply_to_textView = null;
  }
}
