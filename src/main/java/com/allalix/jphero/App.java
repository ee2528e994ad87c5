/*
 * Sets up process-wide state when the application starts and keeps it in static fields that other
 * code reads. onCreate fills the device id, version name, saved token and user id, and loads the
 * stored user record when the id is positive. It then registers MainManger and itself on EventBus,
 * initializes Fresco, configures the Umeng push agent and sets social-sharing keys. The push setup
 * posts a device-token upload request when a login token exists. Its subscribers toast failed HTTP
 * responses, and updateToken and updateUserId change the statics and persist them to shared
 * preferences.
 */
package com.allalix.jphero;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.allalix.jphero.manager.ResponseHttpEvent;
import com.allalix.jphero.manager.main.MainManger;
import com.allalix.jphero.manager.user.message.event.HttpUploadDeviceTokenEvent;
import com.allalix.jphero.model.db.dao.UserInfoDaoImpl;
import com.allalix.jphero.model.db.entity.UserInfoEntity;
import com.allalix.jphero.utils.DeviceUtil;
import com.allalix.jphero.utils.LogUtil;
import com.allalix.jphero.utils.SharePreferenceUtil;
import com.umeng.common.message.UmengMessageDeviceConfig;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengIntentService;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.UmengRegistrar;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;

import java.sql.SQLException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class App extends Application {

    /**
     * Set in onCreate; getInstance returns null until the framework has created and started the
     * Application.
     */
    private static App instance;
    public static App getInstance() {
        return instance;
    }


    public static final boolean DEBUG = true;
    public static final String APP_CHANNEL = "yingyongbao";
    public static final String OS = "android";
    public static final String MODEL = android.os.Build.MODEL;
    public static final String SYSTEM_VERSION = Build.VERSION.RELEASE;
    public static final String keyBoard = "KeyboardBy20160418";
    public static String APP = "jianpanxia";
    public static String APP_VERSION;
    public static String DEVICES_ID;
    /**
     * USERID and TOKEN start from shared preferences in onCreate; setUserId changes only this
     * static and leaves the stored id and userInfo untouched.
     */
    public static int USERID;
    public static String TOKEN;
    public UserInfoEntity userInfo;
    /**
     * Never returns null: with no loaded user it returns a new empty entity on each call, and
     * changes made to that object are not kept.
     */
    public UserInfoEntity getUserInfo() { return userInfo == null ? new UserInfoEntity() : userInfo; }
    public void setUserInfo(UserInfoEntity userInfo) { this.userInfo = userInfo; }
    public static void setUserId(int userId) {
        USERID = userId;
    }

    /**
     * app的支持环境， 测试环境和正式环境
     */
    public enum Status {
        TEST, OFFICIAL
    };
    public static final Status status = Status.OFFICIAL;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // These statics are filled before initUMeng runs, because it reads App.TOKEN to decide
        // whether to post the device-token upload.
        DEVICES_ID = DeviceUtil.getDeviceId(this);
        APP_VERSION = DeviceUtil.getVersionName(this);
        TOKEN = SharePreferenceUtil.getInstence().getToken();
        USERID = SharePreferenceUtil.getInstence().getUserId();
        // Only a positive saved id triggers a lookup; if the lookup fails, userInfo stays null and
        // getUserInfo falls back to an empty entity.
        if (USERID > 0) {
            try {
                userInfo = UserInfoDaoImpl.getInstance().findById(USERID);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        // Both registrations happen before initUMeng posts the device-token request, so handlers
        // registered here are already listening; registering this also activates the two
        // @Subscribe methods below.
        EventBus.getDefault().register(MainManger.getInstance());
        EventBus.getDefault().register(this);

        Fresco.initialize(this);
        initUMeng();
        initAuto();
    }

    public void initAuto(){
        //微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //新浪微博 appkey appsecret
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET");
        //QQ和Qzone appid appkey
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    private static final String TAG = App.class.getName();
    private PushAgent mPushAgent;
    private void initUMeng(){
        mPushAgent= PushAgent.getInstance(this);
        mPushAgent.setDebugMode(true);

        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
            }

            @Override
            public Notification getNotification(Context context, UMessage msg) {
                return super.getNotification(context, msg);
            }
        };
        mPushAgent.setMessageHandler(messageHandler);

        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // A click on a notification with a custom action shows that message's custom
                // payload as a toast.
                Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
        mPushAgent.setPushIntentServiceClass(UmengIntentService.class);
        mPushAgent.onAppStart();

        // The registration callback only logs the agent's state; it does not post the token.
        mPushAgent.enable(new IUmengRegisterCallback() {
            @Override
            public void onRegistered(String deviceToken) {
                    String logInfo = String.format("enabled:%s\nisRegistered:%s\nDeviceToken:%s\n"
                            + "SdkVersion:%s\nAppVersionCode:%s\nAppVersionName:%s",
                            mPushAgent.isEnabled(),mPushAgent.isRegistered(),
                            mPushAgent.getRegistrationId(),
                            "2.8.1",
                            UmengMessageDeviceConfig.getAppVersionCode(App.getInstance()),
                            UmengMessageDeviceConfig.getAppVersionName(App.getInstance()));
                    Log.d(TAG, logInfo);
            }
        });

        //---------Token----------

        String device_token = UmengRegistrar.getRegistrationId(this);
        LogUtil.d("友盟Token" + device_token);
        // The upload is posted only for a logged-in session (non-null, non-empty token), using the
        // id the registrar holds at this moment rather than the one passed to the callback above.
        if (App.TOKEN != null && !"".equals(App.TOKEN)) {
            EventBus.getDefault().post(new HttpUploadDeviceTokenEvent.RequestEvent(device_token));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpUploadDeviceTokenEvent(HttpUploadDeviceTokenEvent.ResponseEvent responseEvent) {
        if (responseEvent.isSuccess()) {
        }
    }

    /**
     * Delivered on the main thread for every ResponseHttpEvent; only failed responses produce a
     * toast with their message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResponseHttpEvent responseEvent) {
        if (!responseEvent.isSuccess()) {
            Toast.makeText(this, responseEvent.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Updates the static token and persists it; the device token is not uploaded again here.
     */
    public void updateToken(String token) {
        App.TOKEN = token;
        SharePreferenceUtil.getInstence().saveToken(token);
    }

    /**
     * USERID is set before the lookup because findById reads it; on SQLException userInfo keeps
     * its previous value, and the id is saved to preferences either way.
     */
    public void updateUserId(int userId) {
        App.USERID = userId;
        try {
            userInfo = UserInfoDaoImpl.getInstance().findById(USERID);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        SharePreferenceUtil.getInstence().saveUserId(userId);
    }
}
