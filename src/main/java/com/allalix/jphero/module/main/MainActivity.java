/*
 * Hosts the main screen: a content frame that switches between the home and profile fragments,
 * plus four bottom icons. The home and profile icons replace the fragment and swap their icons
 * between checked and unchecked images, while the other two icons open separate activities.
 * Opening the profile requires a non-empty App.TOKEN; without one, registration is started
 * instead.
 */
package com.allalix.jphero.module.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allalix.jphero.App;
import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseActivity;
import com.allalix.jphero.module.dtdz.DtdzActivity;
import com.allalix.jphero.module.register.RegisterActivity;
import com.allalix.jphero.module.sgbwy.SgbwyActivity;
import com.allalix.jphero.module.user.fragment.MyUserHomeFragment;
import com.allalix.jphero.module.xkd.fragment.XkdFragment;

public class MainActivity extends BaseActivity {

    @Bind(R.id.xkd_menu_imageView)
    ImageView xkdRadioButton;

    @Bind(R.id.dzdt_menu_imageView)
    ImageView dzdtRadioButton;

    @Bind(R.id.sgbwy_rmenu_imageView)
    ImageView sgbwyRadioButton;

    @Bind(R.id.bdx_menu_imageView)
    ImageView dbxRadioButton;

    @Override
    public int getLayout() {

        return R.layout.activity_main;
    }

    /**
     * Runs the home icon's click listener to load the first fragment, so that listener must
     * already be attached to the view. Coarse location is then requested, but only when it has not
     * been granted.
     */
    @Override
    public void init(Bundle savedInstanceState) {

        //显示首页
        xkdRadioButton.performClick();


        //检查是否打开定位权限，如果没有打开弹框提示开启
        int permission_check =ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (permission_check != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 identifies this request in the permission-result callback; the call
            // returns at once and the user's answer arrives later.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            Log.d("ACCESS_COARSE_LOCATION", "弹出提示");
        }

    }


    @OnClick({R.id.xkd_menu_imageView, R.id.bdx_menu_imageView})
    void onMainBottomOneLinearLayout(ImageView v) {

        // The home block and the profile block below both run on every click, so a single call
        // sets the tapped icon and resets the other one.
        if (v.getId() == R.id.xkd_menu_imageView) {

            getSupportFragmentManager().beginTransaction().replace(R.id.main_content_frameLayout, new XkdFragment()).commit();

            xkdRadioButton.setImageResource(R.mipmap.xkd_checked_button);
        }else if (App.TOKEN != null && !"".equals(App.TOKEN)) {
            xkdRadioButton.setImageResource(R.mipmap.xkd_button);
        }
        if (v.getId() == R.id.bdx_menu_imageView) {


            // A missing or empty token sends the user to registration, and the current fragment
            // stays. The profile icon is not highlighted in that case, and the home icon keeps
            // its state.
            if (App.TOKEN == null || "".equals(App.TOKEN)) {

                startActivity(new Intent(this, RegisterActivity.class));

            } else {

                getSupportFragmentManager().beginTransaction().replace(R.id.main_content_frameLayout, new MyUserHomeFragment()).commit();

                dbxRadioButton.setImageResource(R.mipmap.bdx_checked_button);
            }
        }else{
            // Reached on a home tap, and resets the profile icon to its unchecked image.
            dbxRadioButton.setImageResource(R.mipmap.bdx_button);
        }
    }

    @OnClick({R.id.dzdt_menu_imageView,  R.id.sgbwy_rmenu_imageView})
    void onMainTwoBottomLinearLayout(ImageView v) {

        // These open separate activities on top of this one and leave the fragment and icons
        // unchanged. The two checks are independent because each call carries a single id.
        if (v.getId() == R.id.dzdt_menu_imageView) {

            startActivity(new Intent(this, DtdzActivity.class));
        }
        if (v.getId() == R.id.sgbwy_rmenu_imageView) {
            startActivity(new Intent(this, SgbwyActivity.class));
        }
    }


}
