/*
 * Looks up the three text views of an article list row by id in the given source and assigns them
 * to the holder's fields. unbind clears those same three fields again.
 */
package com.allalix.jphero.module.xkd.module.emdg.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allalix.jphero.R;

public class EmdgRecyclerViewHolder$$ViewBinder<T extends EmdgRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent, using the description string in its
        // message.
        view = finder.findRequiredView(source, R.id.content_title_textView, "field 'content_title_textView'");
        target.content_title_textView = finder.castView(view, R.id.content_title_textView, "field 'content_title_textView'");
        view = finder.findRequiredView(source, R.id.view_textView, "field 'view_textView'");
        target.view_textView = finder.castView(view, R.id.view_textView, "field 'view_textView'");
        view = finder.findRequiredView(source, R.id.comment_textView, "field 'comment_textView'");
        target.comment_textView = finder.castView(view, R.id.comment_textView, "field 'comment_textView'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the row's views be released while the holder object lives
        // on.
        target.content_title_textView = null;
        target.view_textView = null;
        target.comment_textView = null;


    }
}
