package com.quanolio.app.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Layouts both versions use (activity_login, fragment_mine, fragment_download, dialog_share, item_related)
 * hold the Java version's views in one hidden section beside the Kotlin version's views.
 */
public class SharedLayoutUtil {
    /**
     * Shows the Java section (and the shared views given) and hides the other views beside it.
     */
    public static void showOnly(View javaSection, View... shared) {
        // javaSection must already sit in a ViewGroup. Every sibling is hidden first, the Java
        // section included.
        ViewGroup parent = (ViewGroup) javaSection.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            parent.getChildAt(i).setVisibility(View.GONE);
        }
        javaSection.setVisibility(View.VISIBLE);
        // Shared views are shown after the hiding pass, so any of them among the siblings end up
        // visible.
        for (View view : shared) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
