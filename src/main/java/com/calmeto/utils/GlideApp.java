package com.calmeto.utils;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Entry to Glide for the library's callers, in the place of the API Glide's annotation processor generates.
 */
public final class GlideApp {
    private GlideApp() {
    }

    /**
     * An activity context, like the Activity and Fragment overloads, ties requests to that
     * screen's lifecycle; an application context does not.
     */
    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(Activity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }
}
