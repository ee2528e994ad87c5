/*
 * Exercises the daily dtdz screen against the test server: today's issue and its comments, liking
 * and collecting and undoing both, writing a comment, paging comments, a cover with zero recorded
 * width, and a refused guest like. Screens are opened by tapping buttons and building the next
 * activity from the captured intent. Text checks search the visible view tree, scrolling
 * RecyclerViews row by row. Counts are read straight from the server's store, so each test can
 * compare what the screen shows with what the server holds.
 */
package com.allalix.jphero.module.dtdz;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.allalix.jphero.App;
import com.allalix.jphero.AppTestCase;
import com.allalix.jphero.R;
import com.allalix.jphero.manager.article.event.HttpCreateArticleCommentEvent;
import com.allalix.jphero.module.comm.activity.CommArticleCreateCommentActivity;
import com.allalix.jphero.module.main.MainActivity;
import com.allalix.jphero.module.past.ArticlePastListActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DtdzTest extends AppTestCase {

    /** Today's dtdz issue in the seed data. */
    private static final int TODAY = 7;
    /**
     * Issue id that the paging test writes its comments to and then reaches through the
     * past-issues row dated two days ago.
     */
    private static final int TWO_DAYS_AGO = 9;

    /** Opens DtdzActivity from MainActivity's dtdz button, as the user does. */
    private static ActivityController<DtdzActivity> openFromMainMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.dzdt_menu_imageView));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DtdzActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DtdzActivity.class, intent).setup();
    }

    /**
     * Depth-first search of the view tree for a shown TextView whose text equals the given string
     * exactly; CheckBox extends TextView, so a like or collect box's label counts as a match too.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void waitForText(Activity activity, String text) {
        waitFor("\"" + text + "\" on screen", () -> shows(activity.getWindow().getDecorView(), text));
    }

    /** Whether a row shows the text, scrolling the list down to each row in turn as the user does. */
    private static boolean hasRow(RecyclerView list, String text) {
        // RecyclerView binds only rows near the viewport, so each position is scrolled to and the
        // looper idled before its holder is looked up; a holder still null is skipped. An empty
        // adapter gives false.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && shows(holder.itemView, text)) {
                return true;
            }
        }
        return false;
    }

    private static void waitForRow(DtdzActivity dtdz, String text) {
        RecyclerView list = (RecyclerView) dtdz.findViewById(R.id.article_view_RecyclerView);
        waitFor("a row \"" + text + "\"", () -> hasRow(list, text));
    }

    @SuppressWarnings("unchecked")
    private static int count(String field) {
        // Reads a counter from the server's own record of today's issue rather than from the
        // screen, so assertions can compare the two.
        return ((Number) ((Map<String, Object>) server.getStore().daily(null, 4, TODAY)).get(field)).intValue();
    }

    @Test
    public void showsTodaysIssueWithItsComments() {
        DtdzActivity dtdz = openFromMainMenu().get();
        waitForText(dtdz, "侠之大者");
        waitForRow(dtdz, "受教了。");
        // The like box's label must equal the issue's like count as the server holds it.
        assertEquals(String.valueOf(count("like_count")),
                ((CheckBox) dtdz.findViewById(R.id.article_view_zan_CheckBox)).getText().toString());
    }

    @Test
    public void likeAndCollectThenCancelBoth() {
        signIn("dtdz-liker");
        DtdzActivity dtdz = openFromMainMenu().get();
        waitForText(dtdz, "侠之大者");
        int likes = count("like_count");
        int collects = count("collect_count");
        CheckBox zan = (CheckBox) dtdz.findViewById(R.id.article_view_zan_CheckBox);
        CheckBox collect = (CheckBox) dtdz.findViewById(R.id.article_view_collect_CheckBox);

        tap(zan);
        // Matches any shown TextView reading likes + 1, which includes the like box's own label.
        waitForText(dtdz, String.valueOf(likes + 1));
        assertTrue(zan.isChecked());
        tap(collect);
        // Checked on the collect box's own label rather than by searching the whole screen.
        waitFor("collect shown", () -> collect.getText().toString().equals(String.valueOf(collects + 1)));
        assertTrue(collect.isChecked());
        assertEquals(likes + 1, count("like_count"));
        assertEquals(collects + 1, count("collect_count"));

        // A second tap on each box undoes it: the labels drop back to the starting numbers, and
        // the server counts return to them too.
        tap(zan);
        waitFor("like cancelled", () -> zan.getText().toString().equals(String.valueOf(likes)));
        tap(collect);
        waitFor("collect cancelled", () -> collect.getText().toString().equals(String.valueOf(collects)));
        assertFalse(zan.isChecked());
        assertFalse(collect.isChecked());
        assertEquals(likes, count("like_count"));
        assertEquals(collects, count("collect_count"));
    }

    @Test
    public void commentAppearsInTheList() throws Exception {
        signIn("dtdz-commenter");
        ActivityController<DtdzActivity> controller = openFromMainMenu();
        DtdzActivity dtdz = controller.get();
        waitForText(dtdz, "侠之大者");

        tap(dtdz.findViewById(R.id.article_view_comment_RelativeLayout));
        // Tapping the comment bar must start the comment-writing screen, which is then built from
        // that captured intent.
        Intent intent = shadowOf(dtdz).getNextStartedActivity();
        assertEquals(CommArticleCreateCommentActivity.class.getName(), intent.getComponent().getClassName());
        CommArticleCreateCommentActivity write = Robolectric.buildActivity(CommArticleCreateCommentActivity.class, intent)
                .setup().get();
        ((EditText) write.findViewById(R.id.article_content_textView)).setText("今日一读，心有戚戚。");
        tap(write.findViewById(R.id.reportButton));
        waitFor("the comment screen to close", write::isFinishing);

        // Takes dtdz through pause, stop, restart, start and resume, as when returning from the
        // writer; the new comment must be in the list after that.
        controller.pause().stop().restart().start().resume();
        waitForRow(dtdz, "今日一读，心有戚戚。");
        // The comment must also be in the server's comment list for today's issue.
        List<?> comments = (List<?>) server.getStore().commentList(null, TODAY, 0);
        assertTrue(comments.toString().contains("今日一读，心有戚戚。"));
    }

    @Test
    public void commentsPageAsTheListScrolls() {
        signIn("dtdz-talker");
        // Posts 25 comments straight through the event bus, each confirmed before the next; each
        // Replies listener is unregistered after use so it does not catch later responses.
        for (int i = 1; i <= 25; i++) {
            Replies replies = new Replies();
            EventBus.getDefault().post(new HttpCreateArticleCommentEvent.RequestEvent(TWO_DAYS_AGO, 0, "第" + i + "条"));
            assertTrue(replies.await(HttpCreateArticleCommentEvent.ResponseEvent.class).isSuccess());
            EventBus.getDefault().unregister(replies);
        }
        // That issue, opened from the past issues as the user reaches it.
        DtdzActivity today = openFromMainMenu().get();
        tap(today.findViewById(R.id.setting_button));
        ArticlePastListActivity past = Robolectric.buildActivity(ArticlePastListActivity.class,
                shadowOf(today).getNextStartedActivity()).setup().get();
        RecyclerView issues = (RecyclerView) past.findViewById(R.id.article_list_RecyclerView);
        // The past row is found by its date text in LocalDate's ISO year-month-day form.
        String date = LocalDate.now().minusDays(2).toString();
        waitFor("the issue in the past issues", () -> hasRow(issues, date));
        // Position 2 is tapped directly; the test expects the issue dated two days ago there.
        tap(issues.findViewHolderForAdapterPosition(2).itemView);
        DtdzActivity dtdz = Robolectric.buildActivity(DtdzActivity.class, shadowOf(past).getNextStartedActivity())
                .setup().get();
        RecyclerView list = (RecyclerView) dtdz.findViewById(R.id.article_view_RecyclerView);
        // The first load shows comment 第20条 but not 第21条; dragging the list to its end must then
        // load the rest, through 第25条.
        waitForRow(dtdz, "第20条");
        assertFalse(hasRow(list, "第21条"));

        dragToEnd(list);
        waitForRow(dtdz, "第25条");
    }

    @Test
    public void coverWithNoRecordedWidthKeepsItsHeight() {
        signIn("dtdz-editor");
        // Creates an issue whose cover path carries w=0 and h=300, so no width is recorded for the
        // cover.
        int id = (Integer) server.getStore().articleNew(server.getStore().userByToken(App.TOKEN), 4, "无宽之图", "正文",
                "seed/dtdz/1.png?w=0&h=300", null, null);
        DtdzActivity dtdz = Robolectric.buildActivity(DtdzActivity.class,
                new Intent().putExtra(DtdzActivity.ARTICLE_ID, id)).setup().get();
        waitForRow(dtdz, "无宽之图");
        int height = dtdz.findViewById(R.id.content_imageView).getLayoutParams().height;
        // Expected height is 200 dp in pixels, rounded: at density 1.5 that is 300 px.
        assertEquals(Math.round(200 * dtdz.getResources().getDisplayMetrics().density), height);   // the layout's
    }

    @Test
    public void guestLikeIsRefusedAndTheBoxGoesBack() {
        // No signIn here, so the tap is made as a guest: the refusal toast must show, the box must
        // uncheck itself, and the server's like count must not move.
        DtdzActivity dtdz = openFromMainMenu().get();
        waitForText(dtdz, "侠之大者");
        int likes = count("like_count");
        CheckBox zan = (CheckBox) dtdz.findViewById(R.id.article_view_zan_CheckBox);

        tap(zan);
        waitFor("the refusal", () -> ShadowToast.showedToast("点赞失败."));
        waitFor("the box to go back", () -> !zan.isChecked());
        assertEquals(likes, count("like_count"));
    }
}
