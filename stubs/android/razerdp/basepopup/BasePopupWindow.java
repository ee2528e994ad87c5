/*
 * Stand-in for the BasePopup 1.x library (razerdp.basepopup), which no registry serves: a real
 * PopupWindow showing the subclass's view, playing the show animation on the anima view when shown
 * and the exit animation before it goes; a tap outside, or on the click-to-dismiss view, closes it.
 * Only the members that the project calls.
 */
package razerdp.basepopup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    protected PopupWindow mPopupWindow;
    protected View mPopupView;
    protected View mAnimaView;
    protected Activity mContext;

    private boolean mExiting;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFinishExit = new Runnable() {
        @Override
        public void run() {
            if (mExiting) {
                mExiting = false;
                mPopupWindow.dismiss();
            }
        }
    };

    public BasePopupWindow(Activity context, int w, int h) {
        mContext = context;
        mPopupView = getPopupView();
        mPopupView.setFocusableInTouchMode(true);
        mPopupWindow = new PopupWindow(mPopupView, w, h);
        // A background and outside touches make a tap outside the popup dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(0);
        mAnimaView = getAnimaView();
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // Taps on the content itself must not fall through to the dismiss view.
            if (mAnimaView != null && mAnimaView != dismissView) {
                mAnimaView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
    }

    public abstract View getPopupView();

    public abstract View getAnimaView();

    protected abstract Animation getShowAnimation();

    protected abstract View getClickToDismissView();

    public Animation getExitAnimation() {
        return null;
    }

    /** Shows the popup centred over the anchor's window and starts the show animation. */
    public void showPopupWindow(View v) {
        mExiting = false;
        mPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        Animation show = getShowAnimation();
        if (show != null && mAnimaView != null) {
            mAnimaView.startAnimation(show);
        }
    }

    /** Plays the exit animation, if any, then closes the popup. */
    public void dismiss() {
        if (!mPopupWindow.isShowing() || mExiting) {
            return;
        }
        Animation exit = getExitAnimation();
        if (exit == null || mAnimaView == null) {
            mPopupWindow.dismiss();
            return;
        }
        mExiting = true;
        exit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posted so the window is not removed while the view is still drawing.
                mHandler.post(mFinishExit);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mAnimaView.clearAnimation();
        mAnimaView.startAnimation(exit);
        // The animation only advances while the view is drawn; close the popup after its duration
        // anyway.
        mHandler.postDelayed(mFinishExit, exit.getDuration() + 50);
    }

    protected Animation getScaleAnimation(float fromX, float toX, float fromY, float toY,
                                          int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
        Animation scaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillEnabled(true);
        return scaleAnimation;
    }
}
