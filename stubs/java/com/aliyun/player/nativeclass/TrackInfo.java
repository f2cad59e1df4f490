// Stand-in for the Aliyun player SDK's TrackInfo: a quality track, passed from the quality view to
// AliyunVodPlayerView.selectTrack.
package com.aliyun.player.nativeclass;

public class TrackInfo {
    private final String vodDefinition;

    public TrackInfo(String vodDefinition) { this.vodDefinition = vodDefinition; }

    public String getVodDefinition() { return vodDefinition; }
}
