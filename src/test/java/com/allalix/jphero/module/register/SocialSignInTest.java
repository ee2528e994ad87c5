/*
 * Covers QQ, Weibo and WeChat sign-in from the login screen, checked against the server's token
 * store. A first sign-in creates the account and leads to the nickname screen. Once the account is
 * named and the app is signed out, signing in again with the same button reaches MainActivity
 * under the same server user. The WeChat path passes its code through WXEntryActivity's static
 * field, which the login screen reads when it resumes. Further checks cover empty credentials and
 * a share answer, which must not be taken as a sign-in.
 */
package com.allalix.jphero.module.register;

import android.content.Intent;

import com.allalix.jphero.App;
import com.allalix.jphero.AppTestCase;
import com.allalix.jphero.R;
import com.allalix.jphero.manager.register.event.HttpQQLoginEvent;
import com.allalix.jphero.manager.register.event.HttpRegisterSetNicknameEvent;
import com.allalix.jphero.manager.register.event.HttpWeChatLoginEvent;
import com.allalix.jphero.manager.register.event.HttpWeiBoLoginEvent;
import com.allalix.jphero.module.main.MainActivity;
import com.allalix.jphero.utils.SharePreferenceUtil;
import com.allalix.jphero.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.allalix.jphero.module.register.SignInTest.awaitStart;
import static com.allalix.jphero.module.register.SignInTest.loginScreen;
import static com.allalix.jphero.module.register.SignInTest.newNickname;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** QQ, WeChat and Weibo sign-in through the Umeng / WeChat stand-ins and the server's login events. */
public class SocialSignInTest extends AppTestCase {

    /** A first sign-in makes the account and asks for a nickname; returns the session the app holds. */
    private static String firstSignIn(LoginActivity login, int button) {
        // A new social identity has no nickname yet, so the first sign-in must end on the nickname
        // screen.
        tap(login.findViewById(button));
        awaitStart(login, RegisterNickNameActivity.class);
        assertNotNull(server.getStore().userByToken(App.TOKEN));
        return App.TOKEN;
    }

    /** Names the new account as the nickname screen does, then signs in again with the same identity. */
    private static void signInAgain(int button) {
        Replies replies = new Replies();
        // Naming the account is what lets the second sign-in go to MainActivity instead of the
        // nickname screen.
        EventBus.getDefault().post(new HttpRegisterSetNicknameEvent.RequestEvent(newNickname(), 1));
        assertTrue(replies.await(HttpRegisterSetNicknameEvent.ResponseEvent.class).isSuccess());
        // Captured before sign-out, because the profile lookup below needs this user's id.
        int id = App.USERID;
        // Signed out again, as on a new install, so the launcher offers the login screen.
        SharePreferenceUtil.getInstence().loginOut();
        App.TOKEN = null;

        LoginActivity login = loginScreen();
        tap(login.findViewById(button));
        awaitStart(login, MainActivity.class);
        String token = SharePreferenceUtil.getInstence().getToken();
        assertEquals(token, App.TOKEN);
        assertNotNull(server.getStore().userByToken(token));
        // The profile of the named account reaches the local database asynchronously, so it is
        // polled.
        waitFor("the profile", () -> SignInTest.profile(id) != null);
    }

    @Test
    public void qqSignInMakesTheAccountThenLogsItIn() {
        String first = firstSignIn(loginScreen(), R.id.qq_login_button);
        signInAgain(R.id.qq_login_button);
        // Both sessions must resolve to the same server user, proving that the second sign-in
        // reused the account.
        assertEquals(server.getStore().userByToken(first), server.getStore().userByToken(App.TOKEN));
    }

    @Test
    public void weiboSignInMakesTheAccountThenLogsItIn() {
        String first = firstSignIn(loginScreen(), R.id.weibo_login_button);
        signInAgain(R.id.weibo_login_button);
        assertEquals(server.getStore().userByToken(first), server.getStore().userByToken(App.TOKEN));
    }

    @Test
    public void weChatCodeArrivesThroughWXEntryActivity() {
        ActivityController<LoginActivity> controller = SignInTest.loginController();
        LoginActivity login = controller.get();
        tap(login.findViewById(R.id.weixin_login_button));

        // WeChat opens the app's WXEntryActivity with the code; the login screen comes back to the front.
        Intent answer = shadowOf(login).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Pausing first makes the login screen resume afterwards, which is when it picks up the
        // code.
        controller.pause();
        // WXEntryActivity puts the code in its static field and finishes at once.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
        assertNotNull(WXEntryActivity.code);
        controller.resume();
        // Resuming the login screen consumes the code and clears the field, then continues the
        // sign-in.
        assertNull(WXEntryActivity.code);

        awaitStart(login, RegisterNickNameActivity.class);
        assertNotNull(server.getStore().userByToken(App.TOKEN));
    }

    /** What the login screen's handlers throw (EventBus catches it). */
    public static class Crashes {
        /**
         * Holds every throwable reported through SubscriberExceptionEvent, which EventBus posts
         * when a subscriber throws.
         */
        final java.util.List<Throwable> seen = new java.util.ArrayList<>();

        @Subscribe
        public void onCrash(SubscriberExceptionEvent event) {
            seen.add(event.throwable);
        }
    }

    @Test
    public void aFailedSocialSignInKeepsTheLoginScreen() {
        LoginActivity login = loginScreen();
        Crashes crashes = new Crashes();
        EventBus.getDefault().register(crashes);
        Replies replies = new Replies();
        // Authorization without its identity: the server refuses and sends no data.
        EventBus.getDefault().post(new HttpQQLoginEvent.RequestEvent("", ""));
        EventBus.getDefault().post(new HttpWeChatLoginEvent.RequestEvent(""));
        EventBus.getDefault().post(new HttpWeiBoLoginEvent.RequestEvent("", ""));
        assertFalse(replies.await(HttpQQLoginEvent.ResponseEvent.class).isSuccess());
        replies.await(HttpWeChatLoginEvent.ResponseEvent.class);
        replies.await(HttpWeiBoLoginEvent.ResponseEvent.class);
        // Comparing with "[]" shows any caught throwables in the failure message.
        assertEquals("[]", crashes.seen.toString());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aShareAnswerThroughWXEntryActivityIsNotTakenForASignIn() {
        // An incoming sign-in intent sets the static code field to this value.
        Intent signIn = new Intent().putExtra(WXCallbackActivity.EXTRA_CODE, "weixin-code");
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, signIn).setup().get();
        BaseResp shared = new BaseResp();   // a share's answer: no sign-in code in it
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        // A share reply carries no sign-in code, so onResp must leave the code from the intent
        // untouched.
        entry.onResp(shared);
        assertEquals("weixin-code", WXEntryActivity.code);
        // The code field is static, so it is reset here to keep later tests from seeing it.
        WXEntryActivity.code = null;
    }
}
