// Stand-in for the Aliyun player demo's TimeFormater: milliseconds as "mm:ss" (with hours when
// there are any) and as "HH:mm:ss".
package com.aliyun.vodplayerview.utils;

import java.util.Locale;

public class TimeFormater {
    public static String formatMs(long ms) {
        long s = Math.max(0, ms) / 1000;
        return s >= 3600 ? formatHMS(ms) : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    public static String formatHMS(long ms) {
        long s = Math.max(0, ms) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }
}
