// Replacement for the MVP kit's ILoader on Glide 4.8, written from the app's calls.
package com.droidlover.xdroidmvp.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Loads images into ImageViews with Glide. Options may be null.
 */
public class ILoader {

    public void loadNet(ImageView target, String url, Options options) {
        load(target, url, options);
    }

    public void loadFile(ImageView target, File file, Options options) {
        load(target, file, options);
    }

    private void load(ImageView target, Object model, Options options) {
        RequestOptions requestOptions = new RequestOptions();
        if (options != null) {
            // A resource id of 0 means none to Glide.
            requestOptions = requestOptions.placeholder(options.loadingResId).error(options.loadErrorResId);
            if (options.scaleType != null) {
                target.setScaleType(options.scaleType);
            }
        }
        Glide.with(target.getContext()).load(model).apply(requestOptions).into(target);
    }

    public static class Options {
        private final int loadingResId;
        private final int loadErrorResId;
        private ImageView.ScaleType scaleType;

        public Options(int loadingResId) {
            this(loadingResId, 0);
        }

        public Options(int loadingResId, int loadErrorResId) {
            this.loadingResId = loadingResId;
            this.loadErrorResId = loadErrorResId;
        }

        public Options scaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }
    }
}
