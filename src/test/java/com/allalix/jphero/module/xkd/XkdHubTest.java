/*
 * Drives the main screen's hub fragment under Robolectric and checks where its taps and a shake
 * lead. Each test starts from openHub, then reads the intents the main activity started from its
 * shadow. assertOpens maps an article type to the viewer screen and to the extra key that screen
 * reads, and both the banner test and the shake test check their result through it. The shake test
 * also registers ShakeReplies on the default EventBus so it can count the shake answers the app
 * receives.
 */
package com.allalix.jphero.module.xkd;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.allalix.jphero.AppTestCase;
import com.allalix.jphero.R;
import com.allalix.jphero.manager.home.event.HttpSystemShakeEvent;
import com.allalix.jphero.model.db.entity.AppBannerEntity;
import com.allalix.jphero.model.db.entity.ArticleEntity;
import com.allalix.jphero.module.main.MainActivity;
import com.allalix.jphero.module.xkd.fragment.XkdFragment;
import com.allalix.jphero.module.xkd.module.bgz.BgzActivity;
import com.allalix.jphero.module.xkd.module.emdg.EmdgActivity;
import com.allalix.jphero.module.xkd.module.tzcq.TzcqActivity;
import com.allalix.jphero.module.dtdz.DtdzActivity;
import com.allalix.jphero.module.sgbwy.SgbwyActivity;
import com.allalix.jphero.module.xkd.module.bgz.BgzViewActivity;
import com.allalix.jphero.module.xkd.module.emdg.EmdgViewActivity;
import com.allalix.jphero.module.xkd.module.tzcq.TzcqViewActivity;
import com.bigkoo.convenientbanner.ConvenientBanner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class XkdHubTest extends AppTestCase {

    private MainActivity openHub() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // Views inside the hub can only be found once the hub fragment sits in the main content
        // frame, so this waits for that first.
        waitFor("the xkd hub", () -> main.getSupportFragmentManager()
                .findFragmentById(R.id.main_content_frameLayout) instanceof XkdFragment);
        return main;
    }

    @Test
    public void bannersComeFromTheServerAndATapOpensTheirArticle() {
        MainActivity main = openHub();
        ConvenientBanner banner = (ConvenientBanner) main.findViewById(R.id.main_convenientBanner);
        // The banner's first child is taken as its ViewPager, and the adapter's page count is
        // compared with the banner list in the server's store.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        waitFor("banner pages", () -> pager.getAdapter() != null && pager.getChildCount() > 0);
        // Each server banner must give exactly one page, so a banner added or dropped in the store
        // changes the expected count.
        assertEquals(((java.util.List<?>) server.getStore().banners()).size(), pager.getAdapter().getCount());

        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Jumping without smooth scrolling and then idling the main looper lets the pager
            // settle, so that its scrollX equals the left edge of the visible page.
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            View page = null;
            for (int c = 0; c < pager.getChildCount(); c++) {
                // The page shown is the child whose left edge matches the scroll position; with
                // pages w wide, item 2 scrolls to 2w and the child laid out at left 2w is picked.
                if (pager.getChildAt(c).getLeft() == pager.getScrollX()) {
                    page = pager.getChildAt(c);
                }
            }
            // The page carries its banner entity as its tag, which gives the type and article id
            // that the tap should open.
            AppBannerEntity shown = (AppBannerEntity) page.getTag();
            tap(page);
            assertOpens(shadowOf(main).getNextStartedActivity(), shown.getType(), shown.getArticle_id());
        }
    }

    /** The intent opens the viewer of the article's type, with the article's id under the key that viewer reads. */
    private static void assertOpens(Intent opened, int type, int articleId) {
        // Indexed by article type, so type 1 expects EmdgViewActivity and type 5 expects
        // SgbwyActivity; slot 0 holds no viewer.
        Class<?>[] viewers = {null, EmdgViewActivity.class, TzcqViewActivity.class, BgzViewActivity.class,
                DtdzActivity.class, SgbwyActivity.class};
        assertEquals(viewers[type].getName(), opened.getComponent().getClassName());
        // Types 4 and up read the id under ARTICLE_ID and lower types read it under articleId; a
        // missing extra reads as 0 and fails the check for any nonzero id.
        assertEquals(articleId, opened.getIntExtra(type >= 4 ? "ARTICLE_ID" : "articleId", 0));
    }

    @Test
    public void sectionButtonsOpenTheirSections() {
        MainActivity main = openHub();
        // getNextStartedActivity consumes the intent it returns, so each tap is checked right away
        // and the three checks see one start each, in order.
        tap(main.findViewById(R.id.tzcqButton));
        assertEquals(TzcqActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(main.findViewById(R.id.emdgButton));
        assertEquals(EmdgActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(main.findViewById(R.id.bgzButton));
        assertEquals(BgzActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Keeps the shake replies the app receives. */
    public static class ShakeReplies {
        /**
         * Filled on the EventBus delivery thread and read by the test, hence the synchronized
         * methods; the test reads the list directly only after count has shown a reply.
         */
        final java.util.List<HttpSystemShakeEvent.ResponseEvent> got = new java.util.ArrayList<>();

        @Subscribe
        public synchronized void onShake(HttpSystemShakeEvent.ResponseEvent event) {
            got.add(event);
        }

        synchronized int count() {
            return got.size();
        }
    }

    /** The accelerometer reading (m/s2) at the given time, as the sensor hands it to its listeners. */
    private static void feel(SensorManager sensors, long millis, float x, float y, float z) {
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Timestamps go in nanoseconds, as SensorEvent keeps them: 1000 ms becomes 1,000,000,000
        // ns.
        SensorEvent event = SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{x, y, z})
                .setTimestamp(millis * 1000000L).build();
        shadowOf(sensors).sendSensorEventToListeners(event);
    }

    @Test
    public void shakingThePhoneOpensAnArticleTheServerPicks() {
        MainActivity main = openHub();
        SensorManager sensors = (SensorManager) main.getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added before the rock button is tapped, so it already exists when
        // the dialog starts listening.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ShakeReplies replies = new ShakeReplies();
        EventBus.getDefault().register(replies);

        tap(main.findViewById(R.id.rock_button));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Shake detection runs while this dialog shows; the last assertion checks that it stops
        // once the dialog closes.
        assertTrue(dialog.isShowing());

        // Holding the phone still or tilting it slowly is no shake.
        feel(sensors, 1000, 0f, 0f, 9.8f);
        feel(sensors, 1100, 0.5f, 0.3f, 9.6f);
        feel(sensors, 1200, 1f, 0.6f, 9.4f);
        // Idling the looper for 3 s of simulated time and then sleeping lets both posted work and
        // clock-based delays run before asserting that no reply came.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        SystemClock.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, replies.count());

        // A shake: a fast swing back and forth.
        feel(sensors, 1300, 25f, 20f, 9.8f);
        feel(sensors, 1400, -25f, -20f, 9.8f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor("the shake reply", () -> replies.count() > 0);
        // The two readings of one swing must yield a single answer, so a detector that fires once
        // per reading fails here.
        assertEquals("one swing is one shake", 1, replies.count());
        ArticleEntity picked = replies.got.get(0).getData();

        // The article in the reply decides the expected viewer and id; afterwards the dialog must
        // be closed and no sensor listener left.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertOpens(opened, picked.getType(), picked.getId());
        assertFalse(dialog.isShowing());
        assertTrue("shake detection stops with the dialog", shadowOf(sensors).getListeners().isEmpty());
    }
}
