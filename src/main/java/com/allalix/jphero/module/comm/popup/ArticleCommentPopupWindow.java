/*
 * Popup window with like, report and comment actions for a comment, placed beside an anchor view
 * and forwarding each tap to a Listener. The constructor binds the three click handlers into
 * mPopupView, the superclass's view, and prepares a scale-and-fade AnimationSet. showPopupWindow
 * positions the popup from the anchor's screen location and plays the show animation on the
 * comment_menu_content view.
 */
package com.allalix.jphero.module.comm.popup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allalix.jphero.R;
import com.allalix.jphero.utils.LogUtil;
import com.allalix.jphero.utils.ViewUtil;

import razerdp.basepopup.BasePopupWindow;

/**
 * 快捷回复弹窗
 */

public class ArticleCommentPopupWindow extends BasePopupWindow {


    public Context context;

    /**
     * Null until setListener; the handlers skip the call while it is unset.
     */
    Listener mListener;

    @OnClick(R.id.zan_menu)
    void onZanMenu() {
        if (mListener != null) {
            mListener.onZanMenu();
        }
    }

    @OnClick(R.id.report_menu)
    void onReportMenu() {
        if (mListener != null) {
            mListener.onReportMenu();
        }
    }

    @OnClick(R.id.comment_menu)
    void onCommenuMenu() {
        if (mListener != null) {
            mListener.onCommentMenu();
        }
    }

    public ArticleCommentPopupWindow(Activity context) {
        this(context, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public ArticleCommentPopupWindow(Activity context, int w, int h) {
        super(context, w, h);
        // Must follow super(...), since mPopupView is read here; binding attaches the handlers
        // above to the views with those ids.
        ButterKnife.bind(this, mPopupView);


        buildAnima();
    }

    /**
     * Builds a set that doubles the view's size about its centre while fading it from full to 0.2
     * opacity, 400 ms as a whole, and dismisses the popup 150 ms after it ends;
     * AnimationSet(false) keeps each child's own interpolator.
     */
    private void buildAnima() {
        float pivotX = 0.5f;
        float pivotY = 0.5f;
        ScaleAnimation mScaleAnimation = new ScaleAnimation(1f, 2.0f, 1f, 2.0f, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        mScaleAnimation.setDuration(200);
        mScaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        mScaleAnimation.setFillAfter(false);

        AlphaAnimation mAlphaAnimation = new AlphaAnimation(1.0f, 0.2f);
        mAlphaAnimation.setDuration(400);
        mAlphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        mAlphaAnimation.setFillAfter(false);


        mAnimationSet = new AnimationSet(false);
        mAnimationSet.setDuration(400);
        mAnimationSet.addAnimation(mScaleAnimation);
        mAnimationSet.addAnimation(mAlphaAnimation);
        mAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                mAnimaView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 150);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    private AnimationSet mAnimationSet;
    /**
     * Reused buffer for getLocationOnScreen: index 0 is x, index 1 is y.
     */
    private int[] viewLocation = new int[2];
    @Override
    public void showPopupWindow(View v) {
        try {
            v.getLocationOnScreen(viewLocation);
            // Anchored to the screen's top-right: the x offset, counted from the right edge, is
            // 2.3 times the anchor width, so a 100 px anchor gives 230 px; y is the anchor's top
            // minus 7 dp.
            mPopupWindow.showAtLocation(v, Gravity.TOP|Gravity.RIGHT,(int) (v.getWidth() *  (2.3)), viewLocation[1]-ViewUtil.dip2px(mContext,7));
            if (getShowAnimation() != null && getAnimaView() != null) {
                getAnimaView().startAnimation(getShowAnimation());
            }
        } catch (Exception e) {
            // Failures from showing or animating are logged and swallowed, so the caller gets no
            // exception.
            LogUtil.w(e);
        }
    }

    @Override
    protected Animation getShowAnimation() {
        return getScaleAnimation(0, 1f, 1, 1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF
                , 0);
    }

    @Override
    protected View getClickToDismissView() {
        return null;
    }

    @Override
    public Animation getExitAnimation() {
        // Same arguments as getShowAnimation except that the first pair runs 1 to 0 instead of 0
        // to 1, so exit reverses the show scaling.
        return getScaleAnimation(1, 0f, 1, 1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF
                , 0);
    }

    @Override
    public View getPopupView() {
        return LayoutInflater.from(mContext).inflate(R.layout.item_popupwindow_artcile_comment, null);
    }

    @Override
    public View getAnimaView() {
        // The view the show animation runs on; if the layout lacks this id it is null and
        // showPopupWindow skips the animation.
        return mPopupView.findViewById(R.id.comment_menu_content);
    }


    public void setListener(Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        void onZanMenu();

        void onReportMenu();

        void onCommentMenu();
    }

}
