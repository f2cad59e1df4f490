/*
 * Glide transformation that centre-crops to the target size, then rounds the corners. The dp
 * radius is converted to px once, in the constructor. equals, hashCode and updateDiskCacheKey
 * depend only on that px radius, so instances with equal radii share memory and disk cache
 * entries.
 */
package com.calmeto.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Centre-crops the image and rounds its corners by a radius given in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    /**
     * Fixed id hashed into the cache key so this transformation's entries stay apart from others'.
     */
    private static final String ID = "com.calmeto.utils.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform(Context context, int radiusDp) {
        this.radius = DisplayUtil.dip2px(context, radiusDp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Crops first, so the corners are rounded on the final visible edges.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // Radius as 4 bytes; ByteBuffer writes big-endian by default.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
