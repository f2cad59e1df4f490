// Stand-in for Cling's PositionInfo: the GetPositionInfo answer read from its output arguments.
package org.fourthline.cling.support.model;

import java.util.Map;

public class PositionInfo {
    private final String relTime;

    public PositionInfo(Map<String, ?> outputMap) {
        Object rel = outputMap == null ? null : outputMap.get("RelTime");
        relTime = rel == null ? "00:00:00" : rel.toString();
    }

    public String getRelTime() {
        return relTime;
    }

    /**
     * Cling gives -1 for a RelTime of NOT_IMPLEMENTED; here that text throws
     * NumberFormatException.
     */
    public long getTrackElapsedSeconds() {
        long seconds = 0;
        for (String part : relTime.split(":")) seconds = seconds * 60 + (long) Double.parseDouble(part);
        return seconds;
    }
}
