/*
 * Lets a user ask for a password-reset code by email and then move on to the reset screen. An
 * email that passes PatternUtil.checkEmail reveals the code button. Tapping it shows a wait
 * dialog, starts a once-per-second countdown held in seconds, and posts a code request on the
 * EventBus. The reply arrives on the main thread and closes the dialog. The go button passes the
 * email and code to ResetPasswordActivity.
 */
package com.allalix.jphero.module.register.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.EventFragment;
import com.allalix.jphero.manager.register.event.HttpMobileGetCodeEvent;
import com.allalix.jphero.module.register.ResetPasswordActivity;
import com.allalix.jphero.utils.PatternUtil;
import com.allalix.jphero.utils.ProgressDialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgetEmailFragment extends EventFragment {

    @Bind(R.id.register_email_editText)
    EditText emailEditText;
    @Bind(R.id.register_code_editText)
    EditText codeEditText;
    @Bind(R.id.get_code_Button)
    TextView getCodeTextView;

    /**
     * Shared by onGetCodeButton and every scheduled tick: 0 means idle, 1 to 61 means a countdown
     * is pending, and only the final tick sets it back to 0.
     */
    int seconds = 0;

    @Override
    protected int getLayout() {
        return R.layout.fragment_forget_email;
    }

    @Override
    public void init() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileGetCodeEvent(HttpMobileGetCodeEvent.ResponseEvent event) {
        // The dialog closes on success and on failure alike; a failure shows no message and leaves
        // any countdown running.
        ProgressDialogUtil.dissmiss();
        if (event.isSuccess()) {
            Toast.makeText(getContext(), R.string.send_vocde_success_text, Toast.LENGTH_SHORT).show();
        }
    }

    @OnTextChanged(R.id.register_email_editText)
    void onMobileChanged(CharSequence charSequence) {
        if (PatternUtil.checkEmail(charSequence.toString())) {
            getCodeTextView.setEnabled(true);
            getCodeTextView.setVisibility(View.VISIBLE);
        } else {
            getCodeTextView.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.get_code_Button)
    void onGetCodeButton() {
        // Disabled first, so the button stays off until the countdown's final tick or a valid edit
        // of the field turns it back on.
        getCodeTextView.setEnabled(false);
        ProgressDialogUtil.showRquestWait(getContext());
        // A tap after the field was edited during a countdown keeps that countdown running.
        if (seconds == 0) {
            nextGetCodeCountdown();
        }

        HttpMobileGetCodeEvent.RequestEvent event = new HttpMobileGetCodeEvent.RequestEvent(
                emailEditText.getText().toString(), 0
        );
        // The second constructor argument is 0 on this screen and 1 on the mobile screen.
        event.setForgetPassword();
        EventBus.getDefault().post(event);
    }

    @OnClick(R.id.register_go_button)
    void onRegisterGoButton() {
        // The tap goes ahead only when both fields are non-empty; otherwise it does nothing.
        // finish() removes the host activity, so pressing Back on the reset screen does not return
        // here.
        if (codeEditText.getText().length() > 0 && emailEditText.getText().length() > 0) {
            Intent intent = new Intent(getActivity(), ResetPasswordActivity.class);
            intent.putExtra("USER_NAME", emailEditText.getText().toString());
            intent.putExtra("RESET_TYPE", ResetPasswordActivity.EMAIL);
            intent.putExtra("CODE", codeEditText.getText().toString());
            startActivity(intent);
            getActivity().finish();
        }
    }


    // Ticks once per second up to 60, then restores the button text and enables it
    public void nextGetCodeCountdown() {
        // Each call schedules one tick one second later; the label reads 1秒 through 60秒, and the
        // tick after that restores the text and enables the button.
        seconds++;
        // postDelayed runs each tick on the main thread, the same thread as the click handler. A
        // full run is 61 one-second waits, so a tap at 0 s re-enables the button after about 61 s.
        getCodeTextView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (seconds > 60) {
                    seconds = 0;
                    getCodeTextView.setText(R.string.get_vcode_text);
                    getCodeTextView.setEnabled(true);
                } else {
                    getCodeTextView.setText(seconds + "秒");
                    nextGetCodeCountdown();
                }
            }
        }, 1000);
    }
}
