/*
 * Turns a server-to-server ad record into a native ad that the host lays out itself, and reports
 * what happens to it. render builds a video view when the record has a playable video, sets up a
 * single exposure report, and wires each host click view so that touch data is written into the
 * record before the click is reported and the jump runs. bindActionView adds an optional shake or
 * tip overlay; a shake replays a click on one of those click views. The AdInfoPoJo record is
 * shared mutable state: touch handlers, the shake listener, the video click and biddingResult
 * write its fields, and the report helpers read them.
 */
package com.yd.saas.s2s.mixNative;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yd.saas.api.mixNative.NativeMaterial;
import com.yd.saas.api.mixNative.NativePrepareInfo;
import com.yd.saas.base.bidding.BiddingResult;
import com.yd.saas.base.innterNative.ActionView;
import com.yd.saas.base.innterNative.BaseNativeAd;
import com.yd.saas.base.widget.RainTextureView;
import com.yd.saas.common.saas.bean.AdSource;
import com.yd.saas.common.util.CommConstant;
import com.yd.saas.common.util.ViewHelper;
import com.yd.saas.common.util.feature.Optional;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.config.utils.DeviceUtil;
import com.yd.saas.s2s.R;
import com.yd.saas.s2s.sdk.helper.AdInfoPoJo;
import com.yd.saas.s2s.sdk.helper.CacheListener;
import com.yd.saas.s2s.sdk.helper.CommJumpHelper;
import com.yd.saas.s2s.sdk.helper.CommReportHelper;
import com.yd.saas.s2s.sdk.util.S2SVideoPlayListener;
import com.yd.saas.s2s.sdk.util.S2SVideoView;
import com.yd.saas.s2s.sdk.widget.ShakeView;

import java.util.Arrays;
import java.util.List;

public class S2SNative extends BaseNativeAd<AdInfoPoJo> implements BiddingResult, ActionView {
    private final static String TAG = CommConstant.getClassTag("S2S", S2SNative.class);

    /**
     * Stays null until render runs; the shake handler reads it to find a view to click.
     */
    private List<View> clickViews;//动态添加的点击view
    /**
     * Last type passed to bindActionView; destroy checks it to decide whether the download dialog
     * must be dismissed.
     */
    private ActionView.Type mType;
    private final AdSource mAdSource;
    private S2SVideoView mediaView;
    private final CacheListener mCacheListener;
    /**
     * Becomes true on the first visible callback and never resets, so the display report fires at
     * most once per instance.
     */
    private boolean isReportExposure = false;

    protected S2SNative(Context context, AdInfoPoJo adInfo, AdSource adSource, CacheListener cacheListener) {
        super(context, adInfo);
        this.mAdSource = adSource;
        this.mCacheListener = cacheListener;
    }

    @Override
    protected void init(AdInfoPoJo nativeAd) {
    }

    @Override
    public boolean isNativeExpress() {
        return false;
    }

    @Override
    protected void render(AdInfoPoJo nativeAd, NativePrepareInfo prepareInfo) {
        AdInfoPoJo adInfo = getNativeAd();
        if (adInfo == null) {
            onAdFailedEvent(YdError.create("S2SMixNative render but AdInfoPoJo is null"));
            return;
        }
        createMediaView(prepareInfo.getActivity(), adInfo);
        bindNativeView(adInfo);
        bindClickViews(prepareInfo.getActivity(), prepareInfo.getAllClickViews(), adInfo);
    }

    private void bindClickViews(Activity activityCompat, List<View> allClickViews, AdInfoPoJo adInfo) {
        clickViews = allClickViews;
        for (View view : allClickViews) {
            // Returning false leaves the event unconsumed, so the click listener below still fires
            // after the coordinates are stored.
            view.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    adInfo.down_x = (int) event.getX();
                    adInfo.down_y = (int) event.getY();

                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    // Absolute position is the view-relative touch plus the view's screen origin;
                    // a touch at (20,30) in a view at (100,500) gives (120,530).
                    adInfo.abs_down_x = adInfo.down_x + location[0];
                    adInfo.abs_down_y = adInfo.down_y + location[1];

                    // Wall-clock milliseconds, so up time minus down time gives the press
                    // duration.
                    adInfo.DOWN_TIME = System.currentTimeMillis();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    adInfo.up_x = (int) event.getX();
                    adInfo.up_y = (int) event.getY();

                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    adInfo.abs_up_x = adInfo.up_x + location[0];
                    adInfo.abs_up_y = adInfo.up_y + location[1];

                    adInfo.UP_TIME = System.currentTimeMillis();
                }
                return false;
            });
            // Every click view sends its click through adViewClickDispose with the same activity
            // and record.
            ViewHelper.onSingleClickListener(view, v -> adViewClickDispose(activityCompat, adInfo));
        }
    }

    private void bindNativeView(AdInfoPoJo adInfo) {
        //如果没有检测过一次曝光，便进行检测
        if(!isReportExposure){
            // The listener returns early once the flag is set, which ignores callbacks that arrive
            // after the first exposure.
            getNativeAdView().setOnVisibilityChanged(visibility -> {
                if (isReportExposure) {
                    return;
                }

                if (visibility) {
                    // Unregisters and sets the flag before reporting, so a later visibility change
                    // cannot send a second display report.
                    getNativeAdView().unOnVisibilityChanged();
                    isReportExposure = true;

                    // Size is taken when the view first becomes visible, which is when it has been
                    // laid out.
                    adInfo.realWidth = getNativeAdView().getWidth();
                    adInfo.realHeight = getNativeAdView().getHeight();
                    CommReportHelper.getInstance().reportDisplay(adInfo, mCacheListener.isCache());

                    onAdImpressedEvent();

                    // The creative id is copied into the ad source only when the creative exists
                    // and its cid is non-empty.
                    AdInfoPoJo.Creative adm = adInfo.creative;
                    if(adm!=null && !TextUtils.isEmpty(adm.cid)){
                        mAdSource.creative_id = adInfo.creative.cid;
                    }
                }
            });
        }
    }

    /**
     * The click is reported first. The jump runs only when the activity is non-null. The clicked
     * event fires last, after the creative id has been recorded.
     */
    private void adViewClickDispose(Activity activity, AdInfoPoJo mNaAdInfo) {
        CommReportHelper.getInstance().reportClick(mNaAdInfo);
        Optional.ofNullable(activity).ifPresent(it -> {CommJumpHelper.getInstance().jump(activity, mNaAdInfo);});

        if (mNaAdInfo != null) {
            AdInfoPoJo.Creative adm = mNaAdInfo.creative;
            if(adm!=null && !TextUtils.isEmpty(adm.cid)){
                mAdSource.creative_id = mNaAdInfo.creative.cid;
            }
        }
        onAdClickedEvent();
    }

    private void createMediaView(Activity activity, AdInfoPoJo adInfo) {
        // A video view is built only once, and only when video_url is non-empty and the creative's
        // ctype is 2; otherwise mediaView stays null.
        if (mediaView == null && !TextUtils.isEmpty(adInfo.video_url)) {
            if (adInfo.creative != null && adInfo.creative.ctype == 2) {
                mediaView = new S2SVideoView(getContext());
                mediaView.setVideo(adInfo);
                mediaView.setOnClickListener(v -> {
                    // Playback progress is saved before the click is handled; PROGRESS_SEC uses
                    // integer division by 1000, so 12500 becomes 12.
                    adInfo.PROGRESS = mediaView.getProgress();
                    adInfo.PROGRESS_SEC = mediaView.getProgress() / 1000L;
                    adViewClickDispose(activity, adInfo);
                });
                mediaView.setVideoPlayListener(new S2SVideoPlayListener() {
                    @Override
                    public void onVideoPlayStart() {
                        // Video start and completion are forwarded as the base class's video
                        // events.
                        S2SNative.this.onAdVideoStartEvent();
                    }

                    @Override
                    public void onVideoPlayError(int errorCode, int extra) {
                    }

                    @Override
                    public void onVideoPlayComplete() {
                        S2SNative.this.onAdVideoEndEvent();
                    }
                });
            }
        }
    }

    /**
     * Builds a bottom-centered text pill with 30dp vertical margins, 35dp corner radii on all
     * eight values and a half-transparent black fill.
     */
    private View getTips() {
        final TextView tips = new TextView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.setMargins(0, DeviceUtil.dip2px(10) * 3, 0, DeviceUtil.dip2px(10) * 3);
        tips.setPadding(DeviceUtil.dip2px(28), DeviceUtil.dip2px(18), DeviceUtil.dip2px(28), DeviceUtil.dip2px(18));
        tips.setTextSize(18);
        tips.setLayoutParams(params);
        tips.setGravity(Gravity.CENTER);
        float[] outerRadii = new float[8];
        float radius = DeviceUtil.dip2px(35);
        for (int i = 0; i < outerRadii.length; i++) {
            outerRadii[i] = radius;
        }
        float[] innerRadii = new float[8];
        Arrays.fill(innerRadii, radius);

        ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(outerRadii, new RectF(0, 0, 0, 0), innerRadii));
        shapeDrawable.getPaint().setColor(Color.parseColor("#80000000"));
        // setBackground exists only from API 16; older devices fall back to setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            tips.setBackground(shapeDrawable);
        } else {
            tips.setBackgroundDrawable(shapeDrawable);
        }
        tips.setText("点击跳转详情页面或第三方应用>");
        tips.setTextColor(Color.parseColor("#ffffff"));
        return tips;
    }

    @Override
    public void biddingResult(boolean isWin, int winPrice, int secondPrice, int lossReason) {
        // Does nothing when no ad is loaded. Otherwise winPrice is stored on the record whether
        // the bid won or lost, then success or failure is reported.
        getNativeAdOpt().ifPresent(nativeAd -> {
            nativeAd.price = winPrice;
            CommReportHelper instance = CommReportHelper.getInstance();
            if (isWin)
                instance.reportApiBidSuccess(nativeAd);
            else
                instance.reportApiBidFail(nativeAd);
        });

    }

    @Override
    public View bindActionView(Type type) {
        this.mType = type;
        View view = null;
        AdInfoPoJo adInfo = getNativeAd();
        if (adInfo != null) {
            if (adInfo.isHotArea()) {
                if (adInfo.getHotType() == 2) {
                    if (type == ActionView.Type.Spread || type == ActionView.Type.Interstitial) {
                        // Spread and Interstitial share one layout; only these two get explicit
                        // layout params here.
                        view = ViewHelper.inflate(getContext(), R.layout.s2s_view_shark_spread);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        params.setMargins(0, 0, 0, DeviceUtil.dip2px(10) * 3);
                        view.setLayoutParams(params);
                    } else if (type == ActionView.Type.Template) {
                        view = ViewHelper.inflate(getContext(), R.layout.s2s_view_shark_template);
                    }

                    if (view != null) {
                        handleSharkView(view, mType, adInfo);
                    }
                } else if (adInfo.getHotType() == 1) {
                    if (type == ActionView.Type.Spread) {
                        // Returns at once, so mType is the only state changed for the tip overlay.
                        return getTips();
                    }
                }
            }

        }

        return view;
    }

    private void handleSharkView(View view, final Type type, final AdInfoPoJo nativeAd) {
        ShakeView shakeView = view.findViewById(R.id.s2s_shark_view);
        // Shake force values are stored on the record so the click report that follows can carry
        // them.
        shakeView.setShakeListener(nativeAd.getShakeSpeed(), (shake_x, shake_y, shake_z) -> {
            nativeAd.shake_x = shake_x;
            nativeAd.shake_y = shake_y;
            nativeAd.shake_z = shake_z;
            if (clickViews != null && !clickViews.isEmpty()) {
                for (View clickView : clickViews) {
                    // Only the first click view that is not a RainTextureView is clicked; break
                    // stops after one, so a shake yields one click.
                    if (!(clickView instanceof RainTextureView)) {
                        clickView.performClick();
                        break;
                    }
                }
            }
            // For every type except Spread, the shake overlay is detached from its parent after it
            // fires.
            if (type != Type.Spread) {
                ViewHelper.removeParent(view);
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        // Only a Spread binding dismisses the download dialog.
        if (mType == Type.Spread) {
            CommJumpHelper.getInstance().dismissDownLoadDialog();
        }
    }

    @Override
    protected NativeMaterial createNativeMaterial(AdInfoPoJo nativeAd) {
        // Passes the current mediaView, which is null when no video view was built, into the
        // material.
        return S2SMixNativeHandler.adInfoToNativeMaterial(nativeAd, mediaView);
    }

}
