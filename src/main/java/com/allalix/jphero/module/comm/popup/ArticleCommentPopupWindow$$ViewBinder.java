/*
 * Binds the zan, report and comment views of ArticleCommentPopupWindow's layout to onZanMenu,
 * onReportMenu and onCommenuMenu, using debounced click listeners; findRequiredView fails on any
 * id missing from the inflated view.
 */
package com.allalix.jphero.module.comm.popup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalix.jphero.R;

public class ArticleCommentPopupWindow$$ViewBinder<T extends ArticleCommentPopupWindow> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.zan_menu, "method 'onZanMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZanMenu();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.report_menu, "method 'onReportMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportMenu();
      }
    });
    // onCommenuMenu forwards to the Listener's onCommentMenu, which is spelled differently from
    // the handler name given here.
    view = (View) finder.findRequiredView(source, R.id.comment_menu, "method 'onCommenuMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommenuMenu();
      }
    });
  }

  /**
   * Empty, because nothing bound to the target needs clearing.
   */
  @Override public void unbind(T target) {
  }
}
