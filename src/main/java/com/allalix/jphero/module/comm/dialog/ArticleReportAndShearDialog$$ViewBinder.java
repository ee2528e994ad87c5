/*
 * Wires the two icons of the report-or-share dialog to their handlers: the report icon calls
 * onArticle_report_img and the share icon calls onArticle_share_img on the bound dialog. Each
 * click goes through ButterKnife's DebouncingOnClickListener, and findRequiredView throws if a
 * view id is absent, naming the handler in its message.
 */
package com.allalix.jphero.module.comm.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalix.jphero.R;

public class ArticleReportAndShearDialog$$ViewBinder<T extends ArticleReportAndShearDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.article_report_img, "method 'onArticle_report_img'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onArticle_report_img();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.article_share_img, "method 'onArticle_share_img'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onArticle_share_img();
            }
        });
    }

    /**
     * Nothing to release, since bind keeps no view references on the target.
     */
    @Override public void unbind(T target) {
    }
}
