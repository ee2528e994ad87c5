/*
 * Shows a dialog whose image shakes when the phone is shaken. The constructor builds a
 * ShakeListener, show starts it and dismiss stops it, so detection runs only while the dialog is
 * open. Each detected shake plays the shake animation on the image and, two seconds later, posts a
 * shake request on the EventBus if the dialog is still showing.
 */
package com.allalix.jphero.module.main.dialog;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.allalix.jphero.R;
import com.allalix.jphero.comm.base.BaseDialog;
import com.allalix.jphero.manager.home.event.HttpSystemShakeEvent;
import com.allalix.jphero.utils.ShakeListener;

import org.greenrobot.eventbus.EventBus;

public class RockRockDialog extends BaseDialog {

    @Bind(R.id.rock_rock_img)
    ImageView rock_rock_img;

    /**
     * Bound to the close button; closing through dismiss also stops the shake listener.
     */
    @OnClick(R.id.close_button)
    void onCloseButton() {
        dismiss();
    }

    @OnClick(R.id.hint_button)
    void onHintButton() {

    }

    @Override
    public void init() {

    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_rock_rock;
    }

    ShakeListener shakeListener;
    @Override
    public void dismiss() {
        // shakeListener is built in the constructor, so it is not null here.
        super.dismiss();
        shakeListener.stop();
    }

    Context mContext;
    public RockRockDialog(Context context) {
        super(context);
        this.mContext = context;
        // The listener exists from construction but reports no shakes until show calls start.
        shakeListener = new ShakeListener(context);
        shakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
            @Override
            public void onShake() {
                // The request is posted 2 seconds after the shake, while the shake animation
                // plays, unless the dialog was closed meanwhile; every shake schedules its own
                // request.
                rock_rock_img.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowing()) {
                            EventBus.getDefault().post(new HttpSystemShakeEvent.RequestEvent());
                        }
                    }
                }, 2000);
                //加载动画效果
                Animation animation = AnimationUtils.loadAnimation(getContext(),R.anim.shake_translate);
                rock_rock_img.startAnimation(animation);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        shakeListener.start();
    }
}
