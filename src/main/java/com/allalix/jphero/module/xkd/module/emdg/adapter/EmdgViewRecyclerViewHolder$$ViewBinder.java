/*
 * Finds the nine views of the article header row by id and assigns them to the holder's fields. It
 * also wires the like and collect checkboxes to the holder's onViewZanCheckBox and
 * onViewCollectCheckBox. Each required lookup throws with the given description if its id is
 * missing from the layout. unbind nulls the same nine fields.
 */
package com.allalix.jphero.module.xkd.module.emdg.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.allalix.jphero.R;

public class EmdgViewRecyclerViewHolder$$ViewBinder<T extends EmdgViewRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field so a failed lookup reports which view was
        // expected.
        view = finder.findRequiredView(source, R.id.user_avatar_imageView, "field 'user_avatar_imageView'");
        target.user_avatar_imageView = finder.castView(view, R.id.user_avatar_imageView, "field 'user_avatar_imageView'");
        view = finder.findRequiredView(source, R.id.user_name_textView, "field 'user_name_textView'");
        target.user_name_textView = finder.castView(view, R.id.user_name_textView, "field 'user_name_textView'");
        view = finder.findRequiredView(source, R.id.create_day_textView, "field 'create_day_textView'");
        target.create_day_textView = finder.castView(view, R.id.create_day_textView, "field 'create_day_textView'");
        view = finder.findRequiredView(source, R.id.content_title_textView, "field 'content_title_textView'");
        target.content_title_textView = finder.castView(view, R.id.content_title_textView, "field 'content_title_textView'");
        view = finder.findRequiredView(source, R.id.content_textView, "field 'content_textView'");
        target.content_textView = finder.castView(view, R.id.content_textView, "field 'content_textView'");
        // The description names both the field and the click method, since this view serves both.
        view = finder.findRequiredView(source, R.id.article_view_zan_CheckBox, "field 'article_view_zan_CheckBox' and method 'onViewZanCheckBox'");
        target.article_view_zan_CheckBox = finder.castView(view, R.id.article_view_zan_CheckBox, "field 'article_view_zan_CheckBox'");
        // ButterKnife's debouncing listener drops a click that arrives before its posted re-enable
        // runs, so a rapid double tap sends one request instead of two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewZanCheckBox();
            }
        });
        // The comment checkbox is bound only as a field; it gets no click handler here.
        view = finder.findRequiredView(source, R.id.article_view_comment_CheckBox, "field 'article_view_comment_CheckBox'");
        target.article_view_comment_CheckBox = finder.castView(view, R.id.article_view_comment_CheckBox, "field 'article_view_comment_CheckBox'");
        // Mirrors the like checkbox: field assignment first, then its debounced click handler on
        // the same view.
        view = finder.findRequiredView(source, R.id.article_view_collect_CheckBox, "field 'article_view_collect_CheckBox' and method 'onViewCollectCheckBox'");
        target.article_view_collect_CheckBox = finder.castView(view, R.id.article_view_collect_CheckBox, "field 'article_view_collect_CheckBox'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCollectCheckBox();
            }
        });
        // The last required lookup; the comment count label is filled by the holder.
        view = finder.findRequiredView(source, R.id.article_view_comment_TextView, "field 'article_view_comment_TextView'");
        target.article_view_comment_TextView = finder.castView(view, R.id.article_view_comment_TextView, "field 'article_view_comment_TextView'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay attached to
        // the views.
        target.user_avatar_imageView = null;
        target.user_name_textView = null;
        target.create_day_textView = null;
        target.content_title_textView = null;
        target.content_textView = null;
        target.article_view_zan_CheckBox = null;
        target.article_view_comment_CheckBox = null;
        target.article_view_collect_CheckBox = null;
        target.article_view_comment_TextView = null;
    }
}
