/*
 * An activity subclass that reports layout id 0 and sets nothing up in init.
 */
package com.allalix.jphero.module.user.fragment;

import android.os.Bundle;

import com.allalix.jphero.comm.base.BaseActivity;

public class UserHomeHeadFragment extends BaseActivity {


    @Override
    public int getLayout() {
        return 0;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }
}
