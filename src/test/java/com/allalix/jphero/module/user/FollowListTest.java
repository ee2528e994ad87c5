/*
 * Tests of the following and fans lists, built on UserHomeTestBase's sign-in, Other and follow
 * helpers. They cover paging to an empty last page, and the row button's three labels: mutual,
 * followed and follow. They also cover unfollowing and refollowing from a row, and a fan being
 * followed back. Another user's list must hide the buttons, and a fans list left open must not
 * take the following list's replies. button and scrollToBottom drive the RecyclerView the way a
 * user would before any row is read.
 */
package com.allalix.jphero.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.allalix.jphero.R;
import com.allalix.jphero.manager.user.home.event.HttpFollowingEvent;
import com.allalix.jphero.manager.user.home.event.HttpUserAttentionEvent;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FollowListTest extends UserHomeTestBase {

    @Test
    public void myFollowingListPagesToTheEndAndUnfollowsFromTheRowButton() throws Exception {
        int me = signInMe("关注者");
        // Eleven follows plus the friend make 12 rows: a first page of 10, then a second page of
        // 2, then one request answered with an empty page.
        int[] followed = new int[11];
        for (int i = 0; i < followed.length; i++) {
            followed[i] = new Other("被关注" + i).id;
            follow(followed[i]);
        }
        Other friend = new Other("朋友").follow(me);
        follow(friend.id);   // followed last, so first on the list, and he follows me

        Seen seen = new Seen();
        Activity list = openFromMyHome(R.id.user_following_textView, UserFollowingActivity.class);
        RecyclerView rows = list.findViewById(R.id.article_list_RecyclerView);
        waitFor("the first page", () -> rows.getAdapter().getItemCount() == 10);
        // Row 0 is the friend, who follows back, so it shows the mutual label; row 1 is the last
        // of the eleven, followed one way only.
        assertEquals("互相关注", button(rows, 0).getText().toString());
        assertEquals("已关注", button(rows, 1).getText().toString());

        scrollToBottom(rows);
        waitFor("the second page", () -> rows.getAdapter().getItemCount() == 12);
        scrollToBottom(rows);   // asks once past the end, gets nothing
        // Three responses are expected: page one, page two and the empty page.
        waitFor("the empty page", () -> seen.count(HttpFollowingEvent.ResponseEvent.class) == 3);
        scrollToBottom(rows);
        // Once an empty page has come back, scrolling to the bottom again must not send a fourth
        // request.
        assertEquals("no more pages asked", 3, seen.count(HttpFollowingEvent.RequestEvent.class));
        assertEquals(12, rows.getAdapter().getItemCount());

        tap(button(rows, 11));   // followed first
        // The label flip waits for the server's answer; the store check that follows confirms the
        // unfollow really happened.
        waitFor("unfollowed", () -> "+关注".equals(button(rows, 11).getText().toString()));
        assertFalse(following(me).contains(followed[0]));
        tap(button(rows, 11));
        waitFor("followed again", () -> "已关注".equals(button(rows, 11).getText().toString()));
        assertTrue(following(me).contains(followed[0]));
    }

    @Test
    public void myFansListFollowsBackAndShowsMutualFans() throws Exception {
        // The friend follows me last, so he is the newest fan and sits on row 0; following him
        // back makes his row mutual.
        int me = signInMe("被关注者");
        Other fan = new Other("粉丝").follow(me);
        Other friend = new Other("互粉").follow(me);
        follow(friend.id);

        Activity list = openFromMyHome(R.id.user_fans_textView, UserFansActivity.class);
        RecyclerView rows = list.findViewById(R.id.article_list_RecyclerView);
        waitFor("the fans", () -> rows.getAdapter().getItemCount() == 2);
        assertEquals("互相关注", button(rows, 0).getText().toString());   // the newest fan first
        assertEquals("+关注", button(rows, 1).getText().toString());

        // Seen is created after the list has loaded, so it counts only the requests sent by the
        // taps below.
        Seen seen = new Seen();
        tap(button(rows, 1));
        waitFor("followed back", () -> "互相关注".equals(button(rows, 1).getText().toString()));
        assertTrue(following(me).contains(fan.id));

        // A mutual fan's button sends nothing.
        tap(button(rows, 1));
        tap(button(rows, 0));
        // Only the follow-back sent a request; following now holds the friend and the fan, which
        // makes two.
        assertEquals(1, seen.count(HttpUserAttentionEvent.RequestEvent.class));
        assertEquals(2, following(me).size());
    }

    @Test
    public void aFansListLeftOpenTakesNoneOfTheFollowingListsReplies() throws Exception {
        int me = signInMe("两列表");
        new Other("粉丝").follow(me);
        Other followed = new Other("未回关");
        follow(followed.id);

        // The fans screen stays alive behind the following screen while the taps below are
        // answered.
        openFromMyHome(R.id.user_fans_textView, UserFansActivity.class);   // left open behind the next screen
        Activity list = openFromMyHome(R.id.user_following_textView, UserFollowingActivity.class);
        RecyclerView rows = list.findViewById(R.id.article_list_RecyclerView);
        waitFor("my following", () -> rows.getAdapter().getItemCount() == 1);
        tap(button(rows, 0));
        waitFor("unfollowed", () -> "+关注".equals(button(rows, 0).getText().toString()));
        tap(button(rows, 0));
        // The wait accepts any label other than follow; the exact check after it fails if the
        // reply was handled as a mutual follow, since this user does not follow back.
        waitFor("followed again", () -> !"+关注".equals(button(rows, 0).getText().toString()));
        assertEquals("已关注", button(rows, 0).getText().toString());
    }

    @Test
    public void anotherUsersListHasNoRowButtonsAndMyOwnRowOpensNothing() throws Exception {
        int me = signInMe("自己");
        Other third = new Other("第三人");
        // The fan follows me and then the third user, so his list shows the third user on row 0
        // and me on row 1.
        Other fan = new Other("他").follow(me).follow(third.id);

        UserHomeActivity home = openHomeOfMyFan(0);
        tap(home.findViewById(R.id.user_following_textView));
        Intent next = shadowOf(home).getNextStartedActivity();
        // The started intent must carry the fan's id, not mine, under USER_ID.
        assertEquals(fan.id, next.getIntExtra(UserFollowingActivity.USER_ID, 0));
        Activity list = Robolectric.buildActivity(UserFollowingActivity.class, next).setup().get();
        RecyclerView rows = list.findViewById(R.id.article_list_RecyclerView);
        waitFor("his following", () -> rows.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, button(rows, 0).getVisibility());
        assertEquals(View.GONE, button(rows, 1).getVisibility());

        assertEquals(third.id, openFromAvatar(rows, 0).getIntent().getIntExtra(UserHomeActivity.USER_ID, 0));
        // openFromAvatar yields null for my own row, because tapping my avatar there starts no
        // screen.
        assertNull("my own row opens nothing", openFromAvatar(rows, 1));
    }

    static TextView button(RecyclerView rows, int position) {
        // Scrolling and idling first lays the row out; otherwise findViewHolderForAdapterPosition
        // returns null for an off-screen position and the call fails.
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.type_TextView);
    }

    /** Flings the list to its end and lets it settle, as a user's swipe does. */
    static void scrollToBottom(RecyclerView rows) {
        // Three seconds of looper time let the smooth scroll settle so the list can react to
        // reaching its last item.
        rows.smoothScrollToPosition(rows.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
