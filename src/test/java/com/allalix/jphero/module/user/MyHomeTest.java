/*
 * Tests of my home inside MainActivity. The first checks the name and the following and fans
 * counts, plus separate badges for messages, anonymous messages and notices, and that the notice
 * badge goes away once notices are read. The second taps each entry and checks the activity it
 * starts and the extras that activity receives. open does the tap, checks the component and builds
 * the started screen, so every entry is proven to open.
 */
package com.allalix.jphero.module.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.allalix.jphero.R;
import com.allalix.jphero.manager.article.event.HttpArticleCreateEvent;
import com.allalix.jphero.manager.user.message.event.HttpUserNoticeEvent;
import com.allalix.jphero.module.chat.ChatListActivity;
import com.allalix.jphero.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyHomeTest extends UserHomeTestBase {

    @Test
    public void myHomeShowsMyProfileCountsAndBadges() throws Exception {
        int me = signInMe("主人");
        // The post is created through the request event, so it belongs to the signed-in user;
        // getData gives its id, which the visitor then comments on.
        int post = send(new HttpArticleCreateEvent.RequestEvent("我的帖子", "正文", null, 2),
                HttpArticleCreateEvent.ResponseEvent.class).getData();
        Other visitor = new Other("访客").follow(me);
        // One message with false and two with true match the badges asserted below: 1 plain and 2
        // anonymous.
        visitor.message(me, false);
        visitor.message(me, true);
        visitor.message(me, true);
        visitor.comment(post);
        // Following the visitor, who already follows me, gives both counts as 1.
        follow(visitor.id);

        MainActivity main = openMyHome();
        waitFor("my counts", () -> "关注 1".equals(text(main, R.id.user_following_textView)));
        assertEquals(myName, text(main, R.id.user_name_textView));
        assertEquals("粉丝 1", text(main, R.id.user_fans_textView));
        assertEquals("1", text(main, R.id.article_news_msg_textView));
        assertEquals("2", text(main, R.id.article_anonymous_msg_textView));
        assertEquals("1", text(main, R.id.user_home_news_article_textView));

        // Once the notices are read (as the notice screen reads them), my home shows no notice badge.
        send(new HttpUserNoticeEvent.RequestEvent(), HttpUserNoticeEvent.ResponseEvent.class);
        tap(main.findViewById(R.id.bdx_menu_imageView));
        View noticeBadge = main.findViewById(R.id.user_home_news_article_textView);
        waitFor("no notice badge", () -> noticeBadge.getVisibility() == View.GONE);
        // Reading the notices must not clear the message badge, which stays at 1.
        assertEquals("1", text(main, R.id.article_news_msg_textView));
    }

    @Test
    public void eachEntryOfMyHomeOpensItsScreen() throws Exception {
        int me = signInMe("入口");
        MainActivity main = openMyHome();
        // The name being filled shows my home has loaded before its entries are tapped.
        waitFor("my home", () -> !text(main, R.id.user_name_textView).isEmpty());

        open(main, R.id.avatar_imageView, UserInfoActivity.class);
        assertEquals(me, open(main, R.id.user_following_textView, UserFollowingActivity.class).getIntExtra("USER_ID", 0));
        assertEquals(me, open(main, R.id.user_fans_textView, UserFansActivity.class).getIntExtra("USER_ID", 0));
        open(main, R.id.user_home_news_article, UserDynamicActivity.class);
        // The defaults are the opposite of the expected values, so a missing extra fails the
        // assertion.
        assertFalse(open(main, R.id.user_home_news_msg, ChatListActivity.class).getBooleanExtra(ChatListActivity.ANONYMOUS, true));
        assertTrue(open(main, R.id.user_home_anonymous_msg, ChatListActivity.class).getBooleanExtra(ChatListActivity.ANONYMOUS, false));
        open(main, R.id.setting_button, UserSettingsActivity.class);
        assertEquals(me, open(main, R.id.user_home_news_collect, UserCollectActivity.class).getIntExtra("USER_ID", 0));
        assertEquals(me, open(main, R.id.user_home_news_release, UserReleaseActivity.class).getIntExtra("USER_ID", 0));
    }

    /** Taps the entry, checks which screen it starts and that the screen opens; returns the intent. */
    static Intent open(Activity from, int entry, Class<? extends Activity> screen) {
        tap(from.findViewById(entry));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(screen, next).setup().get();
        // A screen that finishes during setup, for example because it rejects its intent, fails
        // here under its own name.
        assertFalse(screen.getSimpleName(), shown.isFinishing());
        return next;
    }
}
