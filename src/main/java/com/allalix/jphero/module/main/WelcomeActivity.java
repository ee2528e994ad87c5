/*
 * Entry screen with buttons for login, for registration, and for opening MainActivity directly.
 * When a non-empty token is already stored, it goes straight to MainActivity.
 */
package com.allalix.jphero.module.main;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.allalix.jphero.App;
import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseActivity;
import com.allalix.jphero.module.register.LoginActivity;
import com.allalix.jphero.module.register.RegisterActivity;

public class WelcomeActivity extends BaseActivity  {

    @Override
    public int getLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    public void init(Bundle savedInstanceState) {

        if (App.TOKEN != null && !"".equals(App.TOKEN)) {

            startActivity(new Intent(this, MainActivity.class));
            // finish removes this screen, so pressing Back on the main screen does not return
            // here.
            finish();
        }

    }

    @OnClick(R.id.login_btn)
    void onLoginBtn() {

        startActivity(new Intent(this, LoginActivity.class));
        finish();

    }

    @OnClick(R.id.who_look_btn)
    void onWhoLookBtn() {

        // Unlike the other two buttons, this does not call finish, so pressing Back returns to the
        // welcome screen.
        startActivity(new Intent(this, MainActivity.class));

    }

    @OnClick(R.id.create_account_btn)
    void onCreateAccountBtn(){

        startActivity(new Intent(this, RegisterActivity.class));
        finish();
    }


}
