/*
 * Base for activities: onCreate sets the layout from getLayout, injects views with ButterKnife,
 * then calls init, and onResume and onPause report to Umeng analytics.
 */
package com.allalix.jphero.comm.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity {

    private View contextView;
    public View getContextView() {
        return contextView;
    }
    /**
     * 是否使用butterknife注入
     *
     * @return
     */
    public boolean isInject() {
        return true;
    }

    /**
     * 布局文件id
     *
     * @return
     */
    public abstract int getLayout();

    /**
     * 初始化参数
     *
     * @param savedInstanceState
     */
    public abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //布局文件
        if (getLayout() != 0) {
            setContentView(this.getLayout());
            //butterknife注入
            if (isInject()) {
                // Binding must follow setContentView, since ButterKnife looks up views in the
                // content just set.
                ButterKnife.bind(this);
            }
        }

        init(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
