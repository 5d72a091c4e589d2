/*
 * Shrinks an on-screen splash ad view into a small corner window, either inside its own screen or
 * moved into the root layout of the next activity. One shared instance holds the state.
 * setCSJSplashInfo stores the ad in a soft reference, keeps the splash view, records the container
 * size and computes the small window's pixel size. The animation methods then read those fields.
 * startSplashClickEyeAnimation moves the view into the target root and animates its scale and
 * position. When the animation ends, it rehosts the view inside a FrameLayout of the small
 * window's size, and that layout is returned at once. setCSJSplashInfo has to run first, because
 * the window size starts at zero and the stored view starts as null.
 */
package com.quarenix.zhishu.app.csj;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.quarenix.zhishu.app.App;

import java.lang.ref.SoftReference;

public class SplashClickEyeManager {

    private static final String TAG = "SplashClickEyeManager";

    private static final int LEFT = 0;


    private static final int RIGHT = 1;


    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile SplashClickEyeManager mInstance;

    /**
     * 应用内原开屏view
     **/
    private View mSplashShowView;

    /**
     * 应用内原开屏view的位置
     **/
    private int[] mOriginSplashPos = new int[2];

    // 开屏容器的宽度
    private int mDecorViewWidth;
    // 开屏容器高度
    private int mDecorViewHeight;

    /**
     * Side margin and bottom margin of the small window in pixels, set from 16dp and 100dp in the
     * constructor.
     */
    private int mClickEyeViewMargin;
    private int mClickEyeViewMarginBottom;
    /**
     * 开屏view缩小后所在的位置
     **/
    private int mClickEyeViewPos;
    /**
     * Pixel size of the small window. It stays zero until setCSJSplashInfo runs
     * initCSJSplashClickEyeViewData, and a zero size would give a zero scale in the animation.
     */
    private int mClickEyeViewWidth;
    private int mClickEyeViewHeight;

    /**
     * Soft reference, so the ad object may be reclaimed under memory pressure, and getCSJSplashAd
     * then returns null.
     */
    private SoftReference<CSJSplashAd> mCSJSplashAdRef;

    private int mClickEyeViewAnimationTime;
    /**
     * Starts false and changes only through setSupportSplashClickEye.
     */
    private boolean mIsSupportSplashClickEye = false;

    private SplashClickEyeManager() {
        Context context = App.getContext();
        mClickEyeViewMargin = UIUtils.dp2px(context, 16);
        mClickEyeViewMarginBottom = UIUtils.dp2px(context, 100);
        mClickEyeViewPos = RIGHT;
        mClickEyeViewAnimationTime = 300;
    }

    public static SplashClickEyeManager getInstance() {
        if (mInstance == null) {
            synchronized (SplashClickEyeManager.class) {
                if (mInstance == null) {
                    mInstance = new SplashClickEyeManager();
                }
            }
        }
        return mInstance;
    }

    private void initCSJSplashClickEyeViewData(Context context) {
        // Uses the ad's own size in dp when it is available. Otherwise the width is 30% of the
        // shorter screen side and the height follows a 9:16 ratio. Example fallback: on a
        // 1080x2340 screen min is 1080, the width is round(324.0)=324 and the height is
        // round(5184/9f)=576.
        final int min = Math.min(UIUtils.getScreenHeightInPx(context), UIUtils.getScreenWidthInPx(context));
        if (mCSJSplashAdRef != null && mCSJSplashAdRef.get() != null && mCSJSplashAdRef.get().getSplashClickEyeSizeToDp() != null) {
            //csjad返回的尺寸，单位是dp
            mClickEyeViewWidth = UIUtils.dp2px(context, mCSJSplashAdRef.get().getSplashClickEyeSizeToDp()[0]);
            mClickEyeViewHeight = UIUtils.dp2px(context, mCSJSplashAdRef.get().getSplashClickEyeSizeToDp()[1]);
        } else {
            mClickEyeViewWidth = Math.round(min * 0.3f);
            mClickEyeViewHeight = Math.round(mClickEyeViewWidth * 16 / 9f);
        }
    }

    /**
     * 设置穿山甲开屏广告信息并计算SplashAd的位置，为点睛准备
     */
    public void setCSJSplashInfo(@NonNull CSJSplashAd csjSplashAd, @NonNull View splashView, @NonNull View decorView) {
        mCSJSplashAdRef = new SoftReference<>(csjSplashAd);
        mSplashShowView = splashView;
        // Records where the splash currently sits on screen before any move.
        splashView.getLocationOnScreen(mOriginSplashPos);
        // These sizes serve as fallbacks when the target root has not been laid out yet and still
        // reports a width or height of zero.
        mDecorViewWidth = decorView.getWidth();
        mDecorViewHeight = decorView.getHeight();

        initCSJSplashClickEyeViewData(App.getContext());
    }

    /**
     * Drops the ad and the splash view so the singleton no longer holds them. Computed sizes and
     * positions keep their values.
     */
    public void clearCSJSplashStaticData() {
        mCSJSplashAdRef = null;
        mSplashShowView = null;
    }

    public CSJSplashAd getCSJSplashAd() {
        return mCSJSplashAdRef == null ? null : mCSJSplashAdRef.get();
    }


    /**
     * 跨activity动画
     *
     * @param decorViewGroup 跳转的activity的根布局
     */
    @Nullable
    public ViewGroup startSplashClickEyeAnimationInTwoActivity(@Nullable ViewGroup decorViewGroup, @Nullable AnimationCallBack callBack) {
        // Returns null without animating if there is no target root, or if no splash view is
        // stored because setCSJSplashInfo has not run or the data was cleared.
        if (decorViewGroup == null) {
            return null;
        }
        if (mSplashShowView == null) {
            return null;
        }
        return startSplashClickEyeAnimation(mSplashShowView, decorViewGroup, callBack);
    }

    /**
     * 开屏View动画
     */
    @SuppressLint("NewApi")
    @Nullable
    public ViewGroup startSplashClickEyeAnimation(@Nullable final View splash, @Nullable final ViewGroup decorViewGroup, @Nullable final AnimationCallBack callBack) {
        if (splash == null || decorViewGroup == null) {
            return null;
        }
        final int[] splashScreenPos = new int[2];
        // The screen position before the move, used after the animation to convert the end point
        // into the target root's coordinates.
        splash.getLocationOnScreen(splashScreenPos);
        Context context = decorViewGroup.getContext();

        // 原开屏view的宽高
        final int splashWidth = splash.getWidth();
        final int splashHeight = splash.getHeight();
        //跳转页面的根布局宽高
        int decorWidth = decorViewGroup.getWidth();
        int decorHeight = decorViewGroup.getHeight();
        // A root that reports 0 has not been measured yet, so the container size stored by
        // setCSJSplashInfo is used instead.
        decorWidth = decorWidth == 0 ? mDecorViewWidth : decorWidth;
        decorHeight = decorHeight == 0 ? mDecorViewHeight : decorHeight;

        //缩放比例
        final float scaleX = mClickEyeViewWidth / (float) splashWidth;
        final float scaleY = mClickEyeViewHeight / (float) splashHeight;

        //缩放后的坐标位置
        final float endX;
        if (mClickEyeViewPos == LEFT) {
            endX = mClickEyeViewMargin;
        } else {
            // Right side example: 1080 - 48 - 324 = 708 with a 48px margin.
            endX = decorWidth - mClickEyeViewMargin - mClickEyeViewWidth;
        }
        // The window's bottom edge sits the bottom margin above the root's bottom. With a 300px
        // margin: 2340 - 300 - 576 = 1464.
        final float endY = decorHeight - mClickEyeViewMarginBottom - mClickEyeViewHeight;

        //1、从当前父布局移除
        UIUtils.removeFromParent(splash);
        //2、加入到全局decorViewGroup并放到最后
        decorViewGroup.addView(splash, new FrameLayout.LayoutParams(splashWidth, splashHeight));

        // 动画结束后容纳小窗开屏view的布局
        final FrameLayout splashViewLayout = new FrameLayout(context);

        //以左上角为缩放中心，缩放并移动到指定位置
        splash.setPivotX(0);
        splash.setPivotY(0);
        splash.animate().scaleX(scaleX).scaleY(scaleY).x(endX).y(endY)
                .setInterpolator(new OvershootInterpolator(0))
                .setDuration(mClickEyeViewAnimationTime)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (callBack != null) {
                            callBack.animationStart(mClickEyeViewAnimationTime);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animationInner) {
                        //1、从decorViewGroup移除开屏view并还原
                        UIUtils.removeFromParent(splash);
                        // The transforms are reset because the view now fills the small container,
                        // and the container carries the position instead.
                        splash.setScaleX(1);
                        splash.setScaleY(1);
                        splash.setX(0);
                        splash.setY(0);

                        // 计算小窗在decorViewGroup内的位置
                        final int[] location = new int[2];
                        decorViewGroup.getLocationOnScreen(location);
                        // Converts the end point into the root's coordinates. With the root at
                        // screen (0,72) and the splash originally at (0,0), destY = 1464 - 72 + 0
                        // = 1392.
                        final float destX = endX - location[0] + splashScreenPos[0];
                        final float destY = endY - location[1] + splashScreenPos[1];

                        //2、将开屏view放入小窗布局并加入decorViewGroup
                        splashViewLayout.addView(splash, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // The container takes the small window's size, and the splash, set to
                        // match its parent, fills it.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mClickEyeViewWidth, mClickEyeViewHeight);
                        decorViewGroup.addView(splashViewLayout, params);
                        splashViewLayout.setTranslationX(destX);
                        splashViewLayout.setTranslationY(destY);
                        // Called only after the small window is attached and positioned.
                        if (callBack != null) {
                            callBack.animationEnd();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
        return splashViewLayout;
    }


    public boolean isSupportSplashClickEye() {
        return mIsSupportSplashClickEye;
    }

    public void setSupportSplashClickEye(boolean isSupportSplashClickEye) {
        mIsSupportSplashClickEye = isSupportSplashClickEye;
    }


    public interface AnimationCallBack {
        void animationStart(int animationTime);

        void animationEnd();
    }

}
