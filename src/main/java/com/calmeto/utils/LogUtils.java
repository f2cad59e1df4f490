package com.calmeto.utils;

/**
 * Library log switch, set by the application at start.
 */
public class LogUtils {
    private static boolean debugger;

    /**
     * init() always turns logging off; setDebugger must run after it to turn it on.
     */
    public static void init() {
        debugger = false;
    }

    public static void setDebugger(boolean isDebugger) {
        debugger = isDebugger;
    }
}
