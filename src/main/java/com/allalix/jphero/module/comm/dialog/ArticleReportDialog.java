/*
 * Report dialog that only supplies its layout resource to BaseDialog; init does nothing, so the
 * layout shows with no handlers attached.
 */
package com.allalix.jphero.module.comm.dialog;

import android.content.Context;

import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseDialog;

/**
 * 举报弹窗
 */

public class ArticleReportDialog extends BaseDialog {
    public ArticleReportDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_artcile_report;
    }


    @Override
    public void init() {

    }
}
