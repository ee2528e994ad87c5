/*
 * Hosts the forgot-password screen. Two radio buttons choose between a mobile form and an email
 * form, and each form is a fragment swapped into register_item_FrameLayout. init checks the mobile
 * button, which fires its handler and loads the mobile form first. The checked button's label
 * turns blue and the unchecked one turns black. The back button only closes the activity.
 */
package com.allalix.jphero.module.register;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseActivity;
import com.allalix.jphero.comm.base.BaseFragment;
import com.allalix.jphero.module.register.fragment.ForgetEmailFragment;
import com.allalix.jphero.module.register.fragment.ForgetMobileFragment;
import com.allalix.jphero.module.register.fragment.RegisterEmailFragment;
import com.allalix.jphero.module.register.fragment.RegisterMobileFragment;

public class ForgetPasswordActivity extends BaseActivity {

    @Bind(R.id.register_mobile_radioButton)
    RadioButton registerMobileRadioButton;

    @BindColor(R.color.base_text_black)
    int baseTextBlack;
    @BindColor(R.color.base_text_blue)
    int baseTextBlue;

    /**
     * Holds the fragment now shown in the frame; each checked handler replaces it with a new
     * instance.
     */
    BaseFragment baseFragment;

    @OnCheckedChanged(R.id.register_email_radioButton)
    void onRegisterEmailRadioButton(CompoundButton view, boolean isCheck) {
        // The handler fires on both check and uncheck. When the user switches, the button losing
        // its check falls into the else branch and turns black.
        if (isCheck && !(baseFragment instanceof RegisterEmailFragment)) {
            view.setTextColor(baseTextBlue);
            baseFragment = new ForgetEmailFragment();
            // replace removes whatever fragment the frame held, so only one form is attached at a
            // time.
            getSupportFragmentManager().beginTransaction().replace(R.id.register_item_FrameLayout, baseFragment).commit();
        } else {
            view.setTextColor(baseTextBlack);
        }
    }

    @OnCheckedChanged(R.id.register_mobile_radioButton)
    void onRegisterMobileRadioButton(CompoundButton view, boolean isCheck) {
        if (isCheck && !(baseFragment instanceof RegisterMobileFragment)) {
            view.setTextColor(baseTextBlue);
            baseFragment = new ForgetMobileFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.register_item_FrameLayout, baseFragment).commit();
        } else {
            view.setTextColor(baseTextBlack);
        }
    }

    @OnClick(R.id.backButton)
    void onBackButton() {
        finish();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // This relies on the button starting unchecked, because setChecked fires no change event
        // when the state does not change, and then no form would load.
        registerMobileRadioButton.setChecked(true);
    }
}
