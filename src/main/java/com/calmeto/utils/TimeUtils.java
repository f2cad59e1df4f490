package com.calmeto.utils;

import java.util.Locale;

public class TimeUtils {
    /**
     * A duration in milliseconds as mm:ss, e.g. 90500 gives "01:30".
     */
    public static String timeParse(long duration) {
        // Minutes are not capped: 3725000 ms gives "62:05".
        long seconds = duration / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
