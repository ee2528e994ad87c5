/*
 * Hosts UserInfoFragment in the content frame of the user-info layout.
 */
package com.allalix.jphero.module.user;

import android.os.Bundle;

import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseActivity;
import com.allalix.jphero.module.user.fragment.UserInfoFragment;

/**
 * 用户信息
 */
public class UserInfoActivity extends BaseActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // After a configuration change the restored fragment stays in the frame.
        if (savedInstanceState == null) {
            // replace removes any fragment already in the frame before adding the new one, and
            // commit applies the change asynchronously.
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frameLayout, new UserInfoFragment()).commit();
        }
    }
}
