/*
 * Robolectric tests of editing my own profile from my home. City and gender are chosen from dialog
 * lists, the memo is typed into a dialog, and the avatar comes from an album pick followed by a
 * crop. After saving, each test checks the server store directly and, in the first test, the
 * values shown when the screen is reopened. pickFromAlbum and crop answer the app's for-result
 * requests in order, so the crop's request exists only after the album result has been delivered.
 * Both tests wait for the profile reply before editing.
 */
package com.allalix.jphero.module.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.allalix.jphero.App;
import com.allalix.jphero.AppTestCase;
import com.allalix.jphero.R;
import com.allalix.jphero.manager.user.home.event.HttpUserProfileEvent;
import com.allalix.jphero.module.main.MainActivity;
import com.allalix.jphero.module.user.fragment.MyUserHomeFragment;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserInfoTest extends AppTestCase {

    /** MainActivity showing my home page (the bottom menu's last entry). */
    static MainActivity myHome() {
        // Built without an intent, then switched to my home by tapping the bottom menu's bdx
        // entry.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.bdx_menu_imageView));
        waitFor("my home", () -> main.getSupportFragmentManager()
                .findFragmentById(R.id.main_content_frameLayout) instanceof MyUserHomeFragment);
        // Without this, the next getNextStartedActivity would return the permission request
        // instead of the screen an entry starts.
        shadowOf(main).clearNextStartedActivities();   // MainActivity's location permission request
        return main;
    }

    /** Taps one of the entries of my home page and opens the screen it starts. */
    static Activity openFromMyHome(int entry) throws Exception {
        return open(myHome(), entry);
    }

    static Activity open(Activity from, int entry) throws Exception {
        tap(from.findViewById(entry));
        return launch(shadowOf(from).getNextStartedActivity());
    }

    /** Every text the view shows, one line each. */
    static String shown(View view) {
        // Depth-first, a parent's text before its children's. Hidden groups are still walked, but
        // their TextViews fail isShown and add nothing.
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    static Map<?, ?> serverProfile(int userId) {
        return (Map<?, ?>) server.getStore().userInfo(null, userId);
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void choose(String item) {
        // Clicks every list item equal to the text, then confirms. If nothing matches, only the
        // positive button is tapped and the dialog's default choice stands.
        ListView list = dialog().getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
            }
        }
        tap(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // Depth-first; returns the first EditText found, or null when the tree has none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static File png(File file, int w, int h) throws Exception {
        // A TYPE_INT_RGB image starts all zero (black); only the top row gets a colour that grows
        // with x.
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) {
            image.setRGB(x, 0, x * 0x030201);
        }
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Answers the album pick as a gallery does: the Uri of a real image file. */
    private static void pickFromAlbum(Activity activity, File image) {
        // Checks that the app asked for any image via ACTION_GET_CONTENT, then delivers RESULT_OK
        // with the file's Uri as the data.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    /** Answers the crop as android-crop's CropImageActivity does: the centre square written to the output Uri. */
    private static File crop(Activity activity) throws Exception {
        // The crop request must name CropImageActivity and resolve through the package manager, so
        // the activity has to be declared in the manifest.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertNotNull("declared in the manifest", activity.getPackageManager().resolveActivity(crop.intent, 0));
        // The source is the file the app hands the crop as the intent's data; its path is read
        // directly.
        BufferedImage source = ImageIO.read(new File(crop.intent.getData().getPath()));
        // For the 60×40 album image, side is 40 and the subimage starts at x 10, y 0, giving a
        // 40×40 square.
        int side = Math.min(source.getWidth(), source.getHeight());
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File cropped = new File(output.getPath());
        ImageIO.write(source.getSubimage((source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side),
                "png", cropped);
        // The result carries the same output Uri back under EXTRA_OUTPUT, which is where the app
        // finds the cropped file.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        return cropped;
    }

    private static byte[] stored(String avatar) throws Exception {
        String key = avatar.substring("oss://".length(), avatar.indexOf('?'));
        try (InputStream in = new URL(server.getBaseUrl() + "/oss/" + key).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void editsCityGenderMemoAndAvatarAndShowsTheServersValues() throws Exception {
        signIn("小昭");
        int me = App.USERID;
        Replies replies = new Replies();
        // The Replies instance is made before opening, so the profile reply sent while the screen
        // starts is caught.
        Activity info = openFromMyHome(R.id.avatar_imageView);
        assertEquals(UserInfoActivity.class, info.getClass());
        replies.await(HttpUserProfileEvent.ResponseEvent.class);   // edits made before it would be overwritten
        assertTrue(shown(info.getWindow().getDecorView()).contains("小昭"));

        tap(info.findViewById(R.id.city_name_lineLayout));
        choose("上海市");
        tap(info.findViewById(R.id.gender_lineLayout));
        choose("女儿身");
        tap(info.findViewById(R.id.memo_linearLayout));
        editText(dialog().getWindow().getDecorView()).setText("波斯明教圣女");
        tap(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        tap(info.findViewById(R.id.user_avatar_imageView));
        tap(dialog().getButton(DialogInterface.BUTTON_POSITIVE));   // 相册选择
        pickFromAlbum(info, png(new File(info.getCacheDir(), "album.png"), 60, 40));
        File cropped = crop(info);

        TextView save = (TextView) info.findViewById(R.id.save_textView);
        // Yellow save text shows there are unsaved edits; the cancelled-crop test expects
        // text_list_content when there are none.
        assertEquals(info.getResources().getColor(R.color.yellow), save.getCurrentTextColor());
        tap(save);
        waitFor("the saved toast", () -> "更新成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Read from the server store, so each field must have gone through the save request.
        Map<?, ?> profile = serverProfile(me);
        assertEquals("37", profile.get("city_id"));
        assertEquals(2, profile.get("gender"));
        assertEquals("波斯明教圣女", profile.get("memo"));
        String avatar = (String) profile.get("avatar");
        // The avatar's key sits under my id, and its query records the 40×40 size of the crop.
        assertTrue(avatar, avatar.startsWith("oss://avatar/" + me + "/") && avatar.contains("w=40&h=40"));
        // The bytes the server stored must equal the cropped file, so the upload sent the crop and
        // not the album image.
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), stored(avatar));

        info.finish();
        // A new screen loads the profile again, so these texts come from the server, not from the
        // first screen's state.
        Activity again = openFromMyHome(R.id.avatar_imageView);
        waitFor("the server's values", () -> {
            String text = shown(again.getWindow().getDecorView());
            return text.contains("上海市") && text.contains("女儿身") && text.contains("波斯明教圣女");
        });
    }

    @Test
    public void aCancelledCropKeepsTheAvatarAndTheOtherEditsStillSave() throws Exception {
        signIn("周芷若");
        // The avatar before any edit, compared after saving.
        Object avatar = serverProfile(App.USERID).get("avatar");
        Replies replies = new Replies();
        Activity info = openFromMyHome(R.id.avatar_imageView);
        replies.await(HttpUserProfileEvent.ResponseEvent.class);
        TextView save = (TextView) info.findViewById(R.id.save_textView);

        tap(info.findViewById(R.id.user_avatar_imageView));
        tap(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        pickFromAlbum(info, png(new File(info.getCacheDir(), "album.png"), 30, 30));
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);   // the user backs out of the crop
        // A cancelled crop must leave no pending change behind.
        assertEquals("nothing to save yet", info.getResources().getColor(R.color.text_list_content), save.getCurrentTextColor());

        tap(info.findViewById(R.id.memo_linearLayout));
        editText(dialog().getWindow().getDecorView()).setText("峨嵋掌门");
        tap(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        tap(save);
        waitFor("the saved toast", () -> "更新成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("峨嵋掌门", serverProfile(App.USERID).get("memo"));
        // Saving the memo must not touch the avatar.
        assertEquals(avatar, serverProfile(App.USERID).get("avatar"));
    }
}
