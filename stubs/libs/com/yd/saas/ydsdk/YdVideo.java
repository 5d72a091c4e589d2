// Plain stand-in for the yd saas rewarded video: it loads at once; once shown it plays for 3 s, then rewards, completes and closes, on the main thread.
package com.yd.saas.ydsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.yd.saas.base.interfaces.AdViewVideoListener;
import com.yd.saas.config.exception.YdError;

public class YdVideo {
    private static final long PLAY_TIME = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String key;
    private final AdViewVideoListener listener;
    private final AdInfo adInfo = new AdInfo();
    private boolean ready;

    private YdVideo(Builder builder) {
        key = builder.key;
        listener = builder.listener;
    }

    /** Without a key the ad fails; otherwise the video is prepared. */
    public void requestRewardVideo() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(key)) {
                    listener.onAdFailed(new YdError("empty key"));
                } else {
                    ready = true;
                    listener.onVideoPrepared();
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** A video shows once. */
    public void show() {
        ready = false;
        listener.onAdShow();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onVideoReward(1);
                listener.onVideoCompleted();
                listener.onAdClose();
            }
        }, PLAY_TIME);
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    /** The ad network that served the video. */
    public static class AdInfo {
        public int getAdv_id() {
            return 0;
        }
    }

    public static class Builder {
        private String key;
        private AdViewVideoListener listener;

        public Builder(Activity activity) {
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setVideoListener(AdViewVideoListener listener) {
            this.listener = listener;
            return this;
        }

        public YdVideo build() {
            return new YdVideo(this);
        }
    }
}
