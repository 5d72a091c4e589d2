// Plain stand-in for the yd saas splash ad: it loads a placeholder, shows it in the container, and closes it after 3 s, on the main thread.
package com.yd.saas.ydsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yd.saas.base.interfaces.AdViewSpreadListener;
import com.yd.saas.base.interfaces.SpreadLoadListener;
import com.yd.saas.config.exception.YdError;

public class YdSpread {
    private static final long SHOW_TIME = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Builder builder;

    private YdSpread(Builder builder) {
        this.builder = builder;
    }

    /** Without a key the ad fails; otherwise it is loaded and handed to the load listener. */
    public void requestSpread() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(builder.key)) {
                    builder.spreadListener.onAdFailed(new YdError("empty key"));
                } else {
                    builder.loadListener.onADLoaded(new Ad());
                }
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    private class Ad implements SpreadLoadListener.SpreadAd {
        @Override
        public int getEcpm() {
            return 0;
        }

        @Override
        public void show(final ViewGroup container) {
            final TextView view = new TextView(container.getContext());
            view.setGravity(Gravity.CENTER);
            view.setBackgroundColor(Color.WHITE);
            view.setText("广告");
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            builder.spreadListener.onAdDisplay();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    container.removeView(view);
                    builder.spreadListener.onAdClose();
                }
            }, SHOW_TIME);
        }
    }

    public static class Builder {
        private String key;
        private SpreadLoadListener loadListener;
        private AdViewSpreadListener spreadListener;

        public Builder(Activity activity) {
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setSpreadLoadListener(SpreadLoadListener loadListener) {
            this.loadListener = loadListener;
            return this;
        }

        public Builder setSpreadListener(AdViewSpreadListener spreadListener) {
            this.spreadListener = spreadListener;
            return this;
        }

        public YdSpread build() {
            return new YdSpread(this);
        }
    }
}
