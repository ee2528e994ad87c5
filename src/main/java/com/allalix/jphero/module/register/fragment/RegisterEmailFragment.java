/*
 * Collects an email and password for sign-up and posts them as an HttpRegisterEvent request whose
 * first argument is 0. A non-empty password plus the check-mark image's visibility, set from
 * PatternUtil.checkEmail on each email edit, decides whether the go button is enabled. Both field
 * watchers rerun that check.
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
import com.allalix.jphero.manager.register.event.HttpRegisterEvent;
import com.allalix.jphero.module.register.AgreementActivity;
import com.allalix.jphero.utils.PatternUtil;

import org.greenrobot.eventbus.EventBus;

public class RegisterEmailFragment extends BaseFragment {

    @Bind(R.id.register_email_editText)
    EditText mailEditText;
    @Bind(R.id.register_password_editText)
    EditText passwordEditText;
    @Bind(R.id.register_go_button)
    TextView goButton;
    @Bind(R.id.email_success_imageView)
    ImageView emailSuccessImageView;

    @Override
    protected int getLayout() {
        return R.layout.fragment_register_email;
    }

    @Override
    public void init() {

    }

    @OnTextChanged(R.id.register_email_editText)
    void onEmailChanged(CharSequence charSequence) {
        if (PatternUtil.checkEmail(charSequence.toString())) {
            emailSuccessImageView.setVisibility(View.VISIBLE);
        } else {
            emailSuccessImageView.setVisibility(View.GONE);
        }
        initGoButton();
    }

    @OnClick(R.id.register_go_button)
    void onRegisterGoButton() {
        // The fields are read at tap time. No wait dialog is shown, and this class does not handle
        // the reply.
        EventBus.getDefault().post(new HttpRegisterEvent.RequestEvent(
                0,
                mailEditText.getText().toString(), passwordEditText.getText().toString()
        ));
    }

    @OnTextChanged(R.id.register_password_editText)
    void onPasswrodChanged(CharSequence charSequence) {
        initGoButton();
    }

    @OnClick(R.id.agreement_textView)
    void onAgreementTextView() {
        // The agreement screen opens on top of this one, which stays on the back stack.
        startActivity(new Intent(getActivity(), AgreementActivity.class));
    }
    private void initGoButton() {
        // Example: an address that fails checkEmail hides the image with GONE, so even a long
        // password leaves the button disabled.
        if (emailSuccessImageView.getVisibility() == View.VISIBLE && passwordEditText.getText().length() > 0) {
            goButton.setEnabled(true);
        } else {
            goButton.setEnabled(false);
        }
    }
}
