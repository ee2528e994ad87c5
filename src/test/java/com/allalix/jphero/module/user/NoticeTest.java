/*
 * Tests of the notices screen. Four actions by another user must appear as four notices, badged on
 * my home and the feed: a comment on my post, a reply to my comment, a like of my post and a like
 * of my comment. They must appear newest first, and a comment notice must open its article. The
 * second test checks that a reused row hides the images of an earlier notice that had an image
 * extra.
 */
package com.allalix.jphero.module.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.allalix.jphero.App;
import com.allalix.jphero.AppTestCase;
import com.allalix.jphero.R;
import com.allalix.jphero.module.main.MainActivity;
import com.allalix.jphero.module.xkd.module.tzcq.TzcqViewActivity;
import com.allalix.jphero.net.http.OssImageDownloader;
import com.allalix.jphero.server.Store;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h1600dp")   // tall enough to show every notice without scrolling
public class NoticeTest extends AppTestCase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void commentsRepliesAndLikesByOthersAppearAsNoticesThatOpenTheArticle() throws Exception {
        signIn("灭绝师太");
        // The first user's token is kept; store calls with it below act as that user while the app
        // stays signed in as the second.
        String other = App.TOKEN;
        signIn("宋青书");
        Store store = server.getStore();
        int post = (Integer) store.articleNew(store.userByToken(App.TOKEN), 2, "武当山下", "正文", null, null, null);
        // My comment is on seed article 1; commentNew returns a map whose id is used for the reply
        // and the comment like.
        int myComment = (Integer) ((Map<?, ?>) store.commentNew(store.userByToken(App.TOKEN), 1, 0, "我也来说两句", null)).get("id");
        store.commentNew(store.userByToken(other), post, 0, "写得不错", null);
        store.commentNew(store.userByToken(other), 1, myComment, "你说得对", null);
        store.articleAction(store.userByToken(other), post, "like");
        store.commentLike(store.userByToken(other), myComment);
        // My own comment adds no notice, so the count stays at 4.
        store.commentNew(store.userByToken(App.TOKEN), post, 0, "自己评论自己", null);   // no notice to myself

        MainActivity main = UserInfoTest.myHome();
        waitFor("the notice badge", () -> "4".equals(text(main, R.id.user_home_news_article_textView)));
        Activity feed = UserInfoTest.open(main, R.id.user_home_news_article);
        assertEquals(UserDynamicActivity.class, feed.getClass());
        assertEquals("4", text(feed, R.id.user_dynamic_news_count));

        Activity notices = UserInfoTest.open(feed, R.id.user_dynamic_img);
        assertEquals(UserNoticeActivity.class, notices.getClass());
        RecyclerView list = (RecyclerView) notices.findViewById(R.id.article_list_RecyclerView);
        // getChildCount counts laid-out rows only, which is why the class asks for a tall screen.
        waitFor("four notices", () -> list.getChildCount() == 4);
        String[] rows = new String[4];
        for (int i = 0; i < 4; i++) {
            rows[i] = UserInfoTest.shown(list.getChildAt(i));
            assertTrue(rows[i], rows[i].startsWith("灭绝师太\n"));
        }
        // Rows run opposite to the order of the actions: the comment like came last, so it is row
        // 0, and the first comment is row 3.
        assertTrue(rows[0], rows[0].contains("赞了你的评论") && rows[0].contains("我也来说两句"));
        assertTrue(rows[1], rows[1].contains("赞了你的文章 《武当山下》"));
        assertTrue(rows[2], rows[2].contains("回复了你的评论") && rows[2].contains("你说得对"));
        assertTrue(rows[3], rows[3].contains("评论了你的文章 《武当山下》") && rows[3].contains("写得不错"));

        // Row 3 is the comment on my post, so its tap must start the article screen with the
        // post's id.
        tap(list.getChildAt(3));
        Intent article = shadowOf(notices).getNextStartedActivity();
        assertEquals(TzcqViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(post, article.getIntExtra("articleId", 0));
        Activity view = launch(article);
        waitFor("the article", () -> UserInfoTest.shown(view.getWindow().getDecorView()).contains("武当山下"));
    }

    @Test
    public void aRowReusedForANoticeWithoutExtraShowsNoImages() throws Exception {
        signIn("纪晓芙");
        String other = App.TOKEN;
        signIn("殷梨亭");
        Store store = server.getStore();
        int post = (Integer) store.articleNew(store.userByToken(App.TOKEN), 2, "峨眉金顶", "正文", null, null, null);
        // The comment carries an image extra built by the OSS scheme, so its notice row shows an
        // image list.
        store.commentNew(store.userByToken(other), post, 0, "配图一张", OssImageDownloader.Scheme.OSS.wrap("a.png", 100, 100));
        Activity notices = UserInfoTest.open(UserInfoTest.open(UserInfoTest.myHome(), R.id.user_home_news_article),
                R.id.user_dynamic_img);
        RecyclerView list = (RecyclerView) notices.findViewById(R.id.article_list_RecyclerView);
        waitFor("the comment notice", () -> list.getChildCount() == 1);
        assertTrue(list.getChildAt(0).findViewById(R.id.content_image_recyclerView).isShown());

        // A like (no extra) comes first after a pull to refresh, in the row that showed the images.
        store.articleAction(store.userByToken(other), post, "like");
        // After the refresh, the like is newest and takes row 0, the row that held the image list,
        // so the list must now be hidden.
        pullToRefresh((SwipeRefreshLayout) notices.findViewById(R.id.article_list_SwipeRefreshLayout));
        waitFor("two notices", () -> list.getChildCount() == 2);
        View like = list.getChildAt(0);
        assertTrue(UserInfoTest.shown(like), UserInfoTest.shown(like).contains("赞了你的文章"));
        assertFalse(like.findViewById(R.id.content_image_recyclerView).isShown());
    }
}
