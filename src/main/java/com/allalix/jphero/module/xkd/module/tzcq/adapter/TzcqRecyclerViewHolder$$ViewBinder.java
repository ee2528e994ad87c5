/*
 * Wires each view of the article row layout into the matching field of a TzcqRecyclerViewHolder,
 * and clears those fields again. bind looks up each id in source with findRequiredView, which
 * throws an exception naming the field if the layout lacks that id. It then casts the view to the
 * field's type. unbind sets the same nine fields back to null.
 */
package com.allalix.jphero.module.xkd.module.tzcq.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.allalix.jphero.R;

public class TzcqRecyclerViewHolder$$ViewBinder<T extends TzcqRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text is used only in the error message for a missing or mistyped view, so it
        // names the field being assigned.
        view = finder.findRequiredView(source, R.id.user_avatar_imageView, "field 'user_avatar_imageView'");
        target.user_avatar_imageView = finder.castView(view, R.id.user_avatar_imageView, "field 'user_avatar_imageView'");
        view = finder.findRequiredView(source, R.id.user_name_textView, "field 'user_name_textView'");
        target.user_name_textView = finder.castView(view, R.id.user_name_textView, "field 'user_name_textView'");
        view = finder.findRequiredView(source, R.id.time_ago_textView, "field 'time_ago_textView'");
        target.time_ago_textView = finder.castView(view, R.id.time_ago_textView, "field 'time_ago_textView'");
        view = finder.findRequiredView(source, R.id.create_day_textView, "field 'create_day_textView'");
        target.create_day_textView = finder.castView(view, R.id.create_day_textView, "field 'create_day_textView'");

        // The field here is contentImageView while the layout id is content_imageView; the message
        // names the field, not the id.
        view = finder.findRequiredView(source, R.id.content_imageView, "field 'contentImageView'");
        target.contentImageView = finder.castView(view, R.id.content_imageView, "field 'contentImageView'");

        view = finder.findRequiredView(source, R.id.content_title_textView, "field 'content_title_textView'");
        target.content_title_textView = finder.castView(view, R.id.content_title_textView, "field 'content_title_textView'");
        view = finder.findRequiredView(source, R.id.content_textView, "field 'content_textView'");
        target.content_textView = finder.castView(view, R.id.content_textView, "field 'content_textView'");
        view = finder.findRequiredView(source, R.id.view_textView, "field 'view_textView'");
        target.view_textView = finder.castView(view, R.id.view_textView, "field 'view_textView'");
        view = finder.findRequiredView(source, R.id.comment_textView, "field 'comment_textView'");
        target.comment_textView = finder.castView(view, R.id.comment_textView, "field 'comment_textView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling drops the holder's references to the views, so any use of these fields before
        // bind runs again throws NullPointerException.
        target.user_avatar_imageView = null;
        target.user_name_textView = null;
        target.time_ago_textView = null;
        target.create_day_textView = null;

        target.contentImageView = null;
        target.content_title_textView = null;
        target.content_textView = null;
        target.view_textView = null;
        target.comment_textView = null;
    }
}
