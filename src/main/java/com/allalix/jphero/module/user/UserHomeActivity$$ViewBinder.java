/*
 * Connects UserHomeActivity's annotated fields and click handlers to the views of its inflated
 * layout. bind looks up each view by resource id through the Finder, casts it to the field's type
 * and stores it on the target. For clickable views it also attaches a listener that forwards the
 * click to the matching activity method. unbind clears the stored view references but leaves the
 * listeners on the views. bind must run after the layout exists and before any field is read, or
 * the fields are still null.
 */
package com.allalix.jphero.module.user;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.allalix.jphero.R;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

/**
 * Typed on T, bounded by UserHomeActivity, so the same binder accepts that activity or a subclass;
 * all state it touches lives on the target passed in.
 */
public class UserHomeActivity$$ViewBinder<T extends UserHomeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is what the Finder searches. Each lookup below stops bind with an exception if its id
     * is absent, and the quoted text names the field or method in that error.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.user_name_textView, "field 'userNameTextVIew'");
        // castView checks the found view against TextView, so a layout that puts another widget
        // type under this id fails here rather than at first use.
        target.userNameTextVIew = (TextView) finder.castView(view, R.id.user_name_textView, "field 'userNameTextVIew'");
        view = (View) finder.findRequiredView(source, R.id.user_following_textView, "field 'user_following_textView' and method 'onUser_following_textView'");
        target.user_following_textView = (TextView) finder.castView(view, R.id.user_following_textView, "field 'user_following_textView'");
        // The debouncing listener drops further clicks until it re-enables itself on the main
        // thread, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final so the anonymous listener can reach it later and call the
                // activity's package-private handler on click.
                target.onUser_following_textView();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.user_fans_textView, "field 'user_fans_textView' and method 'onUser_fans_textView'");
        target.user_fans_textView = (TextView) finder.castView(view, R.id.user_fans_textView, "field 'user_fans_textView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUser_fans_textView();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.intro_textView, "field 'introTextView'");
        target.introTextView = (TextView) finder.castView(view, R.id.intro_textView, "field 'introTextView'");
        view = (View) finder.findRequiredView(source, R.id.avatar_imageView, "field 'avatarImageView' and method 'onAvatarImageView'");
        target.avatarImageView = (SimpleDraweeView) finder.castView(view, R.id.avatar_imageView, "field 'avatarImageView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAvatarImageView();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'onBackButton'");
        target.backButton = (LinearLayout) finder.castView(view, R.id.backButton, "field 'backButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackButton();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.add_following_button, "field 'addFollowingButton' and method 'onAddFollowingButton'");
        target.addFollowingButton = (TextView) finder.castView(view, R.id.add_following_button, "field 'addFollowingButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddFollowingButton();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.send_message_button, "field 'sendMessageButton' and method 'onSendMessageButton'");
        target.sendMessageButton = (TextView) finder.castView(view, R.id.send_message_button, "field 'sendMessageButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendMessageButton();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.user_home_TabLayout, "field 'user_home_TabLayout'");
        target.user_home_TabLayout = (TabLayout) finder.castView(view, R.id.user_home_TabLayout, "field 'user_home_TabLayout'");
        view = (View) finder.findRequiredView(source, R.id.user_home_RecyclerViewPager, "field 'user_home_RecyclerViewPager'");
        target.user_home_RecyclerViewPager = (RecyclerViewPager) finder.castView(view, R.id.user_home_RecyclerViewPager, "field 'user_home_RecyclerViewPager'");
        view = (View) finder.findRequiredView(source, R.id.title_textView, "field 'titleTextView'");
        target.titleTextView = (TextView) finder.castView(view, R.id.title_textView, "field 'titleTextView'");
        // The settings button gets no field, only a listener; because two methods are annotated
        // with this id, one listener calls both, in the order shown.
        view = (View) finder.findRequiredView(source, R.id.setting_button, "method 'onSettinsButton' and method 'onSettingButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettinsButton();
                target.onSettingButton();
            }
        });
    }

    /**
     * Drops the references held in the fields so the views can be released; the settings button
     * needs no entry here since it was never stored.
     */
    @Override
    public void unbind(T target) {
        target.userNameTextVIew = null;
        target.user_following_textView = null;
        target.user_fans_textView = null;
        target.introTextView = null;
        target.avatarImageView = null;
        target.backButton = null;
        target.addFollowingButton = null;
        target.sendMessageButton = null;
        target.user_home_TabLayout = null;
        target.user_home_RecyclerViewPager = null;
        target.titleTextView = null;
    }
}
