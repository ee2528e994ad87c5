/*
 * Lets a user set a new password, using the account name, verification code and reset type passed
 * in by the screen that opens it. OK sends a reset request on the event bus only when both
 * password fields are filled and match. A successful reply shows a toast and returns to the
 * welcome screen.
 */
package com.allalix.jphero.module.register;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.EventActivity;
import com.allalix.jphero.manager.register.event.HttpUserResetPasswordEvent;
import com.allalix.jphero.module.main.WelcomeActivity;
import com.allalix.jphero.utils.ProgressDialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResetPasswordActivity extends EventActivity {


    /**
     * Intent extra keys and reset type values that the opening screen must use; EMAIL and PHONE
     * are sent as the reset type.
     */
    public static final String RESET_TYPE = "RESET_TYPE";
    public static final String USER_NAME = "USER_NAME";
    public static final String CODE = "CODE";
    public static final int EMAIL = 0;
    public static final int PHONE = 1;

    //用户名
    String userName;
    //验证码
    String code;
    //重置方式
    int resetType;

    /**
     * 新密码
     */
    @Bind(R.id.new_password_editText)
    EditText new_password_editText;

    /**
     * 再次输入新密码
     */
    @Bind(R.id.new_password_again_editText)
    EditText new_password_again_editText;


    /**
     * 返回
     */
    @OnClick(R.id.backButton)
    void onBackButton() {
        finish();
    }

    /**
     * 确定
     */
    @OnClick(R.id.ok_button)
    void onOkButton() {
        // When the check fails nothing happens: no request is sent and no message is shown.
        if (passwordSuccess()) {
            ProgressDialogUtil.showRquestWait(this);
            EventBus.getDefault().post(new HttpUserResetPasswordEvent.RequestEvent(resetType, code, userName, new_password_editText.getText().toString()));
        }
    }

    /**
     * 验证密码
     * @return
     */
    private boolean passwordSuccess() {
        // For example, "abc" and "abc" pass, "abc" and "abd" fail, and any empty field fails
        // before the comparison.
        if ((new_password_again_editText.getText().length() > 0) &&
                (new_password_editText.getText().length() > 0)) {


            return new_password_editText.getText().toString()
                    .equals(new_password_again_editText.getText().toString());

        } else {
            return false;
        }
    }


    @Override
    public int getLayout() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Defaults to PHONE when the extra is absent.
        resetType = getIntent().getIntExtra(RESET_TYPE, PHONE);
        userName = getIntent().getStringExtra(USER_NAME);
        code = getIntent().getStringExtra(CODE);

        // An empty or missing account name closes the screen with a message, since the request
        // needs it.
        if (userName == null || "".equals(userName)) {
            Toast.makeText(this, "帐号不能为空！", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpUserResetPasswordEvent(HttpUserResetPasswordEvent.ResponseEvent event) {
        ProgressDialogUtil.dissmiss();
        // On failure only the dialog closes, so the user stays here and can retry.
        if (event.isSuccess()) {
            Toast.makeText(this, "密码重置成功！", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
        }
    }


}
