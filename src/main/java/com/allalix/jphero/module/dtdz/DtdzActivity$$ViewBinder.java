/*
 * Connects DtdzActivity's annotated fields and click handlers to views looked up by id inside
 * source. Each findRequiredView throws when its id is absent from source, and castView narrows the
 * found view to the field's declared type before it is stored on target. The share and comment
 * handlers are attached to both a checkbox and its RelativeLayout, while like and collect listen
 * only on their checkbox. unbind clears the six view fields that bind filled.
 */
package com.allalix.jphero.module.dtdz;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalix.jphero.R;

public class DtdzActivity$$ViewBinder<T extends DtdzActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each castView repeats the id of the lookup just before
    // it, and the quoted description is what the error names if that id is missing.
    View view;
    view = finder.findRequiredView(source, R.id.article_view_SwipeRefreshLayout, "field 'article_view_SwipeRefreshLayout'");
    target.article_view_SwipeRefreshLayout = finder.castView(view, R.id.article_view_SwipeRefreshLayout, "field 'article_view_SwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.article_view_RecyclerView, "field 'article_view_RecyclerView'");
    target.article_view_RecyclerView = finder.castView(view, R.id.article_view_RecyclerView, "field 'article_view_RecyclerView'");
    view = finder.findRequiredView(source, R.id.article_view_zan_CheckBox, "field 'article_view_zan_CheckBox' and method 'onArticle_view_zan_RelativeLayout'");
    target.article_view_zan_CheckBox = finder.castView(view, R.id.article_view_zan_CheckBox, "field 'article_view_zan_CheckBox'");
    // DebouncingOnClickListener ignores clicks that arrive before the re-enable it posts to the
    // main thread has run, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onArticle_view_zan_RelativeLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.article_share_CheckBox, "field 'article_share_CheckBox' and method 'onArticle_share_RelativeLayout'");
    target.article_share_CheckBox = finder.castView(view, R.id.article_share_CheckBox, "field 'article_share_CheckBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onArticle_share_RelativeLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.article_view_comment_CheckBox, "field 'article_view_comment_CheckBox' and method 'onArticle_view_comment_RelativeLayout'");
    target.article_view_comment_CheckBox = finder.castView(view, R.id.article_view_comment_CheckBox, "field 'article_view_comment_CheckBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onArticle_view_comment_RelativeLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.article_view_collect_CheckBox, "field 'article_view_collect_CheckBox' and method 'onArticle_view_collect_RelativeLayout'");
    target.article_view_collect_CheckBox = finder.castView(view, R.id.article_view_collect_CheckBox, "field 'article_view_collect_CheckBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onArticle_view_collect_RelativeLayout();
      }
    });
    // backButton and setting_button only get a listener and no field, which is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.backButton, "method 'onBackButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBackButton();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_button, "method 'onSetting_button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSetting_button();
      }
    });
    // The share RelativeLayout calls the same handler as the share checkbox, so a tap on either
    // area behaves the same.
    view = finder.findRequiredView(source, R.id.article_share_RelativeLayout, "method 'onArticle_share_RelativeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onArticle_share_RelativeLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.article_view_comment_RelativeLayout, "method 'onArticle_view_comment_RelativeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onArticle_view_comment_RelativeLayout();
      }
    });
  }

  /**
   * Only the six field references are nulled; the listeners set in bind are left on the views.
   */
  @Override
  public void unbind(T target) {
    target.article_view_SwipeRefreshLayout = null;
    target.article_view_RecyclerView = null;
    target.article_view_zan_CheckBox = null;
    target.article_share_CheckBox = null;
    target.article_view_comment_CheckBox = null;
    target.article_view_collect_CheckBox = null;
  }
}
