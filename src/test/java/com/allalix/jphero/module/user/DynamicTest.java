/*
 * Tests of the feed of followed users, opened from my home. One test checks that only posts by
 * followed authors appear and that the badge is hidden when there are no notices. The other checks
 * paging: ten posts first, the rest on scrolling to the end, and no growth after the last page.
 */
package com.allalix.jphero.module.user;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.allalix.jphero.App;
import com.allalix.jphero.AppTestCase;
import com.allalix.jphero.R;
import com.allalix.jphero.server.Store;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DynamicTest extends AppTestCase {

    @Test
    @Config(qualifiers = "h1600dp")   // tall enough to show her three posts
    public void theFeedListsThePostsOfThePeopleIFollow() throws Exception {
        signIn("杨不悔");
        server.getStore().attention(server.getStore().userByToken(App.TOKEN), 2, true);   // 小龙女
        Activity feed = UserInfoTest.openFromMyHome(R.id.user_home_news_article);
        assertEquals(UserDynamicActivity.class, feed.getClass());
        // With no notices waiting, the count badge must be GONE, not just empty.
        assertEquals("no notices, no badge", View.GONE, feed.findViewById(R.id.user_dynamic_news_count).getVisibility());
        RecyclerView list = (RecyclerView) feed.findViewById(R.id.article_list_RecyclerView);
        waitFor("her posts", () -> UserInfoTest.shown(list).contains("江湖中人如何养生"));
        String shown = UserInfoTest.shown(list);
        assertTrue(shown, shown.contains("小龙女") && shown.contains("古墓里的玉蜂"));
        assertFalse("张无忌 is not followed", shown.contains("张无忌"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOnceAndStopsAtTheLast() throws Exception {
        signIn("殷野王");
        Store store = server.getStore();
        // Twelve posts by one author give a full first page of 10 and a second page of 2.
        for (int i = 1; i <= 12; i++) {
            store.articleNew(store.userByToken(App.TOKEN), 2, "天鹰教第" + i + "帖", "正文", null, null, null);
        }
        // The author's id is kept before the next signIn so the follow below targets this author
        // and not the new user.
        int author = App.USERID;
        signIn("殷素素");
        store.attention(store.userByToken(App.TOKEN), author, true);
        Activity feed = UserInfoTest.openFromMyHome(R.id.user_home_news_article);
        RecyclerView list = (RecyclerView) feed.findViewById(R.id.article_list_RecyclerView);
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 10);

        list.smoothScrollToPosition(9);
        // Three seconds of looper time let the smooth scroll finish so reaching the end can ask
        // for the next page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 12);
        list.smoothScrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The first post made is the oldest, so its appearance at the end means the newest-first
        // list has been fully shown.
        waitFor("the oldest post", () -> UserInfoTest.shown(list).contains("天鹰教第1帖"));
        awaitReplies();
        // After all replies are in, the count must still be 12, so reaching the end again added
        // nothing.
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
