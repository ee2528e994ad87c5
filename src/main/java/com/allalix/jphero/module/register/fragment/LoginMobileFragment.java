/*
 * Mobile-number login form that recomputes whether the login button is enabled after every edit to
 * either field. A click shows a wait dialog and posts the login request on the default EventBus.
 * The success icon's visibility is the only stored result of the number check. So onMobileChanged
 * has to update the icon before initGoButton reads it.
 */
package com.allalix.jphero.module.register.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseFragment;
import com.allalix.jphero.manager.register.event.HttpLoginEvent;
import com.allalix.jphero.module.register.ForgetPasswordActivity;
import com.allalix.jphero.utils.PatternUtil;
import com.allalix.jphero.utils.ProgressDialogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Mobile login form, the twin of LoginEmailFragment: the login button is enabled only while the
 * number is valid and the password is non-empty. LoginActivity handles the response.
 */
public class LoginMobileFragment extends BaseFragment {

    @Bind(R.id.login_mobile_editText)
    EditText mobileEditText;
    @Bind(R.id.login_password_editText)
    EditText passwordEditText;
    @Bind(R.id.mobile_success_imageView)
    ImageView mobileSuccessImageView;
    @Bind(R.id.login_go_button)
    TextView loginGoButton;

    @Override
    protected int getLayout() {
        return R.layout.fragment_login_mobile;
    }

    @Override
    public void init() {

    }

    /**
     * The visibility of the success icon is the validity flag that initGoButton reads.
     */
    @OnTextChanged(R.id.login_mobile_editText)
    void onMobileChanged(CharSequence charSequence) {
        if (PatternUtil.checkMobile(charSequence.toString())) {
            mobileSuccessImageView.setVisibility(View.VISIBLE);
        } else {
            mobileSuccessImageView.setVisibility(View.GONE);
        }
        // Runs after the icon update because initGoButton reads that visibility. For example, a
        // number that fails checkMobile hides the icon and disables the button even when a
        // password has been typed.
        initGoButton();
    }

    @OnClick(R.id.login_go_button)
    void onLoginGoButton() {
        // Shown before the event is posted; this fragment never dismisses it.
        ProgressDialogUtil.showRquestWait(getContext());
        // Sends the raw texts, number first and password second, read from the fields at click
        // time.
        EventBus.getDefault().post(new HttpLoginEvent.RequestEvent(
                mobileEditText.getText().toString(), passwordEditText.getText().toString()
        ));
    }

    @OnClick(R.id.forget_password_textView)
    void onForgetPasswordTextView() {
        startActivity(new Intent(getActivity(), ForgetPasswordActivity.class));
    }

    @OnTextChanged(R.id.login_password_editText)
    void onPasswordChanged(CharSequence charSequence) {
        // The password needs only a non-empty length; the number's validity comes from the icon
        // state.
        initGoButton();
    }

    private void initGoButton() {
        // Both conditions are re-read from the views on each call, so no separate flag can fall
        // out of step with the fields.
        if (mobileSuccessImageView.getVisibility() == View.VISIBLE && passwordEditText.getText().length() > 0) {
            loginGoButton.setEnabled(true);
        } else {
            loginGoButton.setEnabled(false);
        }
    }
}
