package com.allalix.jphero.module.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.allalix.jphero.App;
import com.allalix.jphero.AppTestCase;
import com.allalix.jphero.R;
import com.allalix.jphero.manager.RequestHttpEvent;
import com.allalix.jphero.manager.ResponseHttpEvent;
import com.allalix.jphero.manager.user.home.event.HttpUserAttentionEvent;
import com.allalix.jphero.module.main.MainActivity;
import com.allalix.jphero.server.Store;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the home and follow tests: several people, each acting through the app's own events in turn. */
abstract class UserHomeTestBase extends AppTestCase {

    static String myName;

    /** Me: a new account signed in on this app under a nickname no other test has taken; returns my id. */
    static int signInMe(String nickname) {
        // An eight-digit suffix at most, such as 读者12345678, keeps nicknames apart across tests
        // that share the server's store.
        myName = nickname + System.nanoTime() % 100000000;
        signIn(myName);
        // The id the app holds once signIn is done.
        return App.USERID;
    }

    /** Someone else, on their own phone: acts straight against the server, so this app holds nothing of theirs. */
    static class Other {
        final Store store = server.getStore();
        final String nickname;
        final String token;
        final int id;

        @SuppressWarnings("unchecked")
        Other(String name) {
            nickname = name + System.nanoTime() % 100000000;
            // The full nanoTime makes each account unique.
            String account = "other" + System.nanoTime() + "@jphero.test";
            // The code has to be issued first: register reads it back through latestCode.
            store.systemCode(account, 0, false);
            // The session map gives this person's token and id; every later action finds the user
            // by that token.
            Map<String, Object> session = (Map<String, Object>) store.register(0, account, PASSWORD, store.latestCode(account));
            token = (String) session.get("token");
            id = (Integer) session.get("id");
            store.setNickname(store.userByToken(token), nickname, 0);
        }

        Other follow(int user) {
            store.attention(store.userByToken(token), user, true);
            return this;
        }

        int post(String title) {
            return (Integer) store.articleNew(store.userByToken(token), 2, title, "正文", null, null, null);
        }

        void collect(int article) {
            store.articleAction(store.userByToken(token), article, "collect");
        }

        void message(int to, boolean anonymous) {
            store.send(store.userByToken(token), to, 0, "你好", anonymous);
        }

        void comment(int article) {
            store.commentNew(store.userByToken(token), article, 0, "好帖", null);
        }
    }

    /** I follow that user, through the app's own request. */
    static void follow(int user) {
        send(new HttpUserAttentionEvent.RequestEvent(user), HttpUserAttentionEvent.ResponseEvent.class);
    }

    /** Posts the request as the signed-in user and returns its successful reply. */
    static <T extends ResponseHttpEvent> T send(RequestHttpEvent request, Class<T> reply) {
        // Made before the post, so a reply delivered during the post itself still reaches it.
        Replies replies = new Replies();
        EventBus.getDefault().post(request);
        T response = replies.await(reply);
        // Unregistered so later events of this or another test do not reach it.
        EventBus.getDefault().unregister(replies);
        assertTrue(reply.getSimpleName() + ": " + response.getMessage(), response.isSuccess());
        return response;
    }

    /** The launcher (signed in, so straight to MainActivity), then its bdx button. */
    static MainActivity openMyHome() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Granted before launch, so the next started activity read after a tap is the tapped
        // entry's screen, not a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = (MainActivity) launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        tap(main.findViewById(R.id.bdx_menu_imageView));
        return main;
    }

    /** Opens my home, taps the entry and builds the screen it starts. */
    static Activity openFromMyHome(int entry, Class<? extends Activity> expected) throws Exception {
        MainActivity main = openMyHome();
        tap(main.findViewById(entry));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The ids that user follows, as the server holds them. */
    @SuppressWarnings("unchecked")
    static List<Integer> following(int user) {
        List<Integer> ids = new ArrayList<>();
        // Steps the offset by ten for each page and stops at the first empty page.
        for (int offset = 0; ; offset += 10) {
            List<Map<String, Object>> page = (List<Map<String, Object>>) server.getStore().concerned(null, user, offset);
            if (page.isEmpty()) {
                return ids;
            }
            for (Map<String, Object> u : page) {
                ids.add((Integer) u.get("id"));
            }
        }
    }

    /** Every request and response the app posts from now on (a request is seen as it is posted). */
    public static class Seen {
        /**
         * A thread-safe list, because events may be delivered on other threads while the test
         * counts them.
         */
        final List<Object> events = new CopyOnWriteArrayList<>();

        Seen() {
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void onRequest(RequestHttpEvent event) {
            events.add(event);
        }

        @Subscribe
        public void onResponse(ResponseHttpEvent event) {
            events.add(event);
        }

        long count(Class<?> type) {
            return events.stream().filter(type::isInstance).count();
        }
    }

    /** From my fans list (opened from my home), taps the avatar on that row and builds the home it starts. */
    static UserHomeActivity openHomeOfMyFan(int position) throws Exception {
        Activity fans = openFromMyHome(R.id.user_fans_textView, UserFansActivity.class);
        RecyclerView rows = fans.findViewById(R.id.article_list_RecyclerView);
        // Waits until the adapter holds the row at that position.
        waitFor("my fans", () -> rows.getAdapter().getItemCount() > position);
        return (UserHomeActivity) openFromAvatar(rows, position);
    }

    /** Taps the avatar on that row of a user list and builds what it starts (null: nothing started). */
    static Activity openFromAvatar(RecyclerView rows, int position) {
        // The row must be laid out: findViewHolderForAdapterPosition gives null for one that is
        // not.
        tap(rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.user_avatar_imageView));
        // The list's context is the screen that started the next activity.
        Intent next = shadowOf((Activity) rows.getContext()).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        assertEquals(UserHomeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(UserHomeActivity.class, next).setup().get();
    }
}
