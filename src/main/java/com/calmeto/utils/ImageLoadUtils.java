package com.calmeto.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image URL into an ImageView, optionally with corners rounded by a radius in dp.
 */
public class ImageLoadUtils {
    private static final ImageLoadUtils INSTANCE = new ImageLoadUtils();

    public static ImageLoadUtils getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * radius is in dp, converted on each call; a new transform per call still matches Glide's
     * cache by radius.
     */
    public void loadImage(Context context, String url, ImageView imageView, int radius) {
        Glide.with(context).load(url).transform(new GlideRoundTransform(context, radius)).into(imageView);
    }
}
