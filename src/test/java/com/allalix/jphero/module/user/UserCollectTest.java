/*
 * Tests of the collect and release screens, which show one tab per article type and a horizontal
 * RecyclerView as the pager. tabShowsOnly selects a tab and waits until that page shows the
 * expected title. It then checks that none of the other given titles leaked onto that page. The
 * third test jumps to a distant tab and back, and the first tab must still show its list.
 */
package com.allalix.jphero.module.user;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.allalix.jphero.App;
import com.allalix.jphero.AppTestCase;
import com.allalix.jphero.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class UserCollectTest extends AppTestCase {

    /** Tab titles in the screens' order: types 2 tzcq, 1 emdg, 3 bgz, 4 dtdz, 5 sgbwy. */
    static final String[] TABS = {"吐槽", "恶魔当关", "八卦", "段子", "时光"};

    /** Selects tab i and waits until its page shows the title; the page must show none of the other titles. */
    static void tabShowsOnly(Activity activity, int i, String title, String... others) {
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.user_home_TabLayout);
        RecyclerView pager = (RecyclerView) activity.findViewById(R.id.user_home_RecyclerViewPager);
        tabs.getTabAt(i).select();
        // Three seconds of looper time let the pager scroll to the selected page before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(title + " under " + tabs.getTabAt(i).getText(), () -> {
            // The page can be null until the pager has laid out position i, so the wait treats
            // that as not ready yet.
            View page = pager.getLayoutManager().findViewByPosition(i);
            return page != null && UserInfoTest.shown(page).contains(title);
        });
        String page = UserInfoTest.shown(pager.getLayoutManager().findViewByPosition(i));
        for (String other : others) {
            // The page's own title is skipped, so passing the full title list as others works;
            // with no others, this loop checks nothing.
            assertFalse(other + " under " + tabs.getTabAt(i).getText(), !other.equals(title) && page.contains(other));
        }
    }

    @Test
    public void myCollectsAreListedOneTabPerType() throws Exception {
        signIn("韦一笑");
        // Seed article ids, one per type in tab order, so tab i must show titles[i].
        int[] seedArticles = {3, 1, 5, 7, 10};   // tzcq, emdg, bgz, dtdz, sgbwy
        String[] titles = {"光明顶一游", "你心中最强的武功是什么？", "其实我不太会做饭，每次都是杨过下厨。", "侠之大者", "四季江湖·春"};
        for (int id : seedArticles) {
            server.getStore().articleAction(server.getStore().userByToken(App.TOKEN), id, "collect");
        }
        Activity collects = UserInfoTest.openFromMyHome(R.id.user_home_news_collect);
        assertEquals(UserCollectActivity.class, collects.getClass());
        TabLayout tabs = (TabLayout) collects.findViewById(R.id.user_home_TabLayout);
        for (int i = 0; i < TABS.length; i++) {
            assertEquals(TABS[i], tabs.getTabAt(i).getText().toString());
        }
        for (int i = 0; i < titles.length; i++) {
            tabShowsOnly(collects, i, titles[i], titles);
        }
    }

    @Test
    public void myReleasesAreListedOneTabPerType() throws Exception {
        signIn("范遥");
        String[] titles = {"吐槽光明左使", "恶魔当关一夜", "八卦苦头陀"};
        // Only three types are released, so only the first three tabs are checked.
        int[] types = {2, 1, 3};
        for (int i = 0; i < types.length; i++) {
            server.getStore().articleNew(server.getStore().userByToken(App.TOKEN), types[i], titles[i], "正文", null, null, null);
        }
        Activity releases = UserInfoTest.openFromMyHome(R.id.user_home_news_release);
        assertEquals(UserReleaseActivity.class, releases.getClass());
        assertEquals("我的发布", ((TextView) releases.findViewById(R.id.title_textView)).getText().toString());
        for (int i = 0; i < titles.length; i++) {
            tabShowsOnly(releases, i, titles[i], titles);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void jumpingAcrossTheTabsKeepsEachTabsList() throws Exception {
        signIn("殷天正");
        server.getStore().articleNew(server.getStore().userByToken(App.TOKEN), 2, "吐槽天鹰教", "正文", null, null, null);
        Activity releases = UserInfoTest.openFromMyHome(R.id.user_home_news_release);
        TabLayout tabs = (TabLayout) releases.findViewById(R.id.user_home_TabLayout);
        // The TabLayout's first child is its tab strip; tapping strip child 4 and then child 0
        // jumps from the last tab back to the first on a narrow screen.
        tap(((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(4));
        tap(((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(0));
        tabShowsOnly(releases, 0, "吐槽天鹰教");
    }
}
