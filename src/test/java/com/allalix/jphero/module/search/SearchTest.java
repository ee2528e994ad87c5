/*
 * Checks the article and user search screen, which is reached from MainActivity through a section
 * screen's search button. Data is created through the app's own article-create events and through
 * repeated sign-ins. Searches are then run by typing a query and tapping search. Each RecyclerView
 * is waited on until its adapter holds the expected rows and has laid them out. The tests check
 * that results come a first page at a time with more on dragging to the end, that only matching
 * rows appear, and which screen a tapped row opens.
 */
package com.allalix.jphero.module.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.allalix.jphero.App;
import com.allalix.jphero.AppTestCase;
import com.allalix.jphero.R;
import com.allalix.jphero.manager.article.event.HttpArticleCreateEvent;
import com.allalix.jphero.manager.article.event.HttpArticleSearchEvent;
import com.allalix.jphero.model.db.entity.ArticleEntity;
import com.allalix.jphero.model.db.entity.UserInfoEntity;
import com.allalix.jphero.module.main.MainActivity;
import com.allalix.jphero.module.search.adapter.SearchUserAdapter;
import com.allalix.jphero.module.user.UserHomeActivity;
import com.allalix.jphero.module.user.adapter.UserArticleListAdapter;
import com.allalix.jphero.module.xkd.fragment.XkdFragment;
import com.allalix.jphero.module.xkd.module.bgz.BgzViewActivity;
import com.allalix.jphero.module.xkd.module.emdg.EmdgViewActivity;
import com.allalix.jphero.module.xkd.module.tzcq.TzcqViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTestCase {

    /** Counts the article-search replies. */
    public static class SearchReplies {
        /**
         * Incremented by EventBus and read by the test thread, so both accessors are synchronized.
         */
        int count;

        @Subscribe
        public synchronized void onReply(HttpArticleSearchEvent.ResponseEvent event) {
            count++;
        }

        synchronized int count() {
            return count;
        }
    }

    private static void post(int type, String title) {
        Replies replies = new Replies();
        // The body is derived from the title and no extra is attached. The reply must report
        // success before the next article is posted.
        EventBus.getDefault().post(new HttpArticleCreateEvent.RequestEvent(type, title, "about " + title, null));
        assertTrue(replies.await(HttpArticleCreateEvent.ResponseEvent.class).isSuccess());
        EventBus.getDefault().unregister(replies);
    }

    /** The search screen as a section's search button opens it. */
    private static Activity openSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // MainActivity shows its hub fragment asynchronously, and the section button exists only
        // once that fragment is in place.
        waitFor("the xkd hub", () -> main.getSupportFragmentManager()
                .findFragmentById(R.id.main_content_frameLayout) instanceof XkdFragment);
        tap(main.findViewById(R.id.tzcqButton));
        // The section screen is built from the intent MainActivity started, as a real tap would
        // deliver it.
        Activity tzcq = Robolectric.buildActivity(com.allalix.jphero.module.xkd.module.tzcq.TzcqActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        tap(tzcq.findViewById(R.id.searchButton));
        Intent search = shadowOf(tzcq).getNextStartedActivity();
        assertEquals(SearchArticleAndUserActivity.class.getName(), search.getComponent().getClassName());
        return Robolectric.buildActivity(SearchArticleAndUserActivity.class, search).setup().get();
    }

    private static RecyclerView search(Activity screen, String query, int expectedRows) {
        ((EditText) screen.findViewById(R.id.query_EditText)).setText(query);
        tap(screen.findViewById(R.id.search_textView));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.article_list_RecyclerView);
        // The wait needs both the adapter count and laid-out children, so callers can read child
        // views right away.
        waitFor(expectedRows + " results for " + query, () -> list.getAdapter().getItemCount() == expectedRows
                && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void searchingArticlesByTitlePagesThroughMatchesAndOpensOne() {
        signIn("articleSeeker");
        String first = "qk" + System.nanoTime() % 100000000;
        String second = "zq" + System.nanoTime() % 100000000;
        // Types cycle through 1, 2 and 3, so i=4 posts type 2. Each of the two words gets 12
        // matching titles.
        for (int i = 0; i < 12; i++) {
            post(1 + i % 3, "Story " + first + " part " + i);
            post(1 + i % 3, "Story " + second + " part " + i);
        }
        // One title contains neither word, so any stray match would show up in the results.
        post(1, "Story without the word");
        Activity screen = openSearch();
        SearchReplies replies = new SearchReplies();
        EventBus.getDefault().register(replies);

        tap(screen.findViewById(R.id.search_textView));
        // A real-time pause followed by looper idling gives any request from the empty-query tap
        // time to answer before none is asserted.
        SystemClock.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("an empty query sends nothing", 0, replies.count());

        // Searching the word in upper case still finds all 12 lowercase titles, so the match
        // ignores case. Only 10 arrive before paging.
        RecyclerView list = search(screen, first.toUpperCase(), 10);
        dragToEnd(list);
        waitFor("12 rows after paging", () -> list.getAdapter().getItemCount() == 12);
        // A new query replaces the previous results rather than adding to them, so it must again
        // show 10 rows first.
        search(screen, second, 10);
        dragToEnd(list);
        waitFor("12 rows after paging", () -> list.getAdapter().getItemCount() == 12);
        List<ArticleEntity> rows = ((UserArticleListAdapter) list.getAdapter()).getList();
        for (ArticleEntity row : rows) {
            // Every row must contain the second word, which proves no row from the first query
            // survived.
            assertTrue(row.getTitle(), row.getTitle().contains(second));
        }

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        View firstRow = list.getChildAt(0);
        // Each row's tag holds the entity it displays, which is how the test learns which article
        // it tapped.
        ArticleEntity shown = (ArticleEntity) firstRow.getTag();
        assertEquals(shown.getTitle(), ((TextView) firstRow.findViewById(R.id.content_title_textView)).getText().toString());
        tap(firstRow);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        // Indexed by article type, where type 2 opens TzcqViewActivity. Slot 0 is unused because
        // posted types are 1 to 3.
        Class<?>[] viewers = {null, EmdgViewActivity.class, TzcqViewActivity.class, BgzViewActivity.class};
        assertEquals(viewers[shown.getType()].getName(), opened.getComponent().getClassName());
        assertEquals(shown.getId(), opened.getIntExtra("articleId", 0));
    }

    @Test
    public void searchingUsersByNicknamePagesThroughMatchesAndOpensTheirHome() {
        String name = "fd" + System.nanoTime() % 100000000;
        // Eleven sign-ins create eleven users whose nicknames share the prefix, and the last one
        // stays signed in as App.USERID.
        for (int i = 0; i < 11; i++) {
            signIn(name + "_" + i);
        }
        Activity screen = openSearch();
        tap(screen.findViewById(R.id.new_tab_radioButton));
        RecyclerView list = search(screen, name, 10);
        dragToEnd(list);
        // User search also pages: 10 rows first, then the 11th after dragging to the end.
        waitFor("11 rows after paging", () -> list.getAdapter().getItemCount() == 11);

        List<UserInfoEntity> rows = ((SearchUserAdapter) list.getAdapter()).getList();
        for (UserInfoEntity row : rows) {
            assertTrue(row.getNickname(), row.getNickname().startsWith(name + "_"));
        }
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        View firstRow = list.getChildAt(0);
        UserInfoEntity user = (UserInfoEntity) firstRow.getTag();
        assertEquals(user.getNickname(), ((TextView) firstRow.findViewById(R.id.nick_name_textView)).getText().toString());
        // The first row must be someone other than the signed-in user, since tapping another user
        // opens their home.
        assertTrue(user.getId() != App.USERID);
        tap(firstRow);
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(user.getId(), home.getIntExtra("USER_ID", 0));

        // Tapping oneself (the last account signed in) opens nothing.
        List<UserInfoEntity> all = new ArrayList<>(rows);
        int me = -1;
        for (int i = 0; i < all.size(); i++) {
            // Finds the signed-in user's position among the loaded rows.
            if (all.get(i).getId() == App.USERID) me = i;
        }
        list.scrollToPosition(me);
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every intent queued so far, so the null check below reflects only the tap on
        // one's own row.
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // forget what earlier screens started
        }
        tap(list.getLayoutManager().findViewByPosition(me));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
