/*
 * Attaches click handlers for the zan, report and comment ids to the matching methods of an
 * ArticleCommentPopupMenu: onZanMenu, onReportMenu and onCommenuMenu. Those methods only forward
 * to the menu's Listener when one is set. findRequiredView fails on a missing id, and each
 * listener is a DebouncingOnClickListener that calls the handler from doClick.
 */
package com.allalix.jphero.module.comm.popup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalix.jphero.R;

public class ArticleCommentPopupMenu$$ViewBinder<T extends ArticleCommentPopupMenu> implements ButterKnife.ViewBinder<T> {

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
        view = (View) finder.findRequiredView(source, R.id.comment_menu, "method 'onCommenuMenu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommenuMenu();
            }
        });
    }

    /**
     * No state to clear, since bind stores nothing on the target.
     */
    @Override public void unbind(T target) {
    }
}
