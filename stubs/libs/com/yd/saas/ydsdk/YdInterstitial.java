// Plain stand-in for the yd saas interstitial ad: it loads at once, and once shown it closes after 3 s, on the main thread.
package com.yd.saas.ydsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.yd.saas.base.interfaces.AdViewInterstitialListener;
import com.yd.saas.config.exception.YdError;

public class YdInterstitial {
    private static final long SHOW_TIME = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String key;
    private final AdViewInterstitialListener listener;
    private boolean ready;

    private YdInterstitial(Builder builder) {
        key = builder.key;
        listener = builder.listener;
    }

    /** Without a key the ad fails; otherwise it becomes ready. */
    public void requestInterstitial() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(key)) {
                    listener.onAdFailed(new YdError("empty key"));
                } else {
                    ready = true;
                    listener.onAdReady();
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** An ad shows once. */
    public void show() {
        ready = false;
        listener.onAdDisplay();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdClosed();
            }
        }, SHOW_TIME);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public static class Builder {
        private String key;
        private AdViewInterstitialListener listener;

        public Builder(Activity activity) {
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public Builder setInterstitialListener(AdViewInterstitialListener listener) {
            this.listener = listener;
            return this;
        }

        public YdInterstitial build() {
            return new YdInterstitial(this);
        }
    }
}
