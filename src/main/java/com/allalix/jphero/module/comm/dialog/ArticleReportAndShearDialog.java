/*
 * Dialog offering two actions on one article, report or share, and either tap first dismisses this
 * dialog. Report opens a single-choice AlertDialog of four reasons; the choice is kept in st and,
 * on confirm, posted on the EventBus together with the article id. Share opens ArticleShareDialog
 * for the same article and context.
 */
package com.allalix.jphero.module.comm.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import butterknife.OnClick;

import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseDialog;
import com.allalix.jphero.manager.article.event.HttpArticleReportEvent;
import com.allalix.jphero.model.db.entity.ArticleEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * 举报或分享弹窗
 */

public class ArticleReportAndShearDialog extends BaseDialog {
    @Override
    protected int getLayout() {
        return R.layout.dialog_artcile_report_shear;
    }

    @Override
    public void init() {

    }

    Context mContext;

    ArticleEntity articleEntity;

    public ArticleReportAndShearDialog(Context context, ArticleEntity articleEntity) {
        super(context);
        mContext = context;
        this.articleEntity = articleEntity;
    }

    @OnClick(R.id.article_report_img)
    void onArticle_report_img() {
        dismiss();

        // Reset to the first reason because the list below opens with index 0 checked; without
        // this, a reason picked on an earlier opening would be sent if the user confirms without
        // tapping.
        st = reportString[0];
        reportAlertDialog = new AlertDialog
                .Builder(mContext)
                .setTitle("举报")
                .setSingleChoiceItems(reportString, 0, onClickListener)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().post(new HttpArticleReportEvent.RequestEvent(st,articleEntity.getId()));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @OnClick(R.id.article_share_img)
    void onArticle_share_img() {
        dismiss();

        new ArticleShareDialog(mContext, articleEntity).show();
    }

    String[] reportString = new String[]{"政治，敏感内容／色情", "不雅内容／广告", "骚扰信息", "不文明用语"};
    AlertDialog reportAlertDialog;
    String st;
    DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Runs on each tap in the list, so st holds the reason last tapped; tapping index 2
            // stores 骚扰信息.
            st = reportString[which];
        }
    };
}
