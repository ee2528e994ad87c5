/*
 * Connects the four platform icons of the share dialog to their handlers: QQ to onShareQQImg,
 * WeChat friends to onShareWeixinHy, WeChat moments to onShreaWeiXinPyq and Weibo to onShearWeiBo.
 * Each lookup uses findRequiredView, so a layout missing any of these ids fails at bind time, and
 * each listener is a DebouncingOnClickListener that calls the handler from doClick.
 */
package com.allalix.jphero.module.comm.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.allalix.jphero.R;

public class ArticleShareDialog$$ViewBinder<T extends ArticleShareDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.share_qq_img, "method 'onShareQQImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareQQImg();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.share_weixin_hy_img, "method 'onShareWeixinHy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareWeixinHy();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.share_weixin_pyq_img, "method 'onShreaWeiXinPyq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShreaWeiXinPyq();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.share_weibo_img, "method 'onShearWeiBo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShearWeiBo();
            }
        });
    }

    /**
     * Empty because bind stores nothing on the target; the listeners live on the views.
     */
    @Override public void unbind(T target) {
    }
}
