package com.allalix.jphero.module.register;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseFragment;
import com.allalix.jphero.comm.base.EventActivity;
import com.allalix.jphero.manager.register.event.HttpRegisterEvent;
import com.allalix.jphero.module.main.WelcomeActivity;
import com.allalix.jphero.module.register.fragment.RegisterEmailFragment;
import com.allalix.jphero.module.register.fragment.RegisterEmailNewFragment;
import com.allalix.jphero.module.register.fragment.RegisterMobileFragment;
import com.allalix.jphero.utils.ProgressDialogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends EventActivity {


    //邮箱注册RadioButton
    @Bind(R.id.register_email_radioButton)
    RadioButton registerEmailRadioButton;
    //手机注册RadioButton
    @Bind(R.id.register_mobile_radioButton)
    RadioButton registerMobileRadioButton;

    //没选中时字体颜色
    @BindColor(R.color.base_text_black)
    int baseTextBlack;
    //选中时字体颜色
    @BindColor(R.color.base_text_blue)
    int baseTextBlue;

    /**
     * The form now in the frame; it is null until the first radio button is checked, and its type
     * decides whether a new check rebuilds the form.
     */
    BaseFragment baseFragment;

    /**
     * 注册：邮箱方式 单击事件
     *
     * @param button
     * @param checked
     */
    @OnCheckedChanged(R.id.register_email_radioButton)
    void onRegisterEmailRadioButton(CompoundButton button, boolean checked) {
        // Unchecking this button, which happens when the other button is checked, takes the else
        // branch and turns this label back to black.
        if (checked && !(baseFragment instanceof RegisterEmailFragment)) {
            button.setTextColor(baseTextBlue);
            baseFragment = new RegisterEmailNewFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.register_item_FrameLayout, baseFragment).commit();
        } else {
            button.setTextColor(baseTextBlack);
        }
    }

    /**
     * 注册：手机方式 单击事件
     *
     * @param button
     * @param checked
     */
    @OnCheckedChanged(R.id.register_mobile_radioButton)
    void onRegisterMobileRadioButton(CompoundButton button, boolean checked) {
        // The instanceof test stops a repeat check from replacing a mobile form that is already
        // shown.
        if (checked && !(baseFragment instanceof RegisterMobileFragment)) {
            button.setTextColor(baseTextBlue);
            baseFragment = new RegisterMobileFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.register_item_FrameLayout, baseFragment).commit();
        } else {
            button.setTextColor(baseTextBlack);
        }
    }

    /**
     * 返回
     */
    @OnClick(R.id.backButton)
    void onBackButton() {
        finish();
        // The welcome screen is started explicitly because finishing alone would not show it.
        startActivity(new Intent(this, WelcomeActivity.class));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling closes this screen, the welcome screen is opened,
        // matching the back button.
        startActivity(new Intent(this, WelcomeActivity.class));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Checking fires the listener wired at bind time, which loads the mobile form; the bound
        // field must already be set.
        registerMobileRadioButton.setChecked(true);
    }

    /**
     * Delivered on the main thread, where the dialog and the activity start must run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HttpRegisterEvent.ResponseEvent responseEvent) {
        ProgressDialogUtil.dissmiss();
        if (responseEvent.isSuccess()) {
            startActivity(new Intent(RegisterActivity.this, RegisterNickNameActivity.class));
        }
    }

}
