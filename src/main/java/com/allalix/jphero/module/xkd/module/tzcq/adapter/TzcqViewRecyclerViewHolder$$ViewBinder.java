/*
 * Connects the holder's view fields and click handlers to the inflated row. bind looks up each
 * required view by id in source, casts it to the field's type and stores it on the target. For the
 * like and collect check boxes it also installs a click listener that calls back into the holder.
 * unbind clears every field that bind set, so the holder stops referring to the row's views. bind
 * must run before the holder reads any of these fields.
 */
package com.allalix.jphero.module.xkd.module.tzcq.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.allalix.jphero.R;

/**
 * Binder for any TzcqViewRecyclerViewHolder subtype, so subclasses reuse the same field wiring.
 */
public class TzcqViewRecyclerViewHolder$$ViewBinder<T extends TzcqViewRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for each lookup; each found view is immediately cast and
        // stored before the next lookup overwrites it.
        View view;
        // The description string names the field so that a missing id fails with a message
        // pointing at the field, instead of leaving a null field to fail later.
        view = (View)finder.findRequiredView(source, R.id.user_avatar_imageView, "field \'user_avatar_imageView\'");
        target.user_avatar_imageView = (SimpleDraweeView)finder.castView(view, R.id.user_avatar_imageView, "field \'user_avatar_imageView\'");
        view = (View)finder.findRequiredView(source, R.id.user_name_textView, "field \'user_name_textView\'");
        target.user_name_textView = (TextView)finder.castView(view, R.id.user_name_textView, "field \'user_name_textView\'");
        view = (View)finder.findRequiredView(source, R.id.time_ago_textView, "field \'time_ago_textView\'");
        target.time_ago_textView = (TextView)finder.castView(view, R.id.time_ago_textView, "field \'time_ago_textView\'");
        view = (View)finder.findRequiredView(source, R.id.create_day_textView, "field \'create_day_textView\'");
        target.create_day_textView = (TextView)finder.castView(view, R.id.create_day_textView, "field \'create_day_textView\'");
        // The field name differs from the id (contentImageView versus content_imageView), and the
        // message uses the field name.
        view = (View)finder.findRequiredView(source, R.id.content_imageView, "field \'contentImageView\'");
        target.contentImageView = (SimpleDraweeView)finder.castView(view, R.id.content_imageView, "field \'contentImageView\'");
        view = (View)finder.findRequiredView(source, R.id.content_title_textView, "field \'content_title_textView\'");
        target.content_title_textView = (TextView)finder.castView(view, R.id.content_title_textView, "field \'content_title_textView\'");
        view = (View)finder.findRequiredView(source, R.id.content_textView, "field \'content_textView\'");
        target.content_textView = (TextView)finder.castView(view, R.id.content_textView, "field \'content_textView\'");
        // This description names both the field and the click method, because a missing view would
        // break both.
        view = (View)finder.findRequiredView(source, R.id.article_view_zan_CheckBox, "field \'article_view_zan_CheckBox\' and method \'onViewZanCheckBox\'");
        target.article_view_zan_CheckBox = (CheckBox)finder.castView(view, R.id.article_view_zan_CheckBox, "field \'article_view_zan_CheckBox\'");
        // The listener drops a click that arrives while a previous one is still pending, so a fast
        // double tap does not post two requests.
        view.setOnClickListener((new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewZanCheckBox();
            }
        }));
        // The comment box gets a field but no click listener here.
        view = (View)finder.findRequiredView(source, R.id.article_view_comment_CheckBox, "field \'article_view_comment_CheckBox\'");
        target.article_view_comment_CheckBox = (CheckBox)finder.castView(view, R.id.article_view_comment_CheckBox, "field \'article_view_comment_CheckBox\'");
        view = (View)finder.findRequiredView(source, R.id.article_view_collect_CheckBox, "field \'article_view_collect_CheckBox\' and method \'onViewCollectCheckBox\'");
        target.article_view_collect_CheckBox = (CheckBox)finder.castView(view, R.id.article_view_collect_CheckBox, "field \'article_view_collect_CheckBox\'");
        view.setOnClickListener((new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewCollectCheckBox();
            }
        }));
    }

    /**
     * Sets each field assigned in bind back to null, in the same order.
     */
    public void unbind(T target) {
        target.user_avatar_imageView = null;
        target.user_name_textView = null;
        target.time_ago_textView = null;
        target.create_day_textView = null;
        target.contentImageView = null;
        target.content_title_textView = null;
        target.content_textView = null;
        target.article_view_zan_CheckBox = null;
        target.article_view_comment_CheckBox = null;
        target.article_view_collect_CheckBox = null;
    }
}
