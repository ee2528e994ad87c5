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
import com.allalix.jphero.manager.register.event.HttpRegisterEvent;
import com.allalix.jphero.module.register.AgreementActivity;
import com.allalix.jphero.utils.PatternUtil;
import com.allalix.jphero.utils.ProgressDialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registration screen for the email path: requests a verification code, then posts a register
 * request with type 0.
 */
public class RegisterEmailNewFragment extends EventFragment
{
	@Bind(R.id.register_email_editText)
	EditText emailEditText;
	@Bind(R.id.register_code_editText)
	EditText codeEditText;
	@Bind(R.id.get_code_Button)
	TextView getCodeTextView;
	@Bind(R.id.register_password_editText)
	EditText passwordEditText;

	/**
	 * Disables the button first so it can't be tapped again during the countdown. The end of the
	 * countdown or a later valid edit of the email field enables it again.
	 */
	@OnClick(R.id.get_code_Button)
	void onGetCodeButton() {//获取验证码
		getCodeTextView.setEnabled(false);

		ProgressDialogUtil.showRquestWait(getContext());

		// The countdown starts before the request is posted, so it runs even if sending the code
		// fails. A tap after the field was edited during a countdown keeps that countdown running.
		if (seconds == 0)
		{
			nextGetCodeCountdown();
		}

		// Type 0 marks the address as an email; the mobile screen sends 1 through the same event.
		HttpMobileGetCodeEvent.RequestEvent event = new HttpMobileGetCodeEvent.RequestEvent(emailEditText.getText().toString(), 0);
		EventBus.getDefault().post(event);
	}

	@OnTextChanged(R.id.register_email_editText)
	void onMobileChanged(CharSequence s) {//验证邮箱
		if (PatternUtil.checkEmail(s.toString()))
		{
			getCodeTextView.setEnabled(true);
			getCodeTextView.setVisibility(View.VISIBLE);
		}
		else
		{
			getCodeTextView.setVisibility(View.INVISIBLE);
		}
	}

	@OnClick(R.id.register_go_button)
	void onRegisterGoButton() {//立即注册
		// If any field is empty, nothing is posted and no message is shown.
		if (codeEditText.getText().length() > 0 && passwordEditText.getText().length() > 0 && emailEditText.getText().length() > 0)
		{//邮箱注册
			HttpRegisterEvent.RequestEvent event = new HttpRegisterEvent.RequestEvent(0, codeEditText.getText().toString() ,
					emailEditText.getText().toString(), passwordEditText.getText().toString());

			EventBus.getDefault().post(event);
		}
	}

	@OnClick(R.id.agreement_textView)
	void onAgreementTextView() {//协议
		startActivity(new Intent(getActivity(), AgreementActivity.class));
	}

	@Override
	protected int getLayout() {
		return R.layout.fragment_register_email_new;
	}

	@Override
	public void init() {

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMobileGetCodeEvent(HttpMobileGetCodeEvent.ResponseEvent event)
	{
		ProgressDialogUtil.dissmiss();
		// On failure the wait dialog still closes, but no message is shown.
		if (event.isSuccess())
		{
			Toast.makeText(getContext(), R.string.send_vocde_success_text, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Tick counter for the countdown. It counts up, and 0 means idle.
	 */
	int seconds = 0;
	public void nextGetCodeCountdown()//获取验证码倒计时
	{
		seconds++;
		getCodeTextView.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Trace: ticks show "1秒" through "60秒" a second apart. On the 61st tick the
				// counter is reset and the original label and button come back, about 61 seconds
				// after the tap.
				if (seconds > 60)
				{
					seconds = 0;
					getCodeTextView.setText(R.string.get_vcode_text);
					getCodeTextView.setEnabled(true);
				}
				else
				{
					getCodeTextView.setText(seconds+"秒");

					nextGetCodeCountdown();
				}
			}
		}, 1000);
	}
}
