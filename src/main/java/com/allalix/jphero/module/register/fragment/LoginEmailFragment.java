/*
 * Collects an email and password for login and posts them as an HttpLoginEvent request. Each edit
 * of either field reruns initGoButton. initGoButton treats the check-mark image's visibility, set
 * by onEmailChanged from PatternUtil.checkEmail, as the record of whether the email is valid. The
 * go button shows a wait dialog and posts the request. This class has no handler for the reply.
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

public class LoginEmailFragment extends BaseFragment {

    @Bind(R.id.login_email_editText)
    EditText mailEditText;
    @Bind(R.id.login_password_editText)
    EditText passwordEditText;
    @Bind(R.id.email_success_imageView)
    ImageView emailSuccessImageView;
    @Bind(R.id.login_go_button)
    TextView loginGoButton;

    @Override
    protected int getLayout() {
        return R.layout.fragment_login_email;
    }

    @Override
    public void init() {

    }

    @OnTextChanged(R.id.login_email_editText)
    void onEmailChanged(CharSequence charSequence) {
        if (PatternUtil.checkEmail(charSequence.toString())) {
            emailSuccessImageView.setVisibility(View.VISIBLE);
        } else {
            // Any state other than VISIBLE makes initGoButton disable the go button.
            emailSuccessImageView.setVisibility(View.GONE);
        }
        initGoButton();
    }

    @OnClick(R.id.login_go_button)
    void onRegisterGoButton() {
        ProgressDialogUtil.showRquestWait(getContext());
        EventBus.getDefault().post(new HttpLoginEvent.RequestEvent(
                mailEditText.getText().toString(), passwordEditText.getText().toString()
        ));
    }

    @OnClick(R.id.forget_password_textView)
    void onForgetPasswordTextView() {
        // Nothing is finished here, so Back returns to the login screen.
        startActivity(new Intent(getActivity(), ForgetPasswordActivity.class));
    }

    @OnTextChanged(R.id.login_password_editText)
    void onPasswordChanged(CharSequence charSequence) {
        initGoButton();
    }

    private void initGoButton() {
        // Example: a valid address with an empty password gives false and disables the button.
        // Typing one password character enables it.
        if (emailSuccessImageView.getVisibility() == View.VISIBLE && passwordEditText.getText().length() > 0) {
            loginGoButton.setEnabled(true);
        } else {
            loginGoButton.setEnabled(false);
        }
    }
}
