package com.allalix.jphero;

import com.allalix.jphero.manager.home.event.HttpAppBannerEvent;
import com.allalix.jphero.manager.main.MainManger;
import com.allalix.jphero.manager.user.message.event.HttpUploadDeviceTokenEvent;
import com.allalix.jphero.model.db.dao.AppBannerDaoImpl;
import com.allalix.jphero.model.db.entity.AppBannerEntity;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends AppTestCase {

    @Test
    public void appStartsAsTheHostCreatesIt() throws Exception {
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
        assertTrue(EventBus.getDefault().isRegistered(MainManger.getInstance()));
        assertNotNull(Fresco.getImagePipeline());
        assertTrue(AppBannerDaoImpl.getInstance().getAll().isEmpty());
    }

    @Test
    public void bannersTravelFromTheServerIntoTheDatabase() throws Exception {
        Replies replies = new Replies();
        EventBus.getDefault().post(new HttpAppBannerEvent.RequestEvent());

        HttpAppBannerEvent.ResponseEvent response = replies.await(HttpAppBannerEvent.ResponseEvent.class);
        assertTrue(response.isSuccess());
        List<AppBannerEntity> stored = AppBannerDaoImpl.getInstance().getAll();
        assertEquals(((List<?>) server.getStore().banners()).size(), stored.size());
        assertEquals(response.getData().get(0).getImage_url(),
                AppBannerDaoImpl.getInstance().findById(response.getData().get(0).getId()).getImage_url());
    }

    @Test
    public void aRefusedRequestComesBackUnsuccessfulWithTheServersMessage() {
        App.TOKEN = "not-a-token";
        Replies replies = new Replies();
        EventBus.getDefault().post(new HttpUploadDeviceTokenEvent.RequestEvent("device"));

        HttpUploadDeviceTokenEvent.ResponseEvent response =
                replies.await(HttpUploadDeviceTokenEvent.ResponseEvent.class);
        assertFalse(response.isSuccess());
        assertNotNull(response.getMessage());
        waitFor("the toast", () -> response.getMessage().equals(ShadowToast.getTextOfLatestToast()));
    }
}
