/*
 * Binds the sgbwy article screen's views and click handlers. bind looks up each required view in
 * the source by id and casts it into the matching field of the target activity. Where the activity
 * has a handler, bind also attaches a debouncing click listener that calls it. unbind later sets
 * those fields back to null. bind must therefore run before the activity reads any bound field.
 */
package com.allalix.jphero.module.sgbwy;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.allalix.jphero.R;

public class SgbwyActivity$$ViewBinder<T extends SgbwyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is missing from the inflated
   * layout, so every id below must exist there; the one local view variable is reused for each
   * lookup in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_convenientBanner, "field 'mainConvenientBanner'");
    target.mainConvenientBanner = finder.castView(view, R.id.main_convenientBanner, "field 'mainConvenientBanner'");
    view = finder.findRequiredView(source, R.id.article_view_SwipeRefreshLayout, "field 'article_view_SwipeRefreshLayout'");
    target.article_view_SwipeRefreshLayout = finder.castView(view, R.id.article_view_SwipeRefreshLayout, "field 'article_view_SwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.article_view_zan_CheckBox, "field 'article_view_zan_CheckBox' and method 'onarticle_view_zan_CheckBox'");
    target.article_view_zan_CheckBox = finder.castView(view, R.id.article_view_zan_CheckBox, "field 'article_view_zan_CheckBox'");
    // Butter Knife's debouncing listener drops a second click that arrives before the first one
    // has been handled, so a quick double tap on the like box posts one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onarticle_view_zan_CheckBox();
      }
    });
    // The share checkbox and the share layout bound further down both call
    // onArticle_share_RelativeLayout, so either one opens the same share dialog.
    view = finder.findRequiredView(source, R.id.article_share_CheckBox, "field 'article_share_CheckBox' and method 'onArticle_share_RelativeLayout'");
    target.article_share_CheckBox = finder.castView(view, R.id.article_share_CheckBox, "field 'article_share_CheckBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onArticle_share_RelativeLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.article_cai_CheckBox, "field 'article_cai_CheckBox' and method 'onarticle_cai_CheckBox'");
    target.article_cai_CheckBox = finder.castView(view, R.id.article_cai_CheckBox, "field 'article_cai_CheckBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onarticle_cai_CheckBox();
      }
    });
    view = finder.findRequiredView(source, R.id.article_view_collect_CheckBox, "field 'article_view_collect_CheckBox' and method 'onArticle_view_collect_RelativeLayout'");
    target.article_view_collect_CheckBox = finder.castView(view, R.id.article_view_collect_CheckBox, "field 'article_view_collect_CheckBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onArticle_view_collect_RelativeLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.content_title_textView, "field 'content_title_textView'");
    target.content_title_textView = finder.castView(view, R.id.content_title_textView, "field 'content_title_textView'");
    view = finder.findRequiredView(source, R.id.content_textView, "field 'content_textView'");
    target.content_textView = finder.castView(view, R.id.content_textView, "field 'content_textView'");
    // Back, settings and the share layout only get click listeners and have no field in the
    // activity, which is why unbind does not touch them.
    view = finder.findRequiredView(source, R.id.backButton, "method 'onBackButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackButton();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_button, "method 'onSetting_button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSetting_button();
      }
    });
    view = finder.findRequiredView(source, R.id.article_share_RelativeLayout, "method 'onArticle_share_RelativeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onArticle_share_RelativeLayout();
      }
    });
  }

  /**
   * Only the eight view fields are nulled; the listeners set in bind are left on the views.
   */
  @Override public void unbind(T target) {
    target.mainConvenientBanner = null;
    target.article_view_SwipeRefreshLayout = null;
    target.article_view_zan_CheckBox = null;
    target.article_share_CheckBox = null;
    target.article_cai_CheckBox = null;
    target.article_view_collect_CheckBox = null;
    target.content_title_textView = null;
    target.content_textView = null;
  }
}
