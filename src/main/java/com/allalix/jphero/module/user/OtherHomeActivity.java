/*
 * Activity on BaseActivity whose layout id is 0 and whose init does nothing.
 */
package com.allalix.jphero.module.user;

import android.os.Bundle;

import com.allalix.jphero.comm.base.BaseActivity;

public class OtherHomeActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return 0;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

}
