/*
 * Walks through registration on the register and nickname screens with the app running under
 * Robolectric against the test server. Helpers chain the launcher, the register screen, code
 * delivery and the nickname screen, reusing the SignInTest helpers to create accounts and follow
 * started activities. The tests cover code validation and the resend countdown on the main
 * looper's virtual clock, the agreement screen, and nickname uniqueness. The last step is the sect
 * choice, after which the server record, the stored session and the local profile must all agree.
 */
package com.allalix.jphero.module.register;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.allalix.jphero.App;
import com.allalix.jphero.AppTestCase;
import com.allalix.jphero.R;
import com.allalix.jphero.module.main.MainActivity;
import com.allalix.jphero.utils.SharePreferenceUtil;

import com.allalix.jphero.manager.register.event.HttpMyUserInformationEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static com.allalix.jphero.module.register.SignInTest.account;
import static com.allalix.jphero.module.register.SignInTest.awaitStart;
import static com.allalix.jphero.module.register.SignInTest.fill;
import static com.allalix.jphero.module.register.SignInTest.newMobile;
import static com.allalix.jphero.module.register.SignInTest.newNickname;
import static com.allalix.jphero.module.register.SignInTest.next;
import static com.allalix.jphero.module.register.SignInTest.profile;
import static com.allalix.jphero.module.register.SignInTest.welcome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register by mobile or email with a code, the agreement, then nickname and sect into the app. */
public class SignUpTest extends AppTestCase {

    /**
     * Reaches the register screen the way a user does, through the launcher's create-account
     * button.
     */
    static RegisterActivity registerScreen() {
        Activity welcome = welcome();
        tap(welcome.findViewById(R.id.create_account_btn));
        return next(welcome, RegisterActivity.class).get();
    }

    /** Taps "get code" and waits for the screen to say it was sent. */
    static void getCode(Activity screen) {
        // Old toasts are cleared first, so a success toast left from an earlier request cannot
        // satisfy the wait below.
        ShadowToast.reset();
        tap(screen.findViewById(R.id.get_code_Button));
        waitFor("the code sent", () -> screen.getString(R.string.send_vocde_success_text)
                .equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Registers a new email account on the register screen; returns the nickname screen it opens. */
    static RegisterNickNameActivity nicknameScreen() {
        // The nanoTime suffix gives each run an email the server has not seen.
        String email = "new" + System.nanoTime() + "@jphero.test";
        RegisterActivity register = registerScreen();
        tap(register.findViewById(R.id.register_email_radioButton));
        fill(register, R.id.register_email_editText, email);
        getCode(register);
        // The code is read from the server only after getCode has confirmed sending, because
        // latestCode reflects the most recent request.
        fill(register, R.id.register_code_editText, server.latestCode(email));
        fill(register, R.id.register_password_editText, PASSWORD);
        tap(register.findViewById(R.id.register_go_button));
        // The nickname screen is built from the intent the register screen started, so it carries
        // that intent's extras.
        return Robolectric.buildActivity(RegisterNickNameActivity.class,
                awaitStart(register, RegisterNickNameActivity.class)).setup().get();
    }

    @Test
    public void registerByMobileWithCodeAndCountdown() {
        String mobile = newMobile();
        RegisterActivity register = registerScreen();
        TextView getCode = (TextView) register.findViewById(R.id.get_code_Button);
        // Five digits are too short for a mobile number, so the get-code button stays hidden until
        // a full number is entered.
        fill(register, R.id.register_mobile_editText, "12345");
        assertFalse(getCode.isShown());
        fill(register, R.id.register_mobile_editText, mobile);
        assertTrue(getCode.isShown());

        getCode(register);
        // After a send, the button is disabled while its label counts.
        assertFalse(getCode.isEnabled());
        // idleFor advances the main looper's clock without real waiting. The label shows elapsed
        // seconds, 1 after one second and a value in the thirties after thirty-one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1秒", getCode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(getCode.getText().toString().matches("3\\d秒"));
        // After 66 seconds in all, the label has returned to its normal text and the button
        // accepts a new request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(35));
        assertEquals(register.getString(R.string.get_vcode_text), getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        String code = server.latestCode(mobile);
        fill(register, R.id.register_password_editText, PASSWORD);
        // Picks a six-digit code guaranteed to differ from the real one: "111111" if the real code
        // happens to be "000000", otherwise "000000".
        fill(register, R.id.register_code_editText, code.equals("000000") ? "111111" : "000000");
        tap(register.findViewById(R.id.register_go_button));
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The wrong code is refused by toast and starts nothing, so the same screen retries with
        // the real code.
        assertNull(shadowOf(register).getNextStartedActivity());

        fill(register, R.id.register_code_editText, code);
        tap(register.findViewById(R.id.register_go_button));
        awaitStart(register, RegisterNickNameActivity.class);
        // Registration creates a server session right away, before any nickname is chosen.
        assertNotNull(server.getStore().userByToken(App.TOKEN));
    }

    @Test
    public void registerByEmailOpensTheNicknameScreen() {
        RegisterNickNameActivity nickname = nicknameScreen();
        assertTrue(nickname.findViewById(R.id.register_nickname_editText).isShown());
        assertNotNull(server.getStore().userByToken(App.TOKEN));
        // Not stored yet: without a nickname the next launch must not enter the app.
        assertNull(SharePreferenceUtil.getInstence().getToken());
    }

    @Test
    public void theAgreementOpensFromTheRegisterAndLoginScreens() {
        RegisterActivity register = registerScreen();
        tap(register.findViewById(R.id.agreement_textView));
        AgreementActivity agreement = next(register, AgreementActivity.class).get();
        // The agreement text must be on screen in a visible TextView, searched through the whole
        // window.
        assertTrue(textShown((ViewGroup) agreement.getWindow().getDecorView(),
                agreement.getString(R.string.agreement_content_text)));
        tap(agreement.findViewById(R.id.backButton));
        assertTrue(agreement.isFinishing());
        // The login screen's license link must open the same agreement screen.
        LoginActivity login = SignInTest.loginScreen();
        tap(login.findViewById(R.id.license_textView));
        next(login, AgreementActivity.class);
    }

    @Test
    public void chooseNicknameAndSectThenEnterTheAppSignedIn() {
        String taken = newNickname();
        // A nickname is claimed by another account first, so entering it later must be refused.
        account("taken" + System.nanoTime() + "@jphero.test", 0, taken);
        RegisterNickNameActivity screen = nicknameScreen();
        // Kept to prove that the session stored after submission is the one registration created.
        String token = App.TOKEN;
        View ok = screen.findViewById(R.id.nickname_success_imageView);
        String nickname = newNickname();

        fill(screen, R.id.register_nickname_editText, nickname);
        // The tick appears only after the server's asynchronous check, so it is waited for rather
        // than read at once.
        waitFor("the tick", ok::isShown);
        fill(screen, R.id.register_nickname_editText, taken);
        waitFor("the tick to go", () -> !ok.isShown());
        assertEquals("该昵称已被使用", ShadowToast.getTextOfLatestToast());
        tap(screen.findViewById(R.id.submit_button));
        // Submitting while the nickname is refused starts nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());

        fill(screen, R.id.register_nickname_editText, nickname);
        waitFor("the tick", ok::isShown);
        // The third child of the sect layout is the sect later stored as id "3".
        CompoundButton huashan = (CompoundButton) ((ViewGroup) screen.findViewById(R.id.sect_tagFlowLayout)).getChildAt(2);
        tap(huashan);
        tap(huashan);   // unchecked, then checked again
        tap(huashan);
        // Three taps leave it checked, which shows that a tap on a checked sect unchecks it.
        assertTrue(huashan.isChecked());
        assertEquals("华山", ((TextView) screen.findViewById(R.id.sect_label_textView)).getText().toString());
        // The counter is registered before submitting, so it sees both profile replies that
        // follow.
        ProfileFetches fetches = new ProfileFetches();
        tap(screen.findViewById(R.id.submit_button));

        awaitStart(screen, MainActivity.class);
        // Waiting for both profile replies ensures the local profile checked below has been
        // written.
        waitFor("the profile fetches", () -> fetches.count.get() == 2);
        assertTrue(screen.isFinishing());
        assertEquals(token, SharePreferenceUtil.getInstence().getToken());
        int id = SharePreferenceUtil.getInstence().getUserId();
        // The server store returns the user's record as a map, whose sect_id is the string "3".
        Map<?, ?> onServer = (Map<?, ?>) server.getStore().userInfo(null, id);
        assertEquals(nickname, onServer.get("nickname"));
        assertEquals("3", onServer.get("sect_id"));
        assertEquals(nickname, profile(id).getNickname());
        assertEquals("3", profile(id).getSect_id());
        assertEquals("华山", profile(id).getSect_title());
    }

    /** Counts the profile replies (the nickname screen asks twice). */
    public static class ProfileFetches {
        /**
         * Atomic because replies are counted on whichever thread posts them while waitFor reads
         * the count from the test thread.
         */
        final AtomicInteger count = new AtomicInteger();

        ProfileFetches() {
            // Registers itself on construction, so creating the object is enough to start
            // counting.
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void onProfile(HttpMyUserInformationEvent.ResponseEvent event) {
            count.incrementAndGet();
        }
    }

    /**
     * Depth-first search over the view tree that returns true at the first TextView with exactly
     * this text that is also shown. isShown also requires every ancestor to be visible.
     */
    private static boolean textShown(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString()) && child.isShown()) {
                return true;
            }
            if (child instanceof ViewGroup && textShown((ViewGroup) child, text)) {
                return true;
            }
        }
        return false;
    }
}
