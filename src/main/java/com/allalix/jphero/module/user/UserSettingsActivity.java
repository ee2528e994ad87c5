/*
 * Settings screen that shows the cache size and offers a push-message toggle, logout, cache
 * clearing and back. The toggle and logout post request events on EventBus after opening a wait
 * dialog. The matching response events arrive on the main thread in the subscriber methods here,
 * which close that dialog. A logout response clears the stored login, starts the app's launch
 * activity and ends the current process. Cache clearing runs synchronously and then refreshes the
 * displayed size.
 */
package com.allalix.jphero.module.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.EventActivity;
import com.allalix.jphero.manager.user.message.event.HttpMessagePushEvent;
import com.allalix.jphero.manager.user.settings.HttpUserLogoutEvent;
import com.allalix.jphero.utils.DataCleanManager;
import com.allalix.jphero.utils.ProgressDialogUtil;
import com.allalix.jphero.utils.SharePreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserSettingsActivity extends EventActivity {

    @Bind(R.id.push_message_switch)
    Switch push_message_switch;
    @Bind(R.id.cache_size_textView)
    TextView cache_size_textView;

    @Override
    public int getLayout() {
        return R.layout.activity_user_settings;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Fills the size once at start. After that only onClear recomputes it.
        onCacheSize();
    }

    private void onCacheSize() {
        // getTotalCacheSize may throw. The exception is printed and the text view keeps whatever
        // it showed before.
        try {
            cache_size_textView.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpMessagePushEvent(HttpMessagePushEvent.ResponseEvent responseEvent) {
        // Closes the dialog opened in onPushMessage whether or not the request succeeded. A failed
        // response shows no toast.
        ProgressDialogUtil.dissmiss();
        if (responseEvent.isSuccess()) {
            // The message is chosen from the switch's current position, not from the response. If
            // the user turned the switch on, the "opened" text is shown.
            if (push_message_switch.isChecked()) {
                Toast.makeText(this, "消息打开!", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "消息关闭!", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHttpUserLogoutEvent(HttpUserLogoutEvent.ResponseEvent responseEvent) {
        // This runs for any logout response; isSuccess is not read here.
        ProgressDialogUtil.dissmiss();
        SharePreferenceUtil.getInstence().loginOut();
        // Rebuilds the app's launch intent and starts it before killing this process, so the
        // relaunch is requested before the process ends.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @OnCheckedChanged(R.id.push_message_switch)
    void onPushMessage(CompoundButton compoundButton, boolean isChecked) {
        // The wait dialog is shown before posting and is closed in onHttpMessagePushEvent.
        // isChecked is the switch's new state.
        ProgressDialogUtil.showRquestWait(this);
        EventBus.getDefault().post(new HttpMessagePushEvent.RequestEvent(isChecked));
    }

    @OnClick(R.id.backButton)
    void onBackButton() {
        finish();
    }

    @OnClick(R.id.exit_button)
    void onExit() {
        // Asks for confirmation first; only the positive button posts the logout request and opens
        // the wait dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认要退出登录吗？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ProgressDialogUtil.showRquestWait(UserSettingsActivity.this);
                EventBus.getDefault().post(new HttpUserLogoutEvent.RequestEvent());
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @OnClick(R.id.chat_jpx_button)
    void onCHatJpx() {

    }

    @OnClick(R.id.clear_cache_button)
    void onClear() {
        // Confirmation dialog; only the positive button clears the cache.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认要清除缓存吗？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Clears with the application context, then recomputes the size on the same thread
                // so the text shows the size after clearing.
                DataCleanManager.clearAllCache(getApplicationContext());
                onCacheSize();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

}
