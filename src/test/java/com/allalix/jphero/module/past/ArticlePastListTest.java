/*
 * Tests the past-issues list reached from the dtdz and sgbwy daily screens. Each list's rows open
 * in the daily screen they came from, and the list pages by offset until it stops growing. A past
 * issue opened over today's dtdz screen keeps its rows apart from today's. Rows are found by their
 * date text and scrolled to one by one, and each activity is built from the intent the previous
 * screen started.
 */
package com.allalix.jphero.module.past;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.allalix.jphero.AppTestCase;
import com.allalix.jphero.R;
import com.allalix.jphero.manager.article.event.HttpCreateArticleCommentEvent;
import com.allalix.jphero.model.db.entity.ArticleCommentEntity;
import com.allalix.jphero.model.db.entity.ArticleEntity;
import com.allalix.jphero.module.dtdz.DtdzActivity;
import com.allalix.jphero.module.main.MainActivity;
import com.allalix.jphero.module.sgbwy.SgbwyActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ArticlePastListTest extends AppTestCase {

    /** Opens the daily screen from MainActivity's bottom button, then its past issues from the past button. */
    private static ArticlePastListActivity openPastIssues(int menuButton, Class<? extends Activity> daily) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(menuButton));
        Activity screen = Robolectric.buildActivity(daily, shadowOf(main).getNextStartedActivity()).setup().get();
        tap(screen.findViewById(R.id.setting_button));
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ArticlePastListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ArticlePastListActivity.class, intent).setup().get();
    }

    private static RecyclerView rows(ArticlePastListActivity past) {
        return (RecyclerView) past.findViewById(R.id.article_list_RecyclerView);
    }

    /** The row that shows the issue dated days ago, scrolled into view. */
    private static View row(RecyclerView rows, int daysAgo) {
        // Scans every adapter position, scrolling and idling so each row is bound, and returns the
        // first row whose date text equals the wanted day in ISO form; null when none does, e.g.
        // when that day's page has not loaded yet.
        String date = LocalDate.now().minusDays(daysAgo).toString();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
            if (holder != null && date.contentEquals(((TextView) holder.itemView.findViewById(R.id.create_day_textView)).getText())) {
                return holder.itemView;
            }
        }
        return null;
    }

    @Test
    public void dtdzPastIssueOpensInDtdz() {
        ArticlePastListActivity past = openPastIssues(R.id.dzdt_menu_imageView, DtdzActivity.class);
        // The title is 往期 followed by the dtdz name string.
        assertEquals("往期" + past.getString(R.string.dtdz_text),
                ((TextView) past.findViewById(R.id.title_textView)).getText().toString());
        RecyclerView rows = rows(past);
        waitFor("yesterday's issue", () -> row(rows, 1) != null);

        tap(row(rows, 1));
        Intent intent = shadowOf(past).getNextStartedActivity();
        assertEquals(DtdzActivity.class.getName(), intent.getComponent().getClassName());
        DtdzActivity dtdz = Robolectric.buildActivity(DtdzActivity.class, intent).setup().get();
        // articleEntity is set once the issue has loaded, so the header can be read after this
        // wait.
        waitFor("yesterday's dtdz", () -> dtdz.articleEntity != null);
        RecyclerView list = (RecyclerView) dtdz.findViewById(R.id.article_view_RecyclerView);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 0 holds the article header, whose title must be yesterday's.
        View header = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("江湖路远", ((TextView) header.findViewById(R.id.content_title_textView)).getText().toString());
    }

    @Test
    public void sgbwyPastIssueOpensInSgbwy() {
        ArticlePastListActivity past = openPastIssues(R.id.sgbwy_rmenu_imageView, SgbwyActivity.class);
        RecyclerView rows = rows(past);
        waitFor("the issue of two days ago", () -> row(rows, 2) != null);
        // Once the issue of two days ago is shown, the sgbwy list must hold exactly three rows.
        assertEquals(3, rows.getAdapter().getItemCount());

        tap(row(rows, 2));
        Intent intent = shadowOf(past).getNextStartedActivity();
        assertEquals(SgbwyActivity.class.getName(), intent.getComponent().getClassName());
        SgbwyActivity sgbwy = Robolectric.buildActivity(SgbwyActivity.class, intent).setup().get();
        TextView title = (TextView) sgbwy.findViewById(R.id.content_title_textView);
        waitFor("the sgbwy of two days ago", () -> "四季江湖·秋".contentEquals(title.getText()));
    }

    @Test
    public void todaysScreenKeepsItsIssueUnderAPastOne() {
        signIn("past-reader");
        Replies replies = new Replies();
        // The comment posted here on issue 8 must appear exactly once in yesterday's screen at the
        // end.
        EventBus.getDefault().post(new HttpCreateArticleCommentEvent.RequestEvent(8, 0, "昨日之言"));
        assertTrue(replies.await(HttpCreateArticleCommentEvent.ResponseEvent.class).isSuccess());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.dzdt_menu_imageView));
        ActivityController<DtdzActivity> today = Robolectric.buildActivity(DtdzActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        waitFor("today's dtdz", () -> today.get().articleEntity != null);
        tap(today.get().findViewById(R.id.setting_button));
        // Today's screen is paused and stopped but not destroyed, so it stays alive under the past
        // list.
        today.pause().stop();
        ArticlePastListActivity past = Robolectric.buildActivity(ArticlePastListActivity.class,
                shadowOf(today.get()).getNextStartedActivity()).setup().get();
        RecyclerView rows = rows(past);
        waitFor("yesterday's issue", () -> row(rows, 1) != null);
        tap(row(rows, 1));
        ActivityController<DtdzActivity> yesterday = Robolectric.buildActivity(DtdzActivity.class,
                shadowOf(past).getNextStartedActivity()).setup();
        // More than one row means the article row plus at least one comment.
        waitFor("yesterday's comment", () -> yesterday.get().getAdapter().getList().size() > 1);
        // Row 0 is the ArticleEntity; its like count is read before and after the like.
        int likes = ((ArticleEntity) yesterday.get().getAdapter().getList().get(0)).getLike_count();
        tap(yesterday.get().findViewById(R.id.article_view_zan_CheckBox));
        waitFor("yesterday's like", () -> ((ArticleEntity) yesterday.get().getAdapter().getList().get(0)).getLike_count() == likes + 1);

        // Yesterday's screen is destroyed before today's resumes. Today's rows must reload its own
        // title and comments with nothing of yesterday's, and the destroyed screen's list must
        // still hold yesterday's title and its one comment, not doubled.
        yesterday.pause().stop().destroy();
        today.restart().start().resume();
        waitFor("today's comments again", () -> texts(today.get()).contains("受教了。"));
        assertEquals("江湖路远", texts(yesterday.get()).get(0));
        assertEquals(1, Collections.frequency(texts(yesterday.get()), "昨日之言"));
        assertEquals("侠之大者", texts(today.get()).get(0));
        assertFalse(texts(today.get()).contains("昨日之言"));
    }

    /** The article's title and its comments, as the screen's rows show them. */
    private static List<String> texts(DtdzActivity dtdz) {
        // Rows of other types are skipped, so the list holds only the title and comment texts in
        // adapter order.
        List<String> texts = new ArrayList<>();
        for (Object row : dtdz.getAdapter().getList()) {
            if (row instanceof ArticleEntity) {
                texts.add(((ArticleEntity) row).getTitle());
            } else if (row instanceof ArticleCommentEntity) {
                texts.add(((ArticleCommentEntity) row).getContent());
            }
        }
        return texts;
    }

    @Test
    public void listPagesByOffsetToItsEnd() throws InterruptedException {
        ArticlePastListActivity past = openPastIssues(R.id.dzdt_menu_imageView, DtdzActivity.class);
        RecyclerView rows = rows(past);
        // The first page brings 10 rows, days 0 to 9, so the row for day 10 is absent.
        waitFor("the first page", () -> rows.getAdapter().getItemCount() == 10);
        assertNull(row(rows, 10));

        dragToEnd(rows);
        // The second page brings 12 rows in all, the last dated 11 days ago.
        waitFor("the second page", () -> rows.getAdapter().getItemCount() == 12);
        View oldest = row(rows, 11);
        assertEquals(LocalDate.now().minusDays(11).toString(),
                ((TextView) oldest.findViewById(R.id.create_day_textView)).getText().toString());

        // Two more drags to the end must add nothing; awaitReplies waits out any replies they
        // caused before the count is checked.
        dragToEnd(rows);
        dragToEnd(rows);
        awaitReplies();
        assertEquals(12, rows.getAdapter().getItemCount());
    }
}
