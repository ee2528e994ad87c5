/*
 * Base for dialogs: the constructor inflates getLayout with the no-title style, binds ButterKnife
 * to it, sets it as content and applies getGravity to the window, while init runs later in
 * onCreate.
 */
package com.allalix.jphero.comm.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.allalix.jphero.R;

/**
 * 描述：基础对话框，建议使用此类继承
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.dialog_no_title);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // getLayout and getGravity are called from the base constructor, before subclass fields
        // are initialized, so overrides must not depend on those fields.
        View contextView = inflater.inflate(getLayout(), null);
        ButterKnife.bind(this, contextView);
        setContentView(contextView);

        getWindow().setGravity(getGravity());
    }

    /**
     * 布局文件
     *
     * @return
     */
    protected abstract int getLayout();

    public abstract void init();

    /**
     * 对话框位置，默认居中
     *
     * @return
     */
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

}
