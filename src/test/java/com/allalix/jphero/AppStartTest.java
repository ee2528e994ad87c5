/*
 * Checks the app end to end under AppTestCase. It covers start-up wiring, a banner request that
 * travels over EventBus to the test server and back into the database, and a refused request that
 * surfaces as an unsuccessful response and a toast. It also covers spotting a repeated parameter
 * name and two parsing rules. Replies collects response events while waitFor runs the main looper.
 */
package com.allalix.jphero;

import com.allalix.jphero.manager.article.event.HttpArticleCollectEvent;
import com.allalix.jphero.manager.home.event.HttpAppBannerEvent;
import com.allalix.jphero.manager.main.MainManger;
import com.allalix.jphero.manager.user.message.event.HttpUploadDeviceTokenEvent;
import com.allalix.jphero.model.db.dao.AppBannerDaoImpl;
import com.allalix.jphero.model.db.entity.AppBannerEntity;
import com.allalix.jphero.model.db.entity.ArticleEntity;
import com.allalix.jphero.net.http.BasicNameValuePair;
import com.allalix.jphero.utils.DateUtil;
import com.allalix.jphero.utils.GsonUtil;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends AppTestCase {

    @Test
    public void appStartsAsTheHostCreatesIt() throws Exception {
        // The App singleton must be the application Robolectric created, not a separate instance.
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
        assertTrue(EventBus.getDefault().isRegistered(MainManger.getInstance()));
        assertNotNull(Fresco.getImagePipeline());
        // No banners are stored before any request is made.
        assertTrue(AppBannerDaoImpl.getInstance().getAll().isEmpty());
    }

    @Test
    public void bannersTravelFromTheServerIntoTheDatabase() throws Exception {
        Replies replies = new Replies();
        // Posting the request event alone starts the call; the answer arrives later as a
        // ResponseEvent.
        EventBus.getDefault().post(new HttpAppBannerEvent.RequestEvent());

        HttpAppBannerEvent.ResponseEvent response = replies.await(HttpAppBannerEvent.ResponseEvent.class);
        assertTrue(response.isSuccess());
        List<AppBannerEntity> stored = AppBannerDaoImpl.getInstance().getAll();
        // The row count must equal the banners the test server holds, so every returned banner was
        // stored.
        assertEquals(((List<?>) server.getStore().banners()).size(), stored.size());
        assertEquals(response.getData().get(0).getImage_url(),
                AppBannerDaoImpl.getInstance().findById(response.getData().get(0).getId()).getImage_url());
    }

    @Test
    public void aRefusedRequestComesBackUnsuccessfulWithTheServersMessage() {
        // An unknown token makes the server refuse the upload.
        App.TOKEN = "not-a-token";
        Replies replies = new Replies();
        EventBus.getDefault().post(new HttpUploadDeviceTokenEvent.RequestEvent("device"));

        HttpUploadDeviceTokenEvent.ResponseEvent response =
                replies.await(HttpUploadDeviceTokenEvent.ResponseEvent.class);
        assertFalse(response.isSuccess());
        assertNotNull(response.getMessage());
        // The toast can appear after the response event, so the main looper keeps running until
        // its text matches the message.
        waitFor("the toast", () -> response.getMessage().equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRequestThatRepeatsANameIsToldApart() {
        assertFalse(new HttpArticleCollectEvent.RequestEvent(1).isRepeatKey());
        // The override adds the name "image" twice, which isRepeatKey must report; the plain
        // request above carries no repeat.
        assertTrue(new HttpArticleCollectEvent.RequestEvent(1) {
            @Override
            public List<BasicNameValuePair> getBasicNameValuePair(List<BasicNameValuePair> list) {
                list.add(new BasicNameValuePair("image", "a.png"));
                list.add(new BasicNameValuePair("image", "b.png"));
                return list;
            }
        }.isRepeatKey());
    }

    @Test
    public void aPlainStringFillsAStringArrayAndAnUnreadableDateGivesNull() {
        // image_list given as one string instead of an array still becomes a one-element array.
        ArticleEntity article = GsonUtil.getGson().fromJson("{\"id\":3,\"image_list\":\"a.png\"}", ArticleEntity.class);
        assertEquals(3, article.getId());
        assertArrayEquals(new String[]{"a.png"}, article.getImage_list());
        // Text that is not a date yields null instead of throwing.
        assertNull(DateUtil.dateToString("yesterday", "yyyy-MM-dd"));
    }
}
