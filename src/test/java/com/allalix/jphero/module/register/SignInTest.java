/*
 * Drives the launcher, login and logout screens through Robolectric and checks each outcome
 * against the server store that the tests query. The static helpers are also used by the other
 * register tests. They create accounts through the app's own EventBus request events and build the
 * launcher and whatever activity it starts next. They also wait for starts that happen
 * asynchronously. The session lives in two places, SharePreferenceUtil and the
 * App.TOKEN/App.USERID statics, so helpers reset both and assertions compare both with the
 * server's token store.
 */
package com.allalix.jphero.module.register;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.allalix.jphero.App;
import com.allalix.jphero.AppTestCase;
import com.allalix.jphero.R;
import com.allalix.jphero.manager.register.event.HttpLoginEvent;
import com.allalix.jphero.manager.register.event.HttpMobileGetCodeEvent;
import com.allalix.jphero.manager.register.event.HttpMyUserInformationEvent;
import com.allalix.jphero.manager.register.event.HttpRegisterEvent;
import com.allalix.jphero.manager.register.event.HttpRegisterSetNicknameEvent;
import com.allalix.jphero.model.db.dao.UserInfoDaoImpl;
import com.allalix.jphero.model.enums.AppCode;
import com.allalix.jphero.model.db.entity.UserInfoEntity;
import com.allalix.jphero.module.main.MainActivity;
import com.allalix.jphero.module.main.WelcomeActivity;
import com.allalix.jphero.module.user.UserSettingsActivity;
import com.allalix.jphero.utils.SharePreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.sql.SQLException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Welcome, log in with mobile or email + password (and its -2 answer), log out. */
public class SignInTest extends AppTestCase {

    /**
     * Shared counter that newMobile and newNickname both bump, so two calls in the same
     * microsecond still differ.
     */
    private static int made;

    /** A mobile number no other test has used. */
    static String newMobile() {
        // The microsecond clock plus the counter is reduced to nine digits and zero-padded behind
        // the fixed prefix, giving eleven digits. For example, 123456789012 plus made=1 gives
        // 123456789013; modulo 1000000000 that is 456789013, so the result is "13456789013".
        return String.format("13%09d", (System.nanoTime() / 1000 + ++made) % 1000000000L);
    }

    static String newNickname() {
        // The result is the fixed leading character, the counter, an underscore, then up to six
        // digits of the microsecond clock. For example, made=5 and a clock remainder of 42017 give
        // that character followed by "5_42017".
        return "侠" + (++made) + "_" + (System.nanoTime() / 1000 % 1000000);
    }

    /** An account (type 1 mobile, 0 email) made through the app's events, then signed out. */
    static String account(String account, int type, String nickname) {
        // Replies is built before anything is posted so that it can catch each response as it
        // arrives.
        Replies replies = new Replies();
        EventBus.getDefault().post(new HttpMobileGetCodeEvent.RequestEvent(account, type));
        // A code must be requested first, because the register request below reads the code the
        // server last issued for this account.
        assertTrue(replies.await(HttpMobileGetCodeEvent.ResponseEvent.class).isSuccess());
        EventBus.getDefault().post(new HttpRegisterEvent.RequestEvent(type, server.latestCode(account), account, PASSWORD));
        assertTrue(replies.await(HttpRegisterEvent.ResponseEvent.class).isSuccess());
        if (nickname != null) {
            // The nickname request names no account, so it is posted before the sign-out lines
            // below, while the session set by registration is still in place. A null nickname
            // leaves the account unnamed, which the nickname-screen tests rely on.
            EventBus.getDefault().post(new HttpRegisterSetNicknameEvent.RequestEvent(nickname, 1));
            assertTrue(replies.await(HttpRegisterSetNicknameEvent.ResponseEvent.class).isSuccess());
        }
        // Takes this Replies off the default bus before the account is returned.
        EventBus.getDefault().unregister(replies);
        // Clears both the stored session and the in-memory App statics, so the launcher shows the
        // login screen rather than skipping into the app.
        SharePreferenceUtil.getInstence().loginOut();
        App.TOKEN = null;
        App.USERID = 0;
        return account;
    }

    /** The user's profile as the app stored it, or null. */
    static UserInfoEntity profile(int id) {
        try {
            // The SQLException is rethrown as an AssertionError so that callers can use profile()
            // inside waitFor lambdas, which cannot throw checked exceptions.
            return UserInfoDaoImpl.getInstance().findById(id);
        } catch (SQLException e) {
            throw new AssertionError(e);
        }
    }

    /** The launcher screen, as the app's icon opens it. */
    static WelcomeActivity welcome() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Asserting the launch intent's target proves that WelcomeActivity is the icon's entry
        // point before the screen is built with that same intent.
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs the create, start and resume lifecycle, so the screen has already reacted
        // to any stored session when it is returned.
        return Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
    }

    /** Builds the activity started next (from the screen given), checking it is of the given class. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes each intent it returns, so intents skipped here are gone
        // for later checks.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Intents with no component are dropped until one naming an app activity is found.
        while (intent != null && intent.getComponent() == null) {   // a system screen, e.g. a permission request
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The new activity is built from the exact intent, so it receives whatever extras the
        // source screen put on it.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Waits until the screen starts an activity of the given class; returns its intent. */
    static Intent awaitStart(Activity from, Class<?> type) {
        // Polls until the head of the started-activity queue is the wanted class. An intent for
        // some other class is left in place, so polling continues on it until waitFor gives up.
        waitFor(type.getSimpleName() + " to start", () -> {
            // peek leaves the intent queued, so the final getNextStartedActivity below still
            // returns the matching one.
            Intent next = shadowOf(from).peekNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                // The system's own screen, such as MainActivity's permission request.
                shadowOf(from).getNextStartedActivity();
                return false;
            }
            return next != null && next.getComponent().getClassName().equals(type.getName());
        });
        // Consumes and returns the intent that matched in the wait above.
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * The controller is returned rather than just the activity so that callers can pause and
     * resume the login screen, as the WeChat test does.
     */
    static ActivityController<LoginActivity> loginController() {
        Activity welcome = welcome();
        tap(welcome.findViewById(R.id.login_btn));
        return next(welcome, LoginActivity.class);
    }

    static LoginActivity loginScreen() {
        return loginController().get();
    }

    static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The session the app stored, checked against the server: the token names the account's user. */
    private static int assertStoredSession() {
        // The stored token must resolve to a server user and must equal the in-memory App.TOKEN.
        // The stored user id is returned for profile lookups.
        String token = SharePreferenceUtil.getInstence().getToken();
        assertNotNull(server.getStore().userByToken(token));
        assertEquals(token, App.TOKEN);
        return SharePreferenceUtil.getInstence().getUserId();
    }

    @Test
    public void welcomeOffersLogInAndSignUpAndSkipsStraightToMainWhenSignedIn() {
        // Each welcome() builds a fresh launcher, because a tap consumes the first instance's
        // started intent.
        Activity welcome = welcome();
        tap(welcome.findViewById(R.id.create_account_btn));
        assertEquals(RegisterActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        welcome = welcome();
        tap(welcome.findViewById(R.id.login_btn));
        assertEquals(LoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

        // Once a session exists, the launcher must forward straight to MainActivity and finish
        // itself instead of showing its buttons.
        signIn(newNickname());
        welcome = welcome();
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void logInWithMobileAndPasswordOpensMainWithTheProfileStored() {
        String nickname = newNickname();
        // A nicknamed account is required; without a nickname, login lands on the nickname screen
        // instead of MainActivity.
        String mobile = account(newMobile(), 1, nickname);

        LoginActivity login = loginScreen();
        View go = login.findViewById(R.id.login_go_button);
        fill(login, R.id.login_mobile_editText, mobile);
        fill(login, R.id.login_password_editText, PASSWORD);
        // The go button is only checked after both fields are filled, because it stays disabled
        // until they hold input.
        assertTrue(go.isEnabled());
        tap(go);

        awaitStart(login, MainActivity.class);
        assertTrue(login.isFinishing());
        int id = assertStoredSession();
        // The profile reaches the local database after MainActivity starts, so it is polled rather
        // than read at once.
        waitFor("the profile", () -> profile(id) != null);
        assertEquals(nickname, profile(id).getNickname());
    }

    @Test
    public void emailLogInChecksTheFieldsAndRefusesAWrongPassword() {
        String email = account("mail" + System.nanoTime() + "@jphero.test", 0, newNickname());
        LoginActivity login = loginScreen();
        // Switching to the email radio button makes the email field the one the go button
        // validates.
        tap(login.findViewById(R.id.login_email_radioButton));
        View go = login.findViewById(R.id.login_go_button);
        View tick = login.findViewById(R.id.email_success_imageView);

        fill(login, R.id.login_email_editText, "not-an-email");
        fill(login, R.id.login_password_editText, PASSWORD);
        // A malformed email keeps the tick hidden and the button disabled even with a password
        // present.
        assertFalse(tick.isShown());
        assertFalse(go.isEnabled());
        fill(login, R.id.login_email_editText, email);
        assertTrue(tick.isShown());
        // A valid email alone is not enough: clearing the password disables the button again.
        fill(login, R.id.login_password_editText, "");
        assertFalse(go.isEnabled());

        fill(login, R.id.login_password_editText, "wrong-password");
        tap(go);
        // A wrong password is refused with a toast, nothing is started and the screen stays open,
        // so the retry below can use the same screen.
        waitFor("the refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        fill(login, R.id.login_password_editText, PASSWORD);
        tap(go);
        awaitStart(login, MainActivity.class);
        int id = assertStoredSession();
        waitFor("the profile", () -> profile(id) != null);
    }

    @Test
    public void logOutReturnsToTheLauncherSignedOutAndTheServerDropsTheToken() {
        signIn(newNickname());
        String token = App.TOKEN;
        Activity welcome = welcome();
        // With a session stored, the launcher starts MainActivity, which is built from that
        // intent.
        MainActivity main = next(welcome, MainActivity.class).get();
        tap(main.findViewById(R.id.bdx_menu_imageView));
        tap(main.findViewById(R.id.setting_button));
        UserSettingsActivity settings = next(main, UserSettingsActivity.class).get();
        tap(settings.findViewById(R.id.exit_button));
        // Logging out takes two steps, the exit button and then the positive button of the
        // confirmation dialog.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));

        // Logout starts the launcher from the settings screen and kills the process. The stored
        // token becomes empty and the server forgets the old token.
        Intent launcher = awaitStart(settings, WelcomeActivity.class);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertEquals("", SharePreferenceUtil.getInstence().getToken());
        assertNull(server.getStore().userByToken(token));
        Replies replies = new Replies();
        EventBus.getDefault().post(new HttpMyUserInformationEvent.RequestEvent());
        // A profile request made after logout is answered with code -1.
        assertEquals(-1, replies.await(HttpMyUserInformationEvent.ResponseEvent.class).getCode());

        // The killed process starts again as App.onCreate does, from the stored session.
        App.TOKEN = SharePreferenceUtil.getInstence().getToken();
        welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        // Signed out, the launcher stays open and offers the login button instead of forwarding.
        assertFalse(welcome.isFinishing());
        assertTrue(welcome.findViewById(R.id.login_btn).isShown());
    }

    @Test
    public void logInWithoutANicknameGoesToTheNicknameScreen() {
        // The account is made with a null nickname, so the server reports it as unnamed.
        String mobile = account(newMobile(), 1, null);
        LoginActivity login = loginScreen();
        fill(login, R.id.login_mobile_editText, mobile);
        fill(login, R.id.login_password_editText, PASSWORD);
        tap(login.findViewById(R.id.login_go_button));

        awaitStart(login, RegisterNickNameActivity.class);
        // The server already knows the session, but nothing is stored yet, so relaunching the app
        // would not skip into it.
        assertFalse(login.isFinishing());
        assertNotNull(server.getStore().userByToken(App.TOKEN));
        assertEquals("", SharePreferenceUtil.getInstence().getToken());
    }

    /** No server rule answers a login with -1 (reload), so the answer is posted as the server's reply would be. */
    @Test
    public void aReloadAnswerClearsTheStoredLoginAndStays() {
        // Signing in first gives the reload answer a stored login to clear. The login screen is
        // then built directly, because the launcher would forward a signed-in user to
        // MainActivity.
        signIn(newNickname());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        HttpLoginEvent.ResponseEvent reload = new HttpLoginEvent.ResponseEvent();
        reload.setCode(AppCode.RELOAD.getCode());
        // The login screen's subscriber receives this response exactly as if the server had sent
        // it.
        EventBus.getDefault().post(reload);

        // After the reload code, the stored token becomes empty and the user id becomes 0, while
        // the login screen stays open.
        waitFor("the stored login to be cleared", () -> "".equals(SharePreferenceUtil.getInstence().getToken()));
        assertEquals(0, SharePreferenceUtil.getInstence().getUserId());
        assertFalse(login.isFinishing());
    }
}
