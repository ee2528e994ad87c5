/*
 * Checks the guest path: the package's launch intent opens WelcomeActivity, its guest button
 * starts MainActivity, and MainActivity then shows an XkdFragment in its shown content frame.
 */
package com.allalix.jphero.module.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.allalix.jphero.AppTestCase;
import com.allalix.jphero.R;
import com.allalix.jphero.module.xkd.fragment.XkdFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WelcomeTest extends AppTestCase {

    @Test
    public void guestGoesFromTheLauncherToTheXkdHub() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager for this package, so the test checks
        // which activity the launcher actually opens.
        Activity welcome = launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        assertEquals(WelcomeActivity.class, welcome.getClass());

        tap(welcome.findViewById(R.id.who_look_btn));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The fragment in the content frame is polled rather than checked once after setup.
        waitFor("the xkd hub", () -> main.getSupportFragmentManager()
                .findFragmentById(R.id.main_content_frameLayout) instanceof XkdFragment);
        assertTrue(main.findViewById(R.id.main_content_frameLayout).isShown());
    }
}
