/*
 * Glide bitmap transformation that center-crops each source image to a fixed 340x340 square,
 * whatever outWidth and outHeight ask for, and then rounds that square's corners by the radius.
 * The radius is the only state, and it feeds the disk cache key, equals and hashCode, so instances
 * with the same radius share cached results.
 */
package com.quarenix.zhishu.app.csj;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {

    private static final String ID = "com.quarenix.zhishu.app.csj.RoundedCornersTransformation";

    private final int radius;

    public RoundedCornersTransformation() {
        // Default corner radius of 14 pixels.
        this(14);
    }

    public RoundedCornersTransformation(final int radius) {
        super();
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool,
                               Bitmap toTransform, int outWidth, int outHeight) {
        // crop to a fixed 340x340 square, then round the corners
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, 340, 340);

        return TransformationUtils.roundedCorners(pool, bitmap, radius);

    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key bytes are ID followed by the radius digits, so radius 14 appends "14" and each
        // radius is cached separately.
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && ((RoundedCornersTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }
}
