// Stand-in for UltimateBarX 0.6's with(activity) API: makes the status or navigation bar
// transparent, drawn over the content unless fitWindow, with dark icons when light.
package com.zackratos.ultimatebarx.ultimatebarx;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

public class UltimateBarX {
    public static Operator with(FragmentActivity activity) {
        return new Operator(activity.getWindow());
    }

    public static class Operator {
        private final Window window;
        private boolean fitWindow, light;

        Operator(Window window) {
            this.window = window;
        }

        public Operator fitWindow(boolean fitWindow) { this.fitWindow = fitWindow; return this; }
        public Operator light(boolean light) { this.light = light; return this; }

        public void applyStatusBar() {
            window.setStatusBarColor(Color.TRANSPARENT);
            apply(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        public void applyNavigationBar() {
            window.setNavigationBarColor(Color.TRANSPARENT);
            apply(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }

        private void apply(int layoutFlag, int lightFlag) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            flags = fitWindow ? flags & ~layoutFlag : flags | layoutFlag;
            flags = light ? flags | lightFlag : flags & ~lightFlag;
            decor.setSystemUiVisibility(flags);
        }
    }
}
