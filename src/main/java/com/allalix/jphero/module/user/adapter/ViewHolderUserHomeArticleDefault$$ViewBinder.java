/*
 * Wires the eight view fields of the article row holder to views found in its item layout, and
 * later clears them. bind looks up each view by id in the source, casts it to the field's declared
 * type and assigns it. unbind sets the same eight fields back to null. bind has to run before the
 * holder reads any field, and the holder's constructor triggers it through ButterKnife.
 */
package com.allalix.jphero.module.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.allalix.jphero.R;

public class ViewHolderUserHomeArticleDefault$$ViewBinder<T extends ViewHolderUserHomeArticleDefault> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required. If the id is absent from the source layout, the finder fails
        // with this description naming the field, so the holder is never left half bound.
        view = finder.findRequiredView(source, R.id.user_avatar_imageView, "field 'user_avatar_imageView'");
        // castView converts to the field's declared type. A layout view of an incompatible widget
        // class therefore fails here rather than at first use.
        target.user_avatar_imageView = finder.castView(view, R.id.user_avatar_imageView, "field 'user_avatar_imageView'");
        view = finder.findRequiredView(source, R.id.user_name_textView, "field 'user_name_textView'");
        target.user_name_textView = finder.castView(view, R.id.user_name_textView, "field 'user_name_textView'");
        view = finder.findRequiredView(source, R.id.time_ago_textView, "field 'time_ago_textView'");
        target.time_ago_textView = finder.castView(view, R.id.time_ago_textView, "field 'time_ago_textView'");
        view = finder.findRequiredView(source, R.id.type_TextView, "field 'type_TextView'");
        target.type_TextView = finder.castView(view, R.id.type_TextView, "field 'type_TextView'");
        view = finder.findRequiredView(source, R.id.content_imageView, "field 'content_imageView'");
        target.content_imageView = finder.castView(view, R.id.content_imageView, "field 'content_imageView'");
        view = finder.findRequiredView(source, R.id.content_title_textView, "field 'content_title_textView'");
        target.content_title_textView = finder.castView(view, R.id.content_title_textView, "field 'content_title_textView'");
        view = finder.findRequiredView(source, R.id.content_textView, "field 'content_textView'");
        target.content_textView = finder.castView(view, R.id.content_textView, "field 'content_textView'");
        view = finder.findRequiredView(source, R.id.comment_and_view_textView, "field 'comment_and_view_textView'");
        target.comment_and_view_textView = finder.castView(view, R.id.comment_and_view_textView, "field 'comment_and_view_textView'");
    }

    @Override
    public void unbind(T target) {
        // Every field is cleared, so reading any of them after this yields null until bind runs
        // again.
        target.user_avatar_imageView = null;
        target.user_name_textView = null;
        target.time_ago_textView = null;
        target.type_TextView = null;
        target.content_imageView = null;
        target.content_title_textView = null;
        target.content_textView = null;
        target.comment_and_view_textView = null;
    }
}
