/*
 * Connects the user home fragment's fields and click handlers to the views of its layout. bind
 * finds eleven views by id and stores them in the fragment's fields. It also installs click
 * listeners that forward taps to the fragment's handler methods. The following, fans and avatar
 * views are both stored and clickable, while the settings button and five entry views are only
 * clickable. unbind nulls the eleven fields. Each listener captures the final target, so a
 * forwarded click always runs on the fragment instance that was bound.
 */
package com.allalix.jphero.module.user.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.allalix.jphero.R;

public class MyUserHomeFragment$$ViewBinder<T extends MyUserHomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required. A layout lacking the id makes the finder fail with this
        // description, instead of leaving a null field or an unwired click target.
        view = finder.findRequiredView(source, R.id.user_name_textView, "field 'userNameTextVIew'");
        target.userNameTextVIew = finder.castView(view, R.id.user_name_textView, "field 'userNameTextVIew'");
        // This view is both assigned to a field and given a listener, which is why the description
        // names the field and the handler together.
        view = finder.findRequiredView(source, R.id.user_following_textView, "field 'user_following_textView' and method 'onUser_following_textView'");
        target.user_following_textView = finder.castView(view, R.id.user_following_textView, "field 'user_following_textView'");
        // DebouncingOnClickListener drops a further click that arrives before the previous one has
        // finished dispatching, so a quick double tap forwards one call instead of two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onUser_following_textView();
            }
        });
        view = finder.findRequiredView(source, R.id.user_fans_textView, "field 'user_fans_textView' and method 'onUser_fans_textView'");
        target.user_fans_textView = finder.castView(view, R.id.user_fans_textView, "field 'user_fans_textView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onUser_fans_textView();
            }
        });
        view = finder.findRequiredView(source, R.id.intro_textView, "field 'introTextView'");
        target.introTextView = finder.castView(view, R.id.intro_textView, "field 'introTextView'");
        // The avatar follows the same pattern: it is stored for image loading and also forwards
        // taps to onAvatarImageView.
        view = finder.findRequiredView(source, R.id.avatar_imageView, "field 'avatarImageView' and method 'onAvatarImageView'");
        target.avatarImageView = finder.castView(view, R.id.avatar_imageView, "field 'avatarImageView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAvatarImageView();
            }
        });
        view = finder.findRequiredView(source, R.id.user_home_news_article_textView, "field 'userHomeNewsArticleTextView'");
        target.userHomeNewsArticleTextView = finder.castView(view, R.id.user_home_news_article_textView, "field 'userHomeNewsArticleTextView'");
        view = finder.findRequiredView(source, R.id.article_news_msg_textView, "field 'articleNewsMsgTextView'");
        target.articleNewsMsgTextView = finder.castView(view, R.id.article_news_msg_textView, "field 'articleNewsMsgTextView'");
        view = finder.findRequiredView(source, R.id.article_anonymous_msg_textView, "field 'article_anonymous_msg_textView'");
        target.article_anonymous_msg_textView = finder.castView(view, R.id.article_anonymous_msg_textView, "field 'article_anonymous_msg_textView'");
        view = finder.findRequiredView(source, R.id.article_news_collect_textView, "field 'articleNewsCollectTextView'");
        target.articleNewsCollectTextView = finder.castView(view, R.id.article_news_collect_textView, "field 'articleNewsCollectTextView'");
        view = finder.findRequiredView(source, R.id.article_news_post_textView, "field 'articleNewsPostTextView'");
        target.articleNewsPostTextView = finder.castView(view, R.id.article_news_post_textView, "field 'articleNewsPostTextView'");
        // The refresh layout is stored only. The fragment attaches its own refresh listener to it
        // later, in init.
        view = finder.findRequiredView(source, R.id.my_home_SwipeRefreshLayout, "field 'my_home_SwipeRefreshLayout'");
        target.my_home_SwipeRefreshLayout = finder.castView(view, R.id.my_home_SwipeRefreshLayout, "field 'my_home_SwipeRefreshLayout'");
        // Two handlers are bound to the settings button. One listener calls them in this fixed
        // order: onSettinsButton first, then onSettingButton, which opens the settings screen.
        view = finder.findRequiredView(source, R.id.setting_button, "method 'onSettinsButton' and method 'onSettingButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSettinsButton();
                target.onSettingButton();
            }
        });
        // From here on, each view is only a click target. No field keeps it, so unbind has nothing
        // to clear for it.
        view = finder.findRequiredView(source, R.id.user_home_news_article, "method 'onUserHomeNewsArticle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onUserHomeNewsArticle();
            }
        });
        view = finder.findRequiredView(source, R.id.user_home_news_msg, "method 'userHomeNewsMsg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.userHomeNewsMsg();
            }
        });
        view = finder.findRequiredView(source, R.id.user_home_anonymous_msg, "method 'onUser_home_anonymous_msg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onUser_home_anonymous_msg();
            }
        });
        view = finder.findRequiredView(source, R.id.user_home_news_collect, "method 'onUser_home_news_collect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onUser_home_news_collect();
            }
        });
        view = finder.findRequiredView(source, R.id.user_home_news_release, "method 'onUser_home_news_post'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onUser_home_news_post();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the eleven stored fields are nulled. The click listeners set in bind are left on
        // their views.
        target.userNameTextVIew = null;
        target.user_following_textView = null;
        target.user_fans_textView = null;
        target.introTextView = null;
        target.avatarImageView = null;
        target.userHomeNewsArticleTextView = null;
        target.articleNewsMsgTextView = null;
        target.article_anonymous_msg_textView = null;
        target.articleNewsCollectTextView = null;
        target.articleNewsPostTextView = null;
        target.my_home_SwipeRefreshLayout = null;
    }
}
