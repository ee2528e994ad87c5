/*
 * Robolectric tests of the xkd hub's section screens. Posts are made through the app's own request
 * events, sections are opened from buttons on MainActivity, and lists are read through each
 * adapter's getList. The tests cover three things: newest-first order and the viewer each
 * section's row opens, the hot tab's separate list, and paging by offset. In the paging test,
 * PageCounter counts list page replies so each scroll can be matched to one more page; it also
 * checks that an empty page stops further requests and that a pull-down refresh reloads only the
 * first page.
 */
package com.allalix.jphero.module.xkd;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.allalix.jphero.AppTestCase;
import com.allalix.jphero.R;
import com.allalix.jphero.manager.article.event.HttpArticleCreateEvent;
import com.allalix.jphero.manager.article.event.HttpArticleLikeEvent;
import com.allalix.jphero.manager.article.event.HttpArticleNewEvent;
import com.allalix.jphero.model.db.entity.ArticleEntity;
import com.allalix.jphero.model.enums.ArticleEnum;
import com.allalix.jphero.module.main.MainActivity;
import com.allalix.jphero.module.xkd.fragment.XkdFragment;
import com.allalix.jphero.module.xkd.module.bgz.BgzViewActivity;
import com.allalix.jphero.module.xkd.module.emdg.EmdgViewActivity;
import com.allalix.jphero.module.xkd.module.emdg.adapter.EmdgRecyclerAdapter;
import com.allalix.jphero.module.xkd.module.tzcq.TzcqViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SectionListTest extends AppTestCase {

    /** Counts the new-list pages the server answers. */
    public static class PageCounter {
        /**
         * Counted across threads, so reads and writes go through synchronized methods.
         */
        int pages;

        @Subscribe
        public synchronized void onPage(HttpArticleNewEvent.ResponseEvent event) {
            pages++;
        }

        synchronized int pages() {
            return pages;
        }
    }

    /**
     * The Replies instance is made before the request is posted, so the create reply can't be
     * missed; it is unregistered once the reply is in.
     */
    private static int post(int type, String title) {
        Replies replies = new Replies();
        EventBus.getDefault().post(new HttpArticleCreateEvent.RequestEvent(type, title, "about " + title, null));
        HttpArticleCreateEvent.ResponseEvent created = replies.await(HttpArticleCreateEvent.ResponseEvent.class);
        EventBus.getDefault().unregister(replies);
        assertTrue(created.getMessage(), created.isSuccess());
        // The reply's data is the new article's id, which the first test compares with the
        // viewer's articleId extra.
        return created.getData();
    }

    private static void like(int articleId) {
        Replies replies = new Replies();
        EventBus.getDefault().post(new HttpArticleLikeEvent.RequestEvent(articleId));
        assertTrue(replies.await(HttpArticleLikeEvent.ResponseEvent.class).isSuccess());
        EventBus.getDefault().unregister(replies);
    }

    /** Taps the hub's section button and opens the section screen it starts. */
    private static Activity openSection(int button) {
        // An explicit MainActivity intent; the test waits until the hub fragment fills the content
        // frame before tapping a section button.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        waitFor("the xkd hub", () -> main.getSupportFragmentManager()
                .findFragmentById(R.id.main_content_frameLayout) instanceof XkdFragment);
        tap(main.findViewById(button));
        Intent intent = shadowOf(main).getNextStartedActivity();
        try {
            // The class is looked up by the started intent's name, so the same helper builds
            // whichever section screen the button starts.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<ArticleEntity> rows(RecyclerView list) {
        try {
            // Called by reflection because each section has its own adapter class; any adapter
            // with a public getList() works.
            Method getList = list.getAdapter().getClass().getMethod("getList");
            return (List<ArticleEntity>) getList.invoke(list.getAdapter());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static RecyclerView shownList(Activity section) {
        RecyclerView list = (RecyclerView) section.findViewById(R.id.article_list_RecyclerView);
        // Waits for laid-out children as well as items, so getChildAt(0) is safe for the caller.
        waitFor("the list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && list.getChildCount() > 0);
        return list;
    }

    /** Pulls the list down from its top as a finger does. */
    private static void pullDown(SwipeRefreshLayout swipe) {
        // The finger goes down 50 px from the top, moves 60 px every 10 ms for ten steps and lifts
        // at y 650, a 600 px drag.
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        float y = 50;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * 60, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + 600, 0));
        // The spinner is asserted after the lift, so a drag too short to trigger the refresh fails
        // here, not later.
        assertTrue("the pull starts the spinner", swipe.isRefreshing());
        // Robolectric draws no frames, so the spinner's settle animation never reaches the end
        // where its view calls the refresh listener: end it as the framework's drawing does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        try {
            Field circle = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
            circle.setAccessible(true);
            View spinner = (View) circle.get(swipe);
            Method onAnimationEnd = View.class.getDeclaredMethod("onAnimationEnd");
            onAnimationEnd.setAccessible(true);
            spinner.clearAnimation();
            onAnimationEnd.invoke(spinner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets replies in flight arrive. */
    private static void settle() {
        // For one second of wall time it runs the main looper's queued work every 20 ms, so
        // replies from other threads are handled.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
    }

    private static int serverCount(int type) {
        int count = 0;
        // The offset advances by each page's size until the store returns an empty page, so the
        // total does not depend on the page length.
        for (int offset = 0; ; ) {
            int page = ((List<?>) server.getStore().articleList(null, type, offset)).size();
            if (page == 0) {
                return count;
            }
            count += page;
            offset += page;
        }
    }

    @Test
    public void eachSectionShowsItsNewestPostsFirstAndARowOpensItsViewer() {
        signIn("sectionWriter");
        int[][] sections = {{R.id.tzcqButton, ArticleEnum.tzcq.getId()}, {R.id.emdgButton, ArticleEnum.emdg.getId()},
                {R.id.bgzButton, ArticleEnum.bgz.getId()}};
        Class<?>[] viewers = {TzcqViewActivity.class, EmdgViewActivity.class, BgzViewActivity.class};
        for (int i = 0; i < sections.length; i++) {
            // nanoTime keeps the title unique, so only this run's post can match the first row.
            String title = "newest in " + sections[i][1] + " " + System.nanoTime();
            int id = post(sections[i][1], title);

            Activity section = openSection(sections[i][0]);
            RecyclerView list = shownList(section);
            // The first laid-out row must be the post just made, showing newest-first order.
            TextView firstTitle = (TextView) list.getChildAt(0).findViewById(R.id.content_title_textView);
            assertEquals(title, firstTitle.getText().toString());
            // Every loaded row must be of this section's type.
            for (ArticleEntity row : rows(list)) {
                assertEquals(sections[i][1], row.getType());
            }

            tap(list.getChildAt(0));
            Intent viewer = shadowOf(section).getNextStartedActivity();
            assertEquals(viewers[i].getName(), viewer.getComponent().getClassName());
            // The viewer gets the tapped row's article id in the "articleId" extra.
            assertEquals(id, viewer.getIntExtra("articleId", 0));
        }
    }

    @Test
    public void hotTabShowsTheHotList() {
        signIn("hotWriter");
        int liked = post(ArticleEnum.tzcq.getId(), "liked " + System.nanoTime());
        // The liked post is the one the hot list must contain.
        like(liked);

        Activity section = openSection(R.id.tzcqButton);
        RecyclerView newList = shownList(section);
        tap(section.findViewById(R.id.hot_tab_radioButton));
        waitFor("the hot list", () -> {
            RecyclerView l = (RecyclerView) section.findViewById(R.id.article_list_RecyclerView);
            // The hot tab shows a different list under the same id, so the lookup must return a
            // new RecyclerView before its rows are checked.
            return l != newList && l.getAdapter() != null
                    && rows(l).stream().anyMatch(article -> article.getId() == liked);
        });
    }

    @Test
    public void listPagesByOffsetUntilTheServerHasNoMoreAndPullRefreshes() {
        signIn("pageWriter");
        int type = ArticleEnum.emdg.getId();
        // Eleven posts make more than one page, so the first page must stop at ten.
        for (int i = 0; i < 11; i++) {
            post(type, "page filler " + i);
        }
        PageCounter counter = new PageCounter();
        EventBus.getDefault().register(counter);
        Activity section = openSection(R.id.emdgButton);
        RecyclerView list = shownList(section);
        assertEquals(10, list.getAdapter().getItemCount());

        int total = serverCount(type);
        // The page count is taken before each drag, so the wait ends only when a new page reply
        // arrives.
        while (list.getAdapter().getItemCount() < total) {
            int pages = counter.pages();
            dragToEnd(list);
            waitFor("the next page", () -> counter.pages() > pages);
        }
        assertEquals(total, list.getAdapter().getItemCount());
        // The server's empty answer past the end stops the paging: later scrolls ask nothing.
        dragToEnd(list);
        // settle gives any request the drag started time to be answered before the count is read.
        settle();
        int pages = counter.pages();
        dragToEnd(list);
        settle();
        // The count is unchanged, so the second drag past the end asked the server for nothing.
        assertEquals(pages, counter.pages());
        assertEquals(total, list.getAdapter().getItemCount());

        String title = "after the pull " + System.nanoTime();
        post(type, title);
        // The pull is made from the list's top, where SwipeRefreshLayout takes the drag instead of
        // the list scrolling.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        pullDown((SwipeRefreshLayout) section.findViewById(R.id.article_list_SwipeRefreshLayout));
        // Ten items with the new post first means the refresh replaced the paged list with a fresh
        // first page.
        waitFor("the refreshed first page", () -> list.getAdapter().getItemCount() == 10
                && ((EmdgRecyclerAdapter) list.getAdapter()).getList().get(0).getTitle().equals(title));
    }
}
