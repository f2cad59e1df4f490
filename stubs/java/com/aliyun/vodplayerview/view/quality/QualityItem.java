// Stand-in for the Aliyun player demo's QualityItem: a quality code with its display name.
package com.aliyun.vodplayerview.view.quality;

import android.content.Context;

public class QualityItem {
    private final String name;

    private QualityItem(String name) {
        this.name = name;
    }

    /**
     * The context and isMts arguments are ignored in this stub, and the display names are fixed
     * strings. The demo's QualityItem reads its names from string resources and uses the raw
     * quality code as the name for MTS sources.
     */
    public static QualityItem getItem(Context context, String quality, boolean isMts) {
        String q = String.valueOf(quality);
        switch (q) {
            case "FD": return new QualityItem("流畅");
            case "LD": return new QualityItem("标清");
            case "SD": return new QualityItem("高清");
            case "HD": return new QualityItem("超清");
            case "OD": return new QualityItem("原画");
            default: return new QualityItem(q);
        }
    }

    public String getName() {
        return name;
    }
}
