package com.allalix.jphero;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import com.allalix.jphero.manager.main.MainManger;
import com.allalix.jphero.manager.register.event.HttpMobileGetCodeEvent;
import com.allalix.jphero.manager.register.event.HttpMyUserInformationEvent;
import com.allalix.jphero.manager.register.event.HttpRegisterEvent;
import com.allalix.jphero.manager.register.event.HttpRegisterSetNicknameEvent;
import com.allalix.jphero.model.db.InfoDbHelper;
import com.allalix.jphero.model.db.dao.AppBannerDaoImpl;
import com.allalix.jphero.model.db.dao.ArticleCommentDaoImpl;
import com.allalix.jphero.model.db.dao.ArticleDaoImpl;
import com.allalix.jphero.model.db.dao.ChatMessageDetailDaoImpl;
import com.allalix.jphero.model.db.dao.UserContactDaoImpl;
import com.allalix.jphero.model.db.dao.UserInfoDaoImpl;
import com.allalix.jphero.model.db.dao.UserNoticeDaoImpl;
import com.allalix.jphero.net.http.HttpUrl;
import com.allalix.jphero.server.JpheroServer;
import com.allalix.jphero.utils.SharePreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the app runs under Robolectric against the server stand-in, started once
 * and named through the base-URL setting before App is created. Each test starts from a new App,
 * so the app's singletons are cleared after it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Static, so one server serves every test in the JVM.
     */
    protected static final JpheroServer server = new JpheroServer();

    static {
        try {
            server.start(0);
        } catch (java.io.IOException e) {
            // A static block cannot throw a checked exception. Wrapping it makes the class fail to
            // load, so no test runs without a server.
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty(HttpUrl.BASE_URL_PROPERTY, server.getBaseUrl());
    }

    private final InFlight inFlight = new InFlight();

    @Before
    public void countRequests() {
        // There is no matching unregister: EventBus is among the singletons dropped after each
        // test.
        EventBus.getDefault().register(inFlight);
    }

    /** Counts the requests posted and not yet answered. */
    public static class InFlight {
        private int open;

        /**
         * EventBus also delivers subclasses, so every request type is counted.
         */
        @Subscribe
        public synchronized void onRequest(com.allalix.jphero.manager.RequestHttpEvent event) {
            open++;
        }

        @Subscribe
        public synchronized void onResponse(com.allalix.jphero.manager.ResponseHttpEvent event) {
            open--;
        }

        synchronized boolean idle() {
            // "<= 0" also counts as idle when more responses than requests were seen.
            return open <= 0;
        }
    }

    /** Waits until every request posted so far has been answered and its reply delivered. */
    protected void awaitReplies() {
        waitFor("the requests in flight", inFlight::idle);
    }

    @After
    public void clearSingletons() throws Exception {
        // A reply still on its way would store its data through the next test's singletons.
        awaitReplies();
        Class<?>[] singletons = {App.class, EventBus.class, MainManger.class, SharePreferenceUtil.class,
                InfoDbHelper.class, AppBannerDaoImpl.class, ArticleCommentDaoImpl.class, ArticleDaoImpl.class,
                ChatMessageDetailDaoImpl.class, UserContactDaoImpl.class, UserInfoDaoImpl.class,
                UserNoticeDaoImpl.class};
        for (Class<?> type : singletons) {
            for (Field field : type.getDeclaredFields()) {
                // Only static, non-final fields of the class's own type are nulled. Constants and
                // other statics keep their values, which is why TOKEN and USERID are reset below.
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                        && field.getType() == type) {
                    field.setAccessible(true);
                    // The next test finds null here, not the previous test's instance.
                    field.set(null, null);
                }
            }
        }
        App.TOKEN = null;
        App.USERID = 0;
    }

    /** Collects every response event that the app posts, on the thread that posts it. */
    public static class Replies {
        private final List<Object> events = new ArrayList<>();

        public Replies() {
            // It is registered on construction, so it must be built before the request is posted.
            // It collects until it is unregistered or EventBus is dropped.
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public synchronized void onResponse(com.allalix.jphero.manager.ResponseHttpEvent event) {
            events.add(event);
        }

        /**
         * The earliest matching event wins, so a second reply of the same type is never returned.
         */
        private synchronized <T> T find(Class<T> type) {
            for (Object event : events) {
                if (type.isInstance(event)) {
                    return type.cast(event);
                }
            }
            return null;
        }

        public <T> T await(final Class<T> type) {
            waitFor(type.getName(), () -> find(type) != null);
            return find(type);
        }
    }

    /** Starts the activity the intent names, then each app screen it starts while it is created. */
    protected static Activity launch(Intent intent) throws ClassNotFoundException {
        // setup runs the activity through create, start and resume.
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        // Followed recursively, so a screen that starts another screen while it is created lands
        // on the last one.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // An intent with no component, such as a permission request, is the system's to show.
        return next == null || next.getComponent() == null ? activity : launch(next);
    }

    protected static final String PASSWORD = "secret1";
    private static int accounts;

    /**
     * Registers a new email account through the app's own events, sets its nickname, fetches its profile and leaves it
     * signed in as the app stores a session; returns the account.
     */
    protected static String signIn(String nickname) {
        // The counter and nanoTime keep accounts distinct across tests sharing one server.
        String account = "user" + (++accounts) + "." + System.nanoTime() + "@jphero.test";
        Replies replies = new Replies();
        EventBus.getDefault().post(new HttpMobileGetCodeEvent.RequestEvent(account, 0));
        assertTrue(replies.await(HttpMobileGetCodeEvent.ResponseEvent.class).isSuccess());
        // The code is read back from the server, since nothing is delivered to a real inbox.
        EventBus.getDefault().post(new HttpRegisterEvent.RequestEvent(0, server.latestCode(account), account, PASSWORD));
        assertTrue(replies.await(HttpRegisterEvent.ResponseEvent.class).isSuccess());
        EventBus.getDefault().post(new HttpRegisterSetNicknameEvent.RequestEvent(nickname, 1));
        assertTrue(replies.await(HttpRegisterSetNicknameEvent.ResponseEvent.class).isSuccess());
        EventBus.getDefault().post(new HttpMyUserInformationEvent.RequestEvent());
        assertTrue(replies.await(HttpMyUserInformationEvent.ResponseEvent.class).isSuccess());
        // Stops this Replies from collecting the caller's later responses.
        EventBus.getDefault().unregister(replies);
        return account;
    }

    /** Taps the view as a user does, letting the main thread run what the tap queued. */
    protected static void tap(android.view.View view) {
        view.performClick();
        // Without idling, work the click posted would not run before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Brings the list to its last row and drags it up as a finger does; on release it asks for more. */
    protected static void dragToEnd(android.support.v7.widget.RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Lets the scroll lay out the last rows before the drag starts.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        long t = android.os.SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        // 10 px above the bottom edge, so the touch lands inside the list.
        float y = list.getHeight() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            // Five moves 100 ms apart, each 20 px higher: a 100 px upward drag.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y - i * 20, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x, y - 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** What SwipeRefreshLayout calls when the user pulls it down. */
    protected static void pullToRefresh(android.support.v4.widget.SwipeRefreshLayout layout) throws Exception {
        // setRefreshing does not call the listener, so the private listener is read and called
        // directly.
        Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is set first, matching the state a real pull leaves before onRefresh.
        layout.setRefreshing(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Runs the main looper until the condition holds: replies arrive from the server's thread. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The test fails after 30 seconds rather than hanging.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // Replies are posted to the main looper, so they only run while it is idled here.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The sleep gives the server thread time to answer.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs whatever the event that met the condition queued, before the caller asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
