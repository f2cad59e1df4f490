// Stand-in for the Aliyun player demo's Formatter: a file size as text (B, KB, MB, GB).
package com.aliyun.vodplayerview.utils;

import java.util.Locale;

public class Formatter {
    public static String getFileSizeDescription(long size) {
        if (size < 1024) return size + "B";
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
