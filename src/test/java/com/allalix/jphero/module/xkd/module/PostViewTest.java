/*
 * Opens a post the way the hub does and checks the view screen's like, collect, share, report and
 * delete actions against the server's store. post writes articles through the app's create request
 * event and waits for the response, so only the view screen itself is driven by taps.
 * openController goes through XkdFragment.openArticle, builds the started activity and waits until
 * the article has loaded and the list's first row, the header, is bound. box and assertBox read
 * the header's check boxes, while article and ids read the store to confirm what the server
 * recorded.
 */
package com.allalix.jphero.module.xkd.module;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.allalix.jphero.App;
import com.allalix.jphero.AppTestCase;
import com.allalix.jphero.R;
import com.allalix.jphero.manager.article.event.HttpArticleCreateEvent;
import com.allalix.jphero.manager.article.event.HttpArticleRemoveEvent;
import com.allalix.jphero.module.comm.activity.CommArticleViewActivity;
import com.allalix.jphero.module.main.MainActivity;
import com.allalix.jphero.module.xkd.fragment.XkdFragment;
import com.allalix.jphero.module.xkd.module.bgz.BgzViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Viewing a post opened through XkdFragment.openArticle: like, collect, share, report, delete. */
public class PostViewTest extends AppTestCase {

    @Test
    public void likeAndCollectAndTheirCancelsShowTheServerCounts() throws Exception {
        signIn("bgz author");
        int id = post(3, "想去冰火岛");
        signIn("bgz reader");
        CommArticleViewActivity view = open(3, id);
        // Type 3 must open the bgz viewer.
        assertEquals(BgzViewActivity.class, view.getClass());

        tap(box(view, R.id.article_view_zan_CheckBox));
        // The wait needs both the toast and the entity's like flag, so the header has taken in the
        // answer before its box is read.
        waitFor("the like", () -> "点赞成功.".equals(ShadowToast.getTextOfLatestToast()) && view.articleEntity.isLike());
        // The box text is the like count and its checked state is the flag: "1" and checked after
        // a like, "0" and unchecked after the cancel.
        assertBox(view, R.id.article_view_zan_CheckBox, "1", true);
        // The store's count confirms that the like reached the server and not only the screen.
        assertEquals(1, article(3, id).get("like_count"));

        tap(box(view, R.id.article_view_zan_CheckBox));
        waitFor("the like cancelled", () -> !view.articleEntity.isLike());
        assertEquals("取消点赞成功.", ShadowToast.getTextOfLatestToast());
        assertBox(view, R.id.article_view_zan_CheckBox, "0", false);

        tap(box(view, R.id.article_view_collect_CheckBox));
        waitFor("the collect", () -> view.articleEntity.isCollect());
        assertEquals("收藏成功.", ShadowToast.getTextOfLatestToast());
        assertBox(view, R.id.article_view_collect_CheckBox, "1", true);
        assertEquals(1, article(3, id).get("collect_count"));

        tap(box(view, R.id.article_view_collect_CheckBox));
        waitFor("the collect cancelled", () -> !view.articleEntity.isCollect());
        assertEquals("取消收藏成功.", ShadowToast.getTextOfLatestToast());
        assertBox(view, R.id.article_view_collect_CheckBox, "0", false);
        // After the collect is cancelled, the store's count is back to 0.
        assertEquals(0, article(3, id).get("collect_count"));
    }

    @Test
    public void shareThroughUmengThenCountsOnTheServer() throws Exception {
        signIn("sharer");
        int id = post(2, "分享这一帖");
        CommArticleViewActivity view = open(2, id);

        // The settings button opens a dialog whose share image opens a second dialog, and that
        // dialog's QQ image starts the share.
        tap(view.findViewById(R.id.setting_button));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.article_share_img));
        Dialog share = ShadowDialog.getLatestDialog();
        tap(share.findViewById(R.id.share_qq_img));
        // The share count is polled until it changes; Integer.valueOf(1).equals also copes with a
        // missing count, which reads as null.
        waitFor("the share count", () -> Integer.valueOf(1).equals(article(2, id).get("share_count")));
        assertEquals("QQ 分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportSendsTheChosenReason() throws Exception {
        signIn("reporter");
        int id = post(2, "可疑的帖子");
        CommArticleViewActivity view = open(2, id);

        tap(view.findViewById(R.id.setting_button));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.article_report_img));
        android.support.v7.app.AlertDialog reasons = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = reasons.getListView();
        // performItemClick needs a row view, so the adapter builds one for position 2, which with
        // id 2 selects the third reason.
        items.performItemClick(items.getAdapter().getView(2, null, items), 2, 2);
        // The chosen reason is sent only by the positive button.
        tap(reasons.getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor("the report", () -> "举报成功!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void deleteOwnPostButNotAnothers() throws Exception {
        signIn("other author");
        int others = post(3, "别人的秘密");
        signIn("deleter");
        int mine = post(3, "我的秘密");
        CommArticleViewActivity view = open(3, mine);

        // The delete menu comes from a long press on the header row, and its first item must be
        // the delete entry.
        header(view).performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("删除文章", shadowOf(menu).getItems()[0]);
        shadowOf(menu).clickOnItem(0);
        waitFor("the delete", () -> "文章成功删除！".equals(ShadowToast.getTextOfLatestToast()));
        // ids reads every page, so the deleted post must be missing from the whole list.
        assertTrue(ids(3).indexOf(mine) < 0);

        Replies replies = new Replies();
        // The other user's post is removed through the request event directly, without the screen;
        // the reply must report failure and the post must stay listed.
        EventBus.getDefault().post(new HttpArticleRemoveEvent.RequestEvent(others));
        assertFalse(replies.await(HttpArticleRemoveEvent.ResponseEvent.class).isSuccess());
        assertTrue(ids(3).indexOf(others) >= 0);
    }

    // ------------------------------------------------------------------ helpers

    /** Writes a post as the signed-in user through the app's own create event; returns its id. */
    public static int post(int type, String title) {
        // Replies is created before the request is posted, so it is already listening when the
        // response is sent; it is unregistered once the answer is in.
        Replies replies = new Replies();
        HttpArticleCreateEvent.RequestEvent request = new HttpArticleCreateEvent.RequestEvent();
        request.setArticleType(type);
        request.setTitle(title);
        // The content is the title followed by an ellipsis.
        request.setContent(title + "……");
        EventBus.getDefault().post(request);
        HttpArticleCreateEvent.ResponseEvent response = replies.await(HttpArticleCreateEvent.ResponseEvent.class);
        EventBus.getDefault().unregister(replies);
        assertTrue(response.isSuccess());
        // The response data is the new article's id.
        return response.getData();
    }

    /** Opens the post as the hub does (XkdFragment.openArticle) and waits for its header row. */
    public static CommArticleViewActivity open(int type, int id) {
        return (CommArticleViewActivity) openController(type, id).get();
    }

    public static ActivityController<? extends Activity> openController(int type, int id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // openArticle starts the viewer for the type; the started intent is taken back from the
        // main screen and built here, as a real start would do.
        XkdFragment.openArticle(main, type, id);
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<? extends Activity> controller;
        try {
            controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        CommArticleViewActivity view = (CommArticleViewActivity) controller.get();
        // Loading is asynchronous, so both the entity and a bound first row are needed before box
        // or header can be used.
        waitFor("the post's header", () -> view.articleEntity != null && header(view) != null);
        return controller;
    }

    public static android.view.View header(CommArticleViewActivity view) {
        RecyclerView list = (RecyclerView) view.findViewById(R.id.tzcq_RecyclerView);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        // Gives null while the first row is not bound, so header also serves as the readiness
        // check.
        return holder == null ? null : holder.itemView;
    }

    static CheckBox box(CommArticleViewActivity view, int id) {
        return (CheckBox) header(view).findViewById(id);
    }

    static void assertBox(CommArticleViewActivity view, int id, String count, boolean checked) {
        CheckBox box = box(view, id);
        assertEquals(count, box.getText().toString());
        assertEquals(checked, box.isChecked());
    }

    /** The article as the server shows it to the signed-in user. */
    static Map<String, Object> article(int type, int id) {
        @SuppressWarnings("unchecked")
        Map<String, Object> a = (Map<String, Object>) server.getStore().articleGet(server.getStore().userByToken(App.TOKEN), id);
        assertNotNull(a);
        return a;
    }

    @SuppressWarnings("unchecked")
    static List<Integer> ids(int type) {
        List<Integer> ids = new java.util.ArrayList<>();
        // Offsets step by 10 until a page comes back empty; with 23 posts in pages of 10, offsets
        // 0, 10 and 20 give 10, 10 and 3 ids, and offset 30 ends the loop.
        for (int offset = 0; ; offset += 10) {
            List<Map<String, Object>> page = (List<Map<String, Object>>) server.getStore().articleList(null, type, offset);
            if (page.isEmpty()) {
                return ids;
            }
            page.forEach(a -> ids.add((Integer) a.get("id")));
        }
    }
}
