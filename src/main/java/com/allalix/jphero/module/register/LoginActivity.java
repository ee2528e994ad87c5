/*
 * Runs the login screen. It offers a mobile or email form, swapped into login_item_FrameLayout,
 * and three third-party sign-ins through AuthUtil. Each third-party flow first authorizes with the
 * provider, then shows a wait dialog and posts an HTTP login request event on EventBus. A
 * main-thread subscriber receives the matching response, closes the dialog and passes the result
 * code to onOtherLogin. A WeChat login takes its code from WXEntryActivity.code, a static value
 * that the authorize callback, onResume and onActivityResult each send and then clear.
 */
package com.allalix.jphero.module.register;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.allalix.jphero.App;
import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseFragment;
import com.allalix.jphero.comm.base.EventActivity;
import com.allalix.jphero.manager.register.event.HttpLoginEvent;
import com.allalix.jphero.manager.register.event.HttpQQLoginEvent;
import com.allalix.jphero.manager.register.event.HttpWeChatLoginEvent;
import com.allalix.jphero.manager.register.event.HttpWeiBoLoginEvent;
import com.allalix.jphero.model.enums.AppCode;
import com.allalix.jphero.module.main.MainActivity;
import com.allalix.jphero.module.main.WelcomeActivity;
import com.allalix.jphero.module.register.fragment.LoginEmailFragment;
import com.allalix.jphero.module.register.fragment.LoginMobileFragment;
import com.allalix.jphero.utils.AuthUtil;
import com.allalix.jphero.utils.ProgressDialogUtil;
import com.allalix.jphero.utils.SharePreferenceUtil;
import com.allalix.jphero.wxapi.WXEntryActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends EventActivity {
    @Bind(R.id.login_email_radioButton)
    RadioButton loginEmailRadioButton;
    @Bind(R.id.login_mobile_radioButton)
    RadioButton loginMobileRadioButton;

    @BindColor(R.color.base_text_black)
    int baseTextBlack;
    @BindColor(R.color.base_text_blue)
    int baseTextBlue;

    /**
     * The radio handlers check this before building a new form, so the form already visible is not
     * rebuilt.
     */
    BaseFragment baseFragment;
    /**
     * Created in init. The three login button handlers and onActivityResult call through it, so
     * they depend on init having run.
     */
    AuthUtil authUtil;

    @OnClick(R.id.qq_login_button)
    void onQq_login_button() {
        authUtil.authQQ(new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Toast.makeText(LoginActivity.this, "Authorize succeed", Toast.LENGTH_SHORT).show();

                // Map.get returns null for a missing key, so a missing openid or access_token
                // still goes into the request as null.
                String openid = data.get("openid");
                String access_token = data.get("access_token");
                //发送Login请求
                ProgressDialogUtil.showRquestWait(LoginActivity.this);
                // onHttpQQLoginEvent handles the matching response type and dismisses this dialog.
                EventBus.getDefault().post(new HttpQQLoginEvent.RequestEvent(access_token, openid));
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Toast.makeText(LoginActivity.this, "Authorize fail", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Toast.makeText(LoginActivity.this, "Authorize cancel", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.weixin_login_button)
    void onWeixin_login_button() {
        authUtil.authWinXin(new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Toast.makeText(LoginActivity.this, "Authorize succeed", Toast.LENGTH_SHORT).show();

                //发送Login请求
                // WeChat does not take the code from data but from the static
                // WXEntryActivity.code. If it is not stored yet, onResume sends it; whichever
                // sends it clears it, so it goes out once.
                if (WXEntryActivity.code != null) {
                    ProgressDialogUtil.showRquestWait(LoginActivity.this);
                    EventBus.getDefault().post(new HttpWeChatLoginEvent.RequestEvent(WXEntryActivity.code));
                    WXEntryActivity.code = null;
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Toast.makeText(LoginActivity.this, "Authorize fail", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Toast.makeText(LoginActivity.this, "Authorize cancel", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.weibo_login_button)
    void onWeibo_login_button() {
        authUtil.authWeiBo(new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Toast.makeText(LoginActivity.this, "Authorize succeed", Toast.LENGTH_SHORT).show();
                // Weibo supplies uid where QQ supplies openid. The request takes the token first,
                // then the id.
                String uid = data.get("uid");
                String access_token = data.get("access_token");
                //发送Login请求
                ProgressDialogUtil.showRquestWait(LoginActivity.this);
                EventBus.getDefault().post(new HttpWeiBoLoginEvent.RequestEvent(access_token, uid));
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Toast.makeText(LoginActivity.this, "Authorize fail", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Toast.makeText(LoginActivity.this, "Authorize cancel", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.license_textView)
    void onLicenseTextView() {
        startActivity(new Intent(this, AgreementActivity.class));
    }

    @OnCheckedChanged(R.id.login_email_radioButton)
    void onRegisterEmailRadioButton(CompoundButton view, boolean isCheck) {
        // The newly checked button turns blue and loads its form. The button losing its check
        // lands in the else branch and turns black.
        if (isCheck && !(baseFragment instanceof LoginEmailFragment)) {
            view.setTextColor(baseTextBlue);
            baseFragment = new LoginEmailFragment();
            // commit is asynchronous, so the new fragment is attached on a later pass of the main
            // thread, not before this method returns.
            getSupportFragmentManager().beginTransaction().replace(R.id.login_item_FrameLayout, baseFragment).commit();
        } else {
            view.setTextColor(baseTextBlack);
        }
    }

    @OnCheckedChanged(R.id.login_mobile_radioButton)
    void onRegisterMobileRadioButton(CompoundButton view, boolean isCheck) {

        if (isCheck && !(baseFragment instanceof LoginMobileFragment)) {
            view.setTextColor(baseTextBlue);
            baseFragment = new LoginMobileFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.login_item_FrameLayout, baseFragment).commit();
        } else {
            view.setTextColor(baseTextBlack);
        }
    }

    @OnClick(R.id.backButton)
    void onBackButton() {

        // startActivity still works after finish, because finish only marks the activity as
        // finishing. WelcomeActivity opens while this screen closes.
        finish();
        startActivity(new Intent(LoginActivity.this,WelcomeActivity.class));
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through super, which finishes this activity, and then opens
        // WelcomeActivity, the same result as the back button.
        super.onBackPressed();
        startActivity(new Intent(LoginActivity.this,WelcomeActivity.class));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Checking the mobile button runs onRegisterMobileRadioButton and loads the mobile form.
        // Assigning authUtil afterwards works because that handler does not use it.
        loginMobileRadioButton.setChecked(true);
        authUtil = new AuthUtil(this);
    }

    /**
     * Handles the account login response. SUCCESS opens MainActivity, SETTING_SECT saves the token
     * and opens the nickname screen, and RELOAD calls loginOut. A failed request or any other code
     * only closes the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(HttpLoginEvent.ResponseEvent event) {

        ProgressDialogUtil.dissmiss();
        if (event.isSuccess()) {

            if (event.getCode() == AppCode.SUCCESS.getCode()) {

                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finish();
            } else if (event.getCode() == AppCode.SETTING_SECT.getCode()) {

                // The nickname screen is started without the token in its Intent, so App.TOKEN
                // must be set first. This activity stays open beneath it.
                App.TOKEN = event.getData().getToken();
                startActivity(new Intent(LoginActivity.this, RegisterNickNameActivity.class));
            } else if (event.getCode() == AppCode.RELOAD.getCode()) {
                SharePreferenceUtil.getInstence().loginOut();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs every time the screen comes back to the foreground. The code is cleared right
        // after posting, so a code stored while away goes out at most once.
        if (WXEntryActivity.code != null) {
            ProgressDialogUtil.showRquestWait(this);
            EventBus.getDefault().post(new HttpWeChatLoginEvent.RequestEvent(WXEntryActivity.code));
            WXEntryActivity.code = null;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // If a WeChat code is waiting, it is sent and the share API never sees this result.
        // Otherwise the result goes to the share API so the pending authorization can deliver its
        // callback.
        if (WXEntryActivity.code != null) {
            ProgressDialogUtil.showRquestWait(this);
            EventBus.getDefault().post(new HttpWeChatLoginEvent.RequestEvent(WXEntryActivity.code));
            WXEntryActivity.code = null;
        } else {

            authUtil.getmShareAPI().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpQQLoginEvent(HttpQQLoginEvent.ResponseEvent event) {

        ProgressDialogUtil.dissmiss();

        // A failed request carries no data, so there is no token to pass on.
        onOtherLogin(event.getCode(), event.getData() == null ? null : event.getData().getToken());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpWeChatLoginEvent(HttpWeChatLoginEvent.ResponseEvent event) {

        ProgressDialogUtil.dissmiss();

        onOtherLogin(event.getCode(), event.getData() == null ? null : event.getData().getToken());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpWeiBoLoginEvent(HttpWeiBoLoginEvent.ResponseEvent event) {

        ProgressDialogUtil.dissmiss();

        onOtherLogin(event.getCode(), event.getData() == null ? null : event.getData().getToken());
    }

    /**
     * Handles all three third-party responses. Unlike onLoginEvent, it checks only the code, not
     * isSuccess, and has no RELOAD branch, so any other code leaves the user here. Example: a QQ
     * response with the SUCCESS code opens MainActivity and finishes this activity. A SETTING_SECT
     * code with no data sets App.TOKEN to null and keeps this activity open under the nickname
     * screen.
     */
    private void onOtherLogin(int code, String token) {
        if (code == AppCode.SUCCESS.getCode()) {
            // 登陆成功
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
        } else if (code == AppCode.SETTING_SECT.getCode()) {

            // 需要先设置昵称
            App.TOKEN = token;
            startActivity(new Intent(LoginActivity.this, RegisterNickNameActivity.class));
        }
    }
}
