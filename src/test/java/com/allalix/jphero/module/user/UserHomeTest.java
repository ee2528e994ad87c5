/*
 * Robolectric tests of another user's home screen, reached by tapping an avatar in my fans list:
 * its header and two tabs, following and unfollowing him, starting a chat with him, and a home
 * opened from another home leaving the first one as it was. Each test signs in a fresh "me" and
 * creates the other accounts straight on the server store through Other. Then it drives the app
 * only by taps, polling with waitFor until the views show what the server returns. tab and titles
 * find a tab's article list fragment by its type argument and read the titles it has laid out.
 */
package com.allalix.jphero.module.user;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.allalix.jphero.R;
import com.allalix.jphero.module.chat.ChatMainActivity;
import com.allalix.jphero.module.user.fragment.UserHomeArticleListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserHomeTest extends UserHomeTestBase {

    @Test
    public void anotherUsersHomeOpensFromAnAvatarWithHeaderAndBothTabs() throws Exception {
        int me = signInMe("读者");
        // He follows me, so he becomes row 0 of my fans list, which openHomeOfMyFan(0) opens.
        Other author = new Other("作者").follow(me);
        author.post("作者的帖子");
        // The collect tab is later expected to show this post's title.
        author.collect(1);   // a seed post
        String name = author.nickname;

        UserHomeActivity home = openHomeOfMyFan(0);
        TextView nameView = (TextView) home.findViewById(R.id.user_name_textView);
        // The profile arrives asynchronously, so the header asserts below are only valid once his
        // name has landed.
        waitFor("his profile", () -> name.equals(nameView.getText().toString()));
        assertEquals(name, text(home, R.id.title_textView));
        // He follows only me and nobody follows him, so the counts read 1 and 0.
        assertEquals("关注 1", text(home, R.id.user_following_textView));
        assertEquals("粉丝 0", text(home, R.id.user_fans_textView));
        assertEquals("+关注", text(home, R.id.add_following_button));
        assertTrue(home.findViewById(R.id.send_message_button).isShown());

        TabLayout tabs = (TabLayout) home.findViewById(R.id.user_home_TabLayout);
        assertEquals("收藏", tabs.getTabAt(0).getText().toString());
        assertEquals("发布", tabs.getTabAt(1).getText().toString());
        waitFor("his collected post", () -> titles(home, R.string.collect_text).contains("你心中最强的武功是什么？"));
        tabs.getTabAt(1).select();
        // Advances the main looper's clock three seconds so work the tab switch delays can run
        // before the release tab is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor("his own post", () -> titles(home, R.string.release_text).contains("作者的帖子"));
        // Exactly one title, his only post, so the collected post is not mixed into this tab.
        assertEquals(1, titles(home, R.string.release_text).size());
    }

    @Test
    public void followAndUnfollowFromHisHomeFlipTheButtonAndHisFanCount() throws Exception {
        int me = signInMe("追随者");
        int him = new Other("偶像").follow(me).id;

        UserHomeActivity home = openHomeOfMyFan(0);
        TextView button = (TextView) home.findViewById(R.id.add_following_button);
        // Waiting on the loaded fan count means the button's state comes from the server before it
        // is tapped.
        waitFor("his profile", () -> "粉丝 0".equals(text(home, R.id.user_fans_textView)));
        tap(button);
        waitFor("followed", () -> "已关注".equals(button.getText().toString()));
        // Checked against the server store, not the button, so a purely local flip would fail
        // here.
        assertTrue(following(me).contains(him));

        // A second screen built from the same intent loads everything again, so it shows what the
        // server kept: one fan and the followed label.
        UserHomeActivity again = Robolectric.buildActivity(UserHomeActivity.class, home.getIntent()).setup().get();
        waitFor("his fan count", () -> "粉丝 1".equals(text(again, R.id.user_fans_textView)));
        TextView againButton = (TextView) again.findViewById(R.id.add_following_button);
        assertEquals("已关注", againButton.getText().toString());
        tap(againButton);
        waitFor("unfollowed", () -> "+关注".equals(againButton.getText().toString()));
        assertFalse(following(me).contains(him));
    }

    @Test
    public void sendMessageOpensTheChatWithHim() throws Exception {
        int me = signInMe("写信人");
        Other him = new Other("收信人").follow(me);
        String name = him.nickname;

        UserHomeActivity home = openHomeOfMyFan(0);
        waitFor("his profile", () -> name.equals(text(home, R.id.user_name_textView)));
        tap(home.findViewById(R.id.send_message_button));
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatMainActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is addressed by his id, read with 0 as the default.
        assertEquals(him.id, chat.getIntExtra(ChatMainActivity.TO_USER_ID, 0));
        // The default of -1 makes a missing extra fail, so the extra must be present and equal to
        // 0.
        assertEquals(0, chat.getIntExtra(ChatMainActivity.ANONYMOUS, -1));
        // Building the chat from the captured intent checks that the extras are enough for it to
        // show his nickname as its title.
        ChatMainActivity shown = Robolectric.buildActivity(ChatMainActivity.class, chat).setup().get();
        assertEquals(name, text(shown, R.id.title_textView));
    }

    @Test
    public void aHomeOpenedFromAnotherLeavesTheFirstOnesButtonAndPostsAlone() throws Exception {
        // Setup: the other collects post 2, and the fan follows both me and the other and collects
        // post 1. The fan's following list therefore has two rows and his collect tab one.
        int me = signInMe("路人");
        Other other = new Other("另一人");
        other.collect(2);
        Other fan = new Other("粉丝").follow(me).follow(other.id);
        fan.collect(1);

        UserHomeActivity fanHome = openHomeOfMyFan(0);
        waitFor("his collected post", () -> titles(fanHome, R.string.collect_text).size() == 1);
        // Tapping his following count starts UserFollowingActivity, which is built from the
        // captured intent.
        tap(fanHome.findViewById(R.id.user_following_textView));
        android.app.Activity list = Robolectric.buildActivity(UserFollowingActivity.class,
                shadowOf(fanHome).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.article_list_RecyclerView);
        waitFor("his following", () -> rows.getAdapter().getItemCount() == 2);
        // Opens the home of the following list's first row; the test then follows that user from
        // there.
        UserHomeActivity otherHome = (UserHomeActivity) openFromAvatar(rows, 0);
        waitFor("the other's collected post", () -> titles(otherHome, R.string.collect_text).size() == 1);
        TextView otherButton = (TextView) otherHome.findViewById(R.id.add_following_button);
        tap(otherButton);
        waitFor("followed", () -> "已关注".equals(otherButton.getText().toString()));

        // The first home is not reloaded, so its button must still read unfollowed and its collect
        // tab must still hold one row.
        assertEquals("+关注", text(fanHome, R.id.add_following_button));
        assertEquals(1, tab(fanHome, R.string.collect_text).getAdapter().getItemCount());
        assertEquals(following(me).toString(), 1, following(me).size());
    }

    /** The list in the home's tab of that type (collect_text or release_text), once that tab is shown. */
    static RecyclerView tab(UserHomeActivity home, int typeId) {
        // Only fragments whose view exists are checked, and the TYPE_ID argument picks the tab; a
        // tab not yet created gives null, which titles treats as no titles.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserHomeArticleListFragment && fragment.getView() != null
                    && fragment.getArguments().getInt(UserHomeArticleListFragment.TYPE_ID) == typeId) {
                return fragment.getView().findViewById(R.id.article_list_RecyclerView);
            }
        }
        return null;
    }

    /** The post titles shown in the home's tab of that type. */
    static List<String> titles(UserHomeActivity home, int typeId) {
        List<String> titles = new ArrayList<>();
        RecyclerView rows = tab(home, typeId);
        // Reads only the rows laid out as children, not every item in the adapter.
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            View title = rows.getChildAt(i).findViewById(R.id.content_title_textView);
            // A row without a visible title view adds nothing.
            if (title != null && title.isShown()) {
                titles.add(((TextView) title).getText().toString());
            }
        }
        return titles;
    }
}
