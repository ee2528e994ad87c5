/*
 * Covers the forgot-password flow from the login screen: ask for a code by mobile or email, enter
 * it, set a new password twice and log in with it. Accounts are made with SignInTest.account, and
 * codes are read back from the test server with latestCode, so the code typed can be the one the
 * server issued or one known to differ. One test walks the whole reset; the other checks the
 * refusals for an unknown account and a wrong code.
 */
package com.allalix.jphero.module.register;

import android.os.Looper;

import com.allalix.jphero.AppTestCase;
import com.allalix.jphero.R;
import com.allalix.jphero.module.main.MainActivity;
import com.allalix.jphero.module.main.WelcomeActivity;
import com.allalix.jphero.utils.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.allalix.jphero.module.register.SignInTest.account;
import static com.allalix.jphero.module.register.SignInTest.awaitStart;
import static com.allalix.jphero.module.register.SignInTest.fill;
import static com.allalix.jphero.module.register.SignInTest.loginScreen;
import static com.allalix.jphero.module.register.SignInTest.newMobile;
import static com.allalix.jphero.module.register.SignInTest.newNickname;
import static com.allalix.jphero.module.register.SignInTest.next;
import static com.allalix.jphero.module.register.SignInTest.profile;
import static com.allalix.jphero.module.register.SignUpTest.getCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgot password: a code by mobile or email, a new password, then log in with it. */
public class ForgetPasswordTest extends AppTestCase {

    private static final String NEW_PASSWORD = "changed2";

    /** The forgot-password screen, opened from the login screen's mobile form. */
    private static ForgetPasswordActivity forgetScreen() {
        LoginActivity login = loginScreen();
        tap(login.findViewById(R.id.forget_password_textView));
        return next(login, ForgetPasswordActivity.class).get();
    }

    /** Sends account and code on to the reset screen and opens it. */
    private static ResetPasswordActivity resetScreen(ForgetPasswordActivity forget, String code) {
        // The forget screen must finish as it starts the reset screen, which is then built from
        // that started intent.
        fill(forget, R.id.register_code_editText, code);
        tap(forget.findViewById(R.id.register_go_button));
        assertTrue(forget.isFinishing());
        return next(forget, ResetPasswordActivity.class).get();
    }

    @Test
    public void resetByMobileCodeThenOnlyTheNewPasswordLogsIn() {
        // Registers a fresh account on a new mobile, returning the mobile; its password is
        // PASSWORD, which the login check below expects to be refused once reset.
        String mobile = account(newMobile(), 1, newNickname());
        ForgetPasswordActivity forget = forgetScreen();
        fill(forget, R.id.register_mobile_editText, mobile);
        getCode(forget);
        // The latest code the server issued for this mobile, so the reset goes through with the
        // right code.
        ResetPasswordActivity reset = resetScreen(forget, server.latestCode(mobile));

        fill(reset, R.id.new_password_editText, NEW_PASSWORD);
        fill(reset, R.id.new_password_again_editText, NEW_PASSWORD + "x");
        tap(reset.findViewById(R.id.ok_button));   // the two fields differ: nothing is sent
        fill(reset, R.id.new_password_again_editText, NEW_PASSWORD);
        tap(reset.findViewById(R.id.ok_button));
        // Polled until the success toast shows; the screen must then start WelcomeActivity and
        // finish.
        waitFor("the reset", () -> "密码重置成功！".equals(ShadowToast.getTextOfLatestToast()));
        awaitStart(reset, WelcomeActivity.class);
        assertTrue(reset.isFinishing());

        LoginActivity login = loginScreen();
        fill(login, R.id.login_mobile_editText, mobile);
        // The old password must now be refused.
        fill(login, R.id.login_password_editText, PASSWORD);
        tap(login.findViewById(R.id.login_go_button));
        waitFor("the refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        fill(login, R.id.login_password_editText, NEW_PASSWORD);
        tap(login.findViewById(R.id.login_go_button));
        awaitStart(login, MainActivity.class);
        // The user id is read from shared preferences after login, and the profile for that id
        // must then load.
        int id = SharePreferenceUtil.getInstence().getUserId();
        waitFor("the profile", () -> profile(id) != null);
    }

    @Test
    public void aResetNeedsAKnownAccountAndItsCode() {
        ForgetPasswordActivity forget = forgetScreen();
        tap(forget.findViewById(R.id.register_email_radioButton));
        // nanoTime makes an address no account has, so the code request must be refused.
        fill(forget, R.id.register_email_editText, "nobody" + System.nanoTime() + "@jphero.test");
        tap(forget.findViewById(R.id.get_code_Button));
        waitFor("the refusal", () -> "该账号尚未注册".equals(ShadowToast.getTextOfLatestToast()));

        String email = account("forgot" + System.nanoTime() + "@jphero.test", 0, newNickname());
        fill(forget, R.id.register_email_editText, email);
        getCode(forget);
        // Idling 62 seconds lets the resend countdown run out, after which the button must be
        // enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));   // the countdown ends
        assertTrue(forget.findViewById(R.id.get_code_Button).isEnabled());
        String code = server.latestCode(email);
        // Uses a code certain to differ from the issued one: 000000, unless that is the issued
        // code, then 111111.
        ResetPasswordActivity reset = resetScreen(forget, code.equals("000000") ? "111111" : "000000");
        fill(reset, R.id.new_password_editText, NEW_PASSWORD);
        fill(reset, R.id.new_password_again_editText, NEW_PASSWORD);
        tap(reset.findViewById(R.id.ok_button));
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code keeps the reset screen open, starts no activity and leaves the server's
        // latest code unchanged.
        assertFalse(reset.isFinishing());
        assertNull(shadowOf(reset).getNextStartedActivity());
        assertEquals(code, server.latestCode(email));
    }
}
