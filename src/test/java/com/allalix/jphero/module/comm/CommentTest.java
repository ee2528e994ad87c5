/*
 * Exercises comments on posts under Robolectric against the shared test server: writing with an
 * image, liking and replying through a row's popup, deleting, paging and refreshing, and scrolling
 * to a new comment on return. Posts and setup comments are created through the app's own EventBus
 * request events. Results are checked both on screen and directly in the server's store through
 * comments. Screens come from PostViewTest's open and openController. The controller form lets a
 * test take the post through pause, stop, restart and resume to act out coming back to it. Rows
 * are found by comment text and scrolled into view first.
 */
package com.allalix.jphero.module.comm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allalix.jphero.AppTestCase;
import com.allalix.jphero.R;
import com.allalix.jphero.manager.article.event.HttpArticleCommentRemoveEvent;
import com.allalix.jphero.manager.article.event.HttpCreateArticleCommentEvent;
import com.allalix.jphero.model.db.entity.ArticleCommentEntity;
import com.allalix.jphero.module.comm.activity.CommArticleCreateCommentActivity;
import com.allalix.jphero.module.comm.activity.CommArticleViewActivity;
import com.allalix.jphero.module.xkd.module.bgz.BgzCommentActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import static com.allalix.jphero.module.xkd.module.PostCreateTest.findText;
import static com.allalix.jphero.module.xkd.module.PostCreateTest.next;
import static com.allalix.jphero.module.xkd.module.PostCreateTest.pickImage;
import static com.allalix.jphero.module.xkd.module.PostCreateTest.smallPng;
import static com.allalix.jphero.module.xkd.module.PostViewTest.open;
import static com.allalix.jphero.module.xkd.module.PostViewTest.openController;
import static com.allalix.jphero.module.xkd.module.PostViewTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Comments under a post: write (with images), reply, like, delete, and paging through them. */
public class CommentTest extends AppTestCase {

    @Test
    public void bgzCommentWithTextAndImageShowsOnReturn() throws Exception {
        signIn("bgz poster");
        // The post and the comment come from different accounts.
        int id = post(3, "求安慰");
        signIn("bgz commenter");
        // Kept as a controller so the post can later be taken through its lifecycle.
        ActivityController<? extends Activity> controller = openController(3, id);
        CommArticleViewActivity view = (CommArticleViewActivity) controller.get();

        // next returns the screen that the create button leads to. For this post type that screen
        // is BgzCommentActivity.
        Activity write = next(view, R.id.create_button);
        assertEquals(BgzCommentActivity.class, write.getClass());
        // Attaches a small PNG through the screen's image list before the text is set and sent.
        pickImage(write, (RecyclerView) write.findViewById(R.id.img_recyclerView), smallPng());
        ((EditText) write.findViewById(R.id.article_content_textView)).setText("抱抱你");
        tap(write.findViewById(R.id.reportButton));
        // The write screen finishes once the comment is accepted.
        waitFor("the comment to be sent", write::isFinishing);
        assertEquals("评论成功!", ShadowToast.getTextOfLatestToast());

        controller.pause().stop().restart().resume();   // back on the post
        // After the return, the new text appears somewhere in the post's window.
        waitFor("the comment in the post", () -> findText(view.getWindow().getDecorView(), "抱抱你") != null);
        // The server's store must hold exactly one image for the comment.
        Map<String, Object> comment = comments(id).get(0);
        List<?> images = (List<?>) comment.get("image_list");
        assertEquals(1, images.size());
        assertNotNull(server.getStore().getObject(((String) images.get(0)).replaceFirst("^oss://", "").replaceFirst("\\?.*", "")));
    }

    @Test
    public void tzcqCommentThenLikeAndReplyThroughThePopup() throws Exception {
        signIn("tzcq poster");
        int id = post(2, "光明顶");
        signIn("tzcq reader");
        ActivityController<? extends Activity> controller = openController(2, id);
        CommArticleViewActivity view = (CommArticleViewActivity) controller.get();

        // For this post type the create button leads to CommArticleCreateCommentActivity instead.
        Activity write = next(view, R.id.create_button);
        assertEquals(CommArticleCreateCommentActivity.class, write.getClass());
        tap(write.findViewById(R.id.reportButton));   // empty: refused
        // An empty comment is refused, so the screen stays open.
        assertFalse(write.isFinishing());
        ((EditText) write.findViewById(R.id.article_content_textView)).setText("第一条评论");
        tap(write.findViewById(R.id.reportButton));
        waitFor("the comment to be sent", write::isFinishing);
        controller.pause().stop().restart().resume();
        // row returns null until the comment is both listed and bound, so this waits for the
        // reload.
        waitFor("the comment in the post", () -> row(view, "第一条评论") != null);

        // Opens the row's popup from its zan icon and picks the like item.
        menu(view, "第一条评论", R.id.zan_menu);
        waitFor("the comment like", () -> ShadowToast.showedToast("评论点赞成功."));
        assertEquals("1", ((TextView) row(view, "第一条评论").findViewById(R.id.zan_textView)).getText().toString());
        // assertEquals compares Integer 1 with the stored value, so the store must keep the count
        // as an Integer. The row and the store both read 1.
        assertEquals(1, comments(id).get(0).get("like_count"));
        menu(view, "第一条评论", R.id.zan_menu);   // a second like is refused by the server
        waitFor("the refusal", () -> ShadowToast.showedToast("评论点赞失败."));
        // The refused like leaves the stored count at 1.
        assertEquals(1, comments(id).get(0).get("like_count"));

        menu(view, "第一条评论", R.id.comment_menu);
        // The reply item starts the comment screen again, this time as a reply.
        Activity reply = launchNext(view);
        assertEquals(CommArticleCreateCommentActivity.class, reply.getClass());
        ((EditText) reply.findViewById(R.id.article_content_textView)).setText("我来回复");
        tap(reply.findViewById(R.id.reportButton));
        waitFor("the reply to be sent", reply::isFinishing);
        assertEquals("回复成功!", ShadowToast.getTextOfLatestToast());
        // Takes the first reply of the first comment from the store's nested comment_list.
        @SuppressWarnings("unchecked")
        Map<String, Object> sent = ((List<Map<String, Object>>) comments(id).get(0).get("comment_list")).get(0);
        assertEquals("我来回复", sent.get("content"));
        // The reply's parentId is the id of the comment it answers.
        assertEquals(comments(id).get(0).get("id"), sent.get("parentId"));
    }

    @Test
    public void deleteOwnCommentButNotAnothers() throws Exception {
        signIn("topic owner");
        int id = post(1, "最难忘的一顿饭");
        // Written by the topic owner, so the deleter must not be able to remove it.
        int others = comment(id, "别人的评论");
        signIn("comment deleter");
        comment(id, "我的评论");
        // open returns the post view without a controller, since no lifecycle steps are needed.
        CommArticleViewActivity view = open(1, id);
        waitFor("the comments", () -> row(view, "我的评论") != null);

        // A long press on one's own comment shows a dialog whose first item deletes it.
        row(view, "我的评论").performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("删除评论", shadowOf(menu).getItems()[0]);
        shadowOf(menu).clickOnItem(0);
        waitFor("the delete", () -> ShadowToast.showedToast("评论删除成功！！"));
        // Only the other user's comment is left in the store.
        assertEquals(1, comments(id).size());

        Replies replies = new Replies();
        // Sends the delete request for the other user's comment directly, bypassing the menu. The
        // server must refuse it.
        EventBus.getDefault().post(new HttpArticleCommentRemoveEvent.RequestEvent(others));
        assertFalse(replies.await(HttpArticleCommentRemoveEvent.ResponseEvent.class).isSuccess());
        // compares the boxed id, so the store's id must be an Integer.
        assertEquals(others, comments(id).get(0).get("id"));
    }

    @Test
    public void afterARefreshTheCommentsPageAgain() throws Exception {
        signIn("busy refresher");
        int id = post(1, "再刷一次");
        // 25 comments fill one page of 20 and leave five for a second page.
        for (int i = 1; i <= 25; i++) {
            comment(id, "评论" + i);
        }
        CommArticleViewActivity view = open(1, id);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.tzcq_RecyclerView);
        // shown counts comment rows only, so the post's own row is not included.
        waitFor("the first page", () -> shown(view) == 20);
        dragToEnd(list);
        waitFor("the second page", () -> shown(view) == 25);

        pullToRefresh(view.getSwipeRefreshLayout());   // the first page again; paging goes on from it
        // The refresh drops the list back to one page. Dragging again must fetch the second page
        // anew.
        waitFor("the first page again", () -> shown(view) == 20);
        dragToEnd(list);
        waitFor("the second page again", () -> shown(view) == 25);
    }

    @Test
    public void refreshShowsNoCommentsOnceTheyAreAllDeleted() throws Exception {
        signIn("second thoughts");
        int id = post(1, "说错话了");
        int[] ids = {comment(id, "甲"), comment(id, "乙"), comment(id, "丙")};
        CommArticleViewActivity view = open(1, id);
        waitFor("the comments", () -> shown(view) == 3);
        for (int c : ids) {
            // All three deletes are posted without waiting on each, before awaitReplies is called.
            EventBus.getDefault().post(new HttpArticleCommentRemoveEvent.RequestEvent(c));
        }
        awaitReplies();

        pullToRefresh(view.getSwipeRefreshLayout());
        // The spinner stopping marks the end of the refresh. The short idle after it lets the list
        // lay out.
        waitFor("the refresh", () -> !view.getSwipeRefreshLayout().isRefreshing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, ((RecyclerView) view.findViewById(R.id.tzcq_RecyclerView)).getChildCount());   // the post alone
    }

    @Test
    public void returningAfterANewCommentScrollsDownToIt() throws Exception {
        signIn("long thread");
        int id = post(1, "盖楼");
        // 30 comments: a page of 20, then 10, then a third drag that finds none and sets
        // isPageOver.
        for (int i = 1; i <= 30; i++) {
            comment(id, "楼" + i);
        }
        ActivityController<? extends Activity> controller = openController(1, id);
        CommArticleViewActivity view = (CommArticleViewActivity) controller.get();
        RecyclerView list = (RecyclerView) view.findViewById(R.id.tzcq_RecyclerView);
        waitFor("the first page", () -> shown(view) == 20);
        dragToEnd(list);
        waitFor("the second page", () -> shown(view) == 30);
        dragToEnd(list);
        waitFor("the end of the comments", view::isPageOver);

        comment(id, "新的一楼");   // as written on the comment screen
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // Puts row 12 at the top. With fewer than 12 rows on screen, the last of the 31 rows (the
        // post plus 30 comments) is off screen.
        layout.scrollToPositionWithOffset(12, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getChildCount() < 12);
        controller.pause().stop().restart().resume();
        // On return the new comment joins the list, giving 31 comment rows.
        waitFor("the new comment", () -> shown(view) == 31);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));   // the jump waits a second
        // The last adapter position is visible, so the list has scrolled to its end.
        assertEquals(view.getAdapter().getItemCount() - 1, layout.findLastVisibleItemPosition());
    }

    // ------------------------------------------------------------------ helpers

    /** Comments as the signed-in user through the app's own event; returns the new comment's id. */
    static int comment(int articleId, String text) {
        Replies replies = new Replies();
        EventBus.getDefault().post(new HttpCreateArticleCommentEvent.RequestEvent(articleId, 0, text));
        HttpCreateArticleCommentEvent.ResponseEvent response = replies.await(HttpCreateArticleCommentEvent.ResponseEvent.class);
        // Unregistered before the assert, so a failed comment does not leave the listener
        // attached.
        EventBus.getDefault().unregister(replies);
        assertTrue(response.isSuccess());
        // The response carries the created comment entity; its id is returned.
        return response.getData().getId();
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> comments(int articleId) {
        // Reads the server's store directly, so nothing the app displays is involved.
        return (List<Map<String, Object>>) server.getStore().commentList(null, articleId, 0);
    }

    static int shown(CommArticleViewActivity view) {
        // Counts only ArticleCommentEntity rows and skips the post row and any other row kind. A
        // post with 20 comments listed gives 20.
        int n = 0;
        for (Object row : view.getAdapter().getList()) {
            if (row instanceof ArticleCommentEntity) {
                n++;
            }
        }
        return n;
    }

    /** The row of the comment with the text, scrolled into view; null while it is not listed. */
    static View row(CommArticleViewActivity view, String text) {
        List<Object> rows = view.getAdapter().getList();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof ArticleCommentEntity && text.equals(((ArticleCommentEntity) rows.get(i)).getContent())) {
                RecyclerView list = (RecyclerView) view.findViewById(R.id.tzcq_RecyclerView);
                list.scrollToPosition(i);
                // Idling the main looper after the scroll lets the list bind the row. The result
                // is null while the row is still unbound or does not yet show the text.
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                return holder == null || findText(holder.itemView, text) == null ? null : holder.itemView;
            }
        }
        return null;
    }

    /** Taps the row's zan icon, then the popup's menu item. */
    static void menu(CommArticleViewActivity view, String text, int item) {
        tap(row(view, text).findViewById(R.id.zan_imageView));
        // Takes the most recent popup shown in the application and requires it to be on screen.
        PopupWindow popup = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        tap(popup.getContentView().findViewById(item));
    }

    static Activity launchNext(Activity from) throws Exception {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        // Builds whatever activity the recorded intent names, loading its class by the component's
        // class name.
        return org.robolectric.Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }
}
