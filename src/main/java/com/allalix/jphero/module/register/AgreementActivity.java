package com.allalix.jphero.module.register;

import android.os.Bundle;

import butterknife.OnClick;

import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseActivity;

/**
 * User agreement, opened from the register forms with no extras; the text is the string resource
 * agreement_content_text, set in the layout.
 */
public class AgreementActivity extends BaseActivity {

    @OnClick(R.id.backButton)
    void onBackButton() {
        finish();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_agreement;
    }

    /**
     * Nothing to set up: the layout carries the text and the binder wires the back button.
     */
    @Override
    public void init(Bundle savedInstanceState) {

    }
}
