/*
 * Robolectric tests for the sgbwy screen as reached from the main menu. They check today's issue
 * with its two-image banner, which turns by itself, and the like, unlike and collect check boxes.
 * After each tap, a box's count and checked state must match the store. A guest's collect must be
 * refused and its box restored. openFromMainMenu follows the intent the menu button starts, so the
 * launch path is tested too. count reads figures straight from the store's entry for TODAY, so
 * every expected number is relative to the seed data.
 */
package com.allalix.jphero.module.sgbwy;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.allalix.jphero.AppTestCase;
import com.allalix.jphero.R;
import com.allalix.jphero.manager.article.event.HttpArticleCancelCollectEvent;
import com.allalix.jphero.manager.article.event.HttpArticleCancelLikeEvent;
import com.allalix.jphero.manager.article.event.HttpArticleCancelUnLikeEvent;
import com.allalix.jphero.manager.article.event.HttpArticleCollectEvent;
import com.allalix.jphero.manager.article.event.HttpArticleUnLikeEvent;
import com.allalix.jphero.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SgbwyTest extends AppTestCase {

    /** Today's sgbwy issue in the seed data (two images). */
    private static final int TODAY = 10;

    /** Opens SgbwyActivity from MainActivity's sgbwy button and waits for today's issue. */
    private static SgbwyActivity openFromMainMenu() {
        // setup() runs the activity to resumed, so the menu listener is wired; the tap only
        // records the started intent, which is read back and used to build SgbwyActivity with the
        // same extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.sgbwy_rmenu_imageView));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SgbwyActivity.class.getName(), intent.getComponent().getClassName());
        SgbwyActivity sgbwy = Robolectric.buildActivity(SgbwyActivity.class, intent).setup().get();
        TextView title = (TextView) sgbwy.findViewById(R.id.content_title_textView);
        // The title matching today's issue is the sign that the daily data has reached the views;
        // callers rely on this before touching the boxes.
        waitFor("today's sgbwy", () -> "四季江湖·春".contentEquals(title.getText()));
        return sgbwy;
    }

    private static CheckBox box(SgbwyActivity sgbwy, int id) {
        return (CheckBox) sgbwy.findViewById(id);
    }

    /** Waits until the box shows the count and the checked state. */
    private static void waitForBox(CheckBox box, int count, boolean checked) {
        waitFor("box " + count + (checked ? " checked" : ""),
                () -> String.valueOf(count).contentEquals(box.getText()) && box.isChecked() == checked);
    }

    @SuppressWarnings("unchecked")
    private static int count(String field) {
        // Type 5 is sgbwy, as in UserCollectTest's tab list. The reply is cast to a map holding a
        // Number, so a missing field fails with a NullPointerException rather than reading as
        // zero.
        return ((Number) ((Map<String, Object>) server.getStore().daily(null, 5, TODAY)).get(field)).intValue();
    }

    @Test
    public void showsTodaysIssueUnderItsImageBanner() {
        SgbwyActivity sgbwy = openFromMainMenu();
        assertEquals("春风十里，桃花坞中一壶酒，一段往事。",
                ((TextView) sgbwy.findViewById(R.id.content_textView)).getText().toString());
        ViewGroup banner = (ViewGroup) sgbwy.findViewById(R.id.main_convenientBanner);
        // The banner's first child is taken as its ViewPager; an adapter count of 2 matches the
        // two images of today's issue.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        View page = pages.getChildAt(0);
        // isShown plus a non-zero height proves the first page is laid out on screen, not just
        // attached.
        assertTrue(page.isShown() && page.getHeight() > 0);
        assertEquals("oss://seed/sgbwy/1.png?w=640&h=520", page.getTag());

        // Advancing the main looper clock by three seconds lets the banner's timed turn run,
        // moving the pager from item 0 to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, pages.getCurrentItem());
    }

    @Test
    public void likeUnlikeAndCollectThenCancelEach() {
        signIn("sgbwy-reader");
        // Replies is made before any tap so the responses awaited at the end of the test can be
        // collected.
        Replies replies = new Replies();
        SgbwyActivity sgbwy = openFromMainMenu();
        CheckBox zan = box(sgbwy, R.id.article_view_zan_CheckBox);
        CheckBox cai = box(sgbwy, R.id.article_cai_CheckBox);
        CheckBox collect = box(sgbwy, R.id.article_view_collect_CheckBox);
        // Baselines come from the store before any tap. For example, if like_count is 7, the first
        // zan tap must show 8 and checked and the store must read 8; the second tap returns to 7,
        // unchecked.
        int likes = count("like_count");
        int unlikes = count("unlike_count");
        int collects = count("collect_count");

        tap(collect);
        waitForBox(collect, collects + 1, true);
        tap(collect);
        waitForBox(collect, collects, false);

        tap(zan);
        waitForBox(zan, likes + 1, true);
        assertEquals(likes + 1, count("like_count"));
        tap(zan);
        waitForBox(zan, likes, false);

        tap(cai);
        waitForBox(cai, unlikes + 1, true);
        assertEquals(unlikes + 1, count("unlike_count"));
        tap(cai);
        waitForBox(cai, unlikes, false);
        // Every action was tapped twice, so all three store counts must end where they started.
        assertEquals(likes, count("like_count"));
        assertEquals(unlikes, count("unlike_count"));
        assertEquals(collects, count("collect_count"));
        // Each reply names the article it answers.
        assertEquals(TODAY, replies.await(HttpArticleCollectEvent.ResponseEvent.class).getArticleId());
        assertEquals(TODAY, replies.await(HttpArticleCancelCollectEvent.ResponseEvent.class).getArticleId());
        assertEquals(TODAY, replies.await(HttpArticleCancelLikeEvent.ResponseEvent.class).getArticleId());
        assertEquals(TODAY, replies.await(HttpArticleUnLikeEvent.ResponseEvent.class).getArticleId());
        assertEquals(TODAY, replies.await(HttpArticleCancelUnLikeEvent.ResponseEvent.class).getArticleId());
    }

    @Test
    public void guestCollectIsRefusedAndTheBoxGoesBack() {
        // No signIn here, so the screen runs as a guest.
        SgbwyActivity sgbwy = openFromMainMenu();
        CheckBox collect = box(sgbwy, R.id.article_view_collect_CheckBox);
        int collects = count("collect_count");

        tap(collect);
        waitFor("the refusal", () -> ShadowToast.showedToast("请先登录"));
        waitForBox(collect, collects, false);
        // The refused collect leaves the store's count unchanged as well as the box.
        assertEquals(collects, count("collect_count"));
    }
}
