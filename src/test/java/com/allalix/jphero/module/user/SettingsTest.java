/*
 * Tests of the settings screen opened from my home. The push switch must set the store's
 * push_status to 1 and then 0, with a toast for each change. The cache size shown must match the
 * cache directory, and clearing it after confirming must show zero and delete the file.
 */
package com.allalix.jphero.module.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import com.allalix.jphero.App;
import com.allalix.jphero.AppTestCase;
import com.allalix.jphero.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class SettingsTest extends AppTestCase {

    private static Object pushStatus() {
        // The signed-in user's own info is read from the store, and push_status is taken from it.
        return ((Map<?, ?>) server.getStore().userInfo(server.getStore().userByToken(App.TOKEN), App.USERID))
                .get("push_status");
    }

    @Test
    public void pushIsTurnedOnAndOffAtTheServer() throws Exception {
        signIn("殷离");
        Activity settings = UserInfoTest.openFromMyHome(R.id.setting_button);
        assertEquals(UserSettingsActivity.class, settings.getClass());

        tap(settings.findViewById(R.id.push_message_switch));
        waitFor("the push-on toast", () -> "消息打开!".equals(ShadowToast.getTextOfLatestToast()));
        // The boxed 1 is compared as an Object, so the store must hold an Integer; a Long of 1
        // would not match.
        assertEquals(1, pushStatus());
        tap(settings.findViewById(R.id.push_message_switch));
        waitFor("the push-off toast", () -> "消息关闭!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, pushStatus());
    }

    @Test
    public void showsTheCacheSizeAndClearsTheCache() throws Exception {
        signIn("杨逍");
        File cached = new File(App.getInstance().getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 3 × 1024 = 3072 bytes must show as 3.00KB, that is bytes divided by 1024 with two
            // decimals, which assumes nothing else is in the cache directory.
            out.write(new byte[3 * 1024]);
        }
        Activity settings = UserInfoTest.openFromMyHome(R.id.setting_button);
        TextView size = (TextView) settings.findViewById(R.id.cache_size_textView);
        assertEquals("3.00KB", size.getText().toString());

        tap(settings.findViewById(R.id.clear_cache_button));
        // The clear only happens after the dialog's positive button; the size text and the file
        // are checked at once, with no wait.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("0B", size.getText().toString());
        assertFalse(cached.exists());
    }
}
