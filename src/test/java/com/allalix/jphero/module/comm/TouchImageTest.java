/*
 * Drives a signed-in user through posting a one-picture article, opening it, tapping the picture
 * into the full-screen viewer, saving it from the long-press menu and tapping to close. The first
 * save fails with the not-downloaded toast. The second succeeds once the downloaded bytes sit in
 * Fresco's main disk cache. The file named in that toast must match the uploaded PNG byte for
 * byte.
 */
package com.allalix.jphero.module.comm;

import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.allalix.jphero.AppTestCase;
import com.allalix.jphero.R;
import com.allalix.jphero.manager.article.event.HttpArticleCreateEvent;
import com.allalix.jphero.module.comm.activity.CommArticleViewActivity;
import com.allalix.jphero.module.comm.activity.CommTouchImageActivity;
import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import static com.allalix.jphero.module.comm.CommentTest.launchNext;
import static com.allalix.jphero.module.xkd.module.PostCreateTest.smallPng;
import static com.allalix.jphero.module.xkd.module.PostViewTest.header;
import static com.allalix.jphero.module.xkd.module.PostViewTest.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A post's picture full screen (CommTouchImageActivity): save it to the device, tap to close. */
public class TouchImageTest extends AppTestCase {

    @Test
    public void fullScreenImageSavesFromFrescoCacheAndClosesOnTap() throws Exception {
        signIn("photographer");
        File png = smallPng();
        // Made before the request is posted, so it is already listening on the event bus when the
        // create response arrives; await then returns that response, whose data is the new article
        // id.
        Replies replies = new Replies();
        HttpArticleCreateEvent.RequestEvent request = new HttpArticleCreateEvent.RequestEvent();
        // The same type 3 is passed to open below along with the new id.
        request.setArticleType(3);
        request.setTitle("看我拍的");
        request.setImageList(Collections.singletonList(png.getAbsolutePath()));
        EventBus.getDefault().post(request);
        int id = replies.await(HttpArticleCreateEvent.ResponseEvent.class).getData();
        CommArticleViewActivity view = open(3, id);

        RecyclerView grid = (RecyclerView) header(view).findViewById(R.id.content_image_recyclerView);
        // Waits until the grid has bound exactly one cell, the single uploaded picture, before
        // tapping it.
        waitFor("the picture grid", () -> grid.getChildCount() == 1);
        tap(grid.getChildAt(0));
        CommTouchImageActivity image = (CommTouchImageActivity) launchNext(view);
        // The viewer's image URI comes from its launch intent; it is both the address downloaded
        // below and the source of the cache key.
        Uri uri = (Uri) image.getIntent().getExtras().get(CommTouchImageActivity.IMAGE_URI);
        View photo = image.findViewById(R.id.comm_touch_imageView);

        save(photo);   // not in Fresco's disk cache yet
        assertEquals("图片没有下载.", ShadowToast.getTextOfLatestToast());

        // Fresco 0.10 keeps downloads in native memory (libmemchunk), which a JVM host cannot load,
        // so the download is put into Fresco's main disk cache here, under the key its pipeline uses.
        byte[] bytes = download(uri);
        // Built with DefaultCacheKeyFactory from an ImageRequest of the same URI, so the entry
        // sits under the key that factory derives for it.
        CacheKey key = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(uri));
        ImagePipelineFactory.getInstance().getMainFileCache().insert(key, out -> out.write(bytes));

        save(photo);
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("图片已保存至"));
        // The saved path is whatever follows the prefix in the toast, e.g. the prefix followed by
        // /x/y.png gives the file /x/y.png.
        File saved = new File(toast.substring("图片已保存至".length()));
        assertArrayEquals(Files.readAllBytes(png.toPath()), Files.readAllBytes(saved.toPath()));

        // A down and an up at the same point 50 ms apart make a single tap; idling the main looper
        // for a second lets any delayed tap handling run before the finish check.
        long now = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(image.isFinishing());
    }

    /** Long press, then the menu's only item. */
    static void save(View photo) {
        // Opens the image's menu dialog; the latest dialog Robolectric recorded is taken as that
        // menu, and its item 0 must be the save item.
        photo.performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = menu.getListView();
        assertEquals("保存到手机", items.getAdapter().getItem(0));
        // Clicks item 0 through the list view with a freshly built row view, then idles the main
        // looper so work posted by the click has run before the caller reads the toast.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static byte[] download(Uri uri) throws Exception {
        // Fetches the URI with plain URL streams, outside Fresco, and returns the whole body;
        // try-with-resources closes the stream even if reading fails.
        try (InputStream in = new URL(uri.toString()).openStream()) {
            return in.readAllBytes();
        }
    }
}
