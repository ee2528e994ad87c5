/*
 * Creates a post in each of the three sections by driving the screens as a user would, then checks
 * the article as the server's store keeps it. openSection and next chain the screens: each one
 * taps a button, takes the intent the current activity started, and builds that activity with it.
 * Image choice is answered by feeding the content-picking intent a generated PNG file, and newest
 * reads back the first article of a type from the store's list. The city comes from the system
 * property jphero.location.city, which clearCity removes after each test.
 */
package com.allalix.jphero.module.xkd.module;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.allalix.jphero.AppTestCase;
import com.allalix.jphero.R;
import com.allalix.jphero.module.main.MainActivity;
import com.allalix.jphero.module.xkd.fragment.XkdFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Writing a post in each section: from the hub's section button and the section's create button. */
public class PostCreateTest extends AppTestCase {

    @After
    public void clearCity() {
        // All tests share one JVM, so a city set by one test would otherwise carry over into every
        // later test.
        System.clearProperty("jphero.location.city");
    }

    @Test
    public void bgzPostWithAnAlbumImageAndTheCityAppearsInTheList() throws Exception {
        // Set before the create screen opens, so the location answer that the screen triggers
        // carries this city.
        System.setProperty("jphero.location.city", "杭州市");
        signIn("bgz writer");
        Activity section = openSection(R.id.bgzButton);
        Activity create = next(section, R.id.create_button);
        // first use: the screen asks for the location permission, which the user grants
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(create).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The grant is recorded on the shadow application so later permission checks pass, and the
        // result is then delivered by calling onRequestPermissionsResult directly with request
        // code 1.
        create.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});

        pickImage(create, (RecyclerView) create.findViewById(R.id.img_recyclerView), smallPng());
        ((EditText) create.findViewById(R.id.article_content_textView)).setText("今天的秘密");
        tap(create.findViewById(R.id.reportButton));
        // The screen finishing marks that the upload and the create call have returned.
        waitFor("the post to be sent", create::isFinishing);
        assertEquals("发表成功!", ShadowToast.getTextOfLatestToast());

        // Type 3 is the bgz list; for this section the text typed into the content box comes back
        // as the title.
        Map<String, Object> post = newest(3);
        assertEquals("今天的秘密", post.get("title"));
        assertEquals("杭州市", post.get("city_name"));
        List<?> images = (List<?>) post.get("image_list");
        assertEquals(1, images.size());
        String key = ((String) images.get(0)).replaceFirst("^oss://", "").replaceFirst("\\?.*", "");
        assertNotNull("uploaded image " + key, server.getStore().getObject(key));

        // A fresh section screen loads its list again, so the post shows only if the list request
        // returns it; findText skips views that are not shown.
        Activity again = openSection(R.id.bgzButton);
        waitFor("the new post in the bgz list", () -> findText(again.getWindow().getDecorView(), "今天的秘密") != null);
    }

    @Test
    public void tzcqPostWithTitleContentAndCover() throws Exception {
        signIn("tzcq writer");
        Activity create = next(openSection(R.id.tzcqButton), R.id.create_button);

        tap(create.findViewById(R.id.article_imageView));
        // Tapping the cover starts a GET_CONTENT pick for a result, which is answered with the
        // PNG's file URI.
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(smallPng())));
        ((EditText) create.findViewById(R.id.article_title_textView)).setText("帖子标题");
        ((EditText) create.findViewById(R.id.article_content_textView)).setText("帖子正文");
        tap(create.findViewById(R.id.reportButton));
        waitFor("the post to be sent", create::isFinishing);

        Map<String, Object> post = newest(2);
        assertEquals("帖子标题", post.get("title"));
        assertEquals("帖子正文", post.get("content"));
        // The cover key is derived the same way as the bgz image key, by dropping the oss scheme
        // and any query.
        String key = ((String) post.get("image_url")).replaceFirst("^oss://", "").replaceFirst("\\?.*", "");
        assertNotNull(server.getStore().getObject(key));
    }

    @Test
    public void emdgPostNeedsTitleAndContent() throws Exception {
        signIn("emdg writer");
        Activity create = next(openSection(R.id.emdgButton), R.id.create_button);
        // Counted before any tap so that the refused tap can be shown to have sent nothing.
        int before = ((List<?>) server.getStore().articleList(null, 1, 0)).size();

        ((EditText) create.findViewById(R.id.article_title_textView)).setText("话题");
        tap(create.findViewById(R.id.reportButton));   // no content: refused, nothing sent
        assertFalse(create.isFinishing());
        assertEquals(before, ((List<?>) server.getStore().articleList(null, 1, 0)).size());

        ((EditText) create.findViewById(R.id.article_content_textView)).setText("话题内容");
        tap(create.findViewById(R.id.reportButton));
        waitFor("the post to be sent", create::isFinishing);
        // newest(1) reads the emdg list, whose head must now be the post just sent.
        assertEquals("话题内容", newest(1).get("content"));
    }

    // ------------------------------------------------------------------ helpers

    /** The main screen's hub, then the section button with the given id. */
    public static Activity openSection(int button) {
        // A fresh main screen is built on each call, and its hub fragment must be in the content
        // frame before the button can be found in the fragment's view.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the xkd hub", () -> main.getSupportFragmentManager()
                .findFragmentById(R.id.main_content_frameLayout) instanceof XkdFragment);
        Fragment hub = main.getSupportFragmentManager().findFragmentById(R.id.main_content_frameLayout);
        return next(main, hub.getView().findViewById(button));
    }

    public static Activity next(Activity from, int button) {
        return next(from, from.findViewById(button));
    }

    /**
     * setup runs create, start and resume with the started intent; an intent that names a class
     * which is not an Activity fails at asSubclass.
     */
    public static Activity next(Activity from, View button) {
        tap(button);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen started from " + from, intent);
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded turns into a test failure instead of a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /** Taps the grid's add cell and answers the album intent with the file. */
    public static void pickImage(Activity screen, RecyclerView grid, File image) {
        // Measuring the grid 480 wide, with its height capped at 800, and laying it out by hand
        // makes it create its cells so there is a child to tap.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 480, grid.getMeasuredHeight());
        // The add cell is taken to be the grid's last child.
        tap(grid.getChildAt(grid.getChildCount() - 1));
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    /** A real 40 x 30 PNG file. */
    public static File smallPng() throws Exception {
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                // Each pixel gets red x*6, green y*8 and blue 0x40, so the largest values, 234 at
                // x=39 and 232 at y=29, stay within 0 to 255 and the image is not blank.
                image.setRGB(x, y, (x * 6) << 16 | (y * 8) << 8 | 0x40);
            }
        }
        File file = File.createTempFile("album", ".png");
        // The file is removed when the JVM exits.
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file;
    }

    /** The newest article of the type as the server lists it. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> newest(int type) {
        // Offset 0 gives the first page, and its head is taken as the newest article; an empty
        // list fails the test.
        List<Map<String, Object>> list = (List<Map<String, Object>>) server.getStore().articleList(null, type, 0);
        assertTrue(list.size() > 0);
        return list.get(0);
    }

    public static TextView findText(View view, String text) {
        // A match must be a TextView with exactly this text that is shown, meaning it and its
        // ancestors are visible, so text in hidden views is ignored.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        // The search runs depth-first over the children in order; the first match wins, and null
        // means no match in the whole tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
