// Stand-in for the app-customised Aliyun demo's LongVideoBean: a watch-history row (and the series
// fields a Java-version download carries).
package com.aliyun.vodplayerview.utils.download;

public class LongVideoBean {
    private String tvId;
    private String tvName;
    private String tvCoverUrl;
    private String title;
    private String userId;
    private String videoId;
    private String watchDuration;
    private int watchPercent;

    public String getTvId() { return tvId; }
    public void setTvId(String tvId) { this.tvId = tvId; }
    public String getTvName() { return tvName; }
    public void setTvName(String tvName) { this.tvName = tvName; }
    public String getTvCoverUrl() { return tvCoverUrl; }
    public void setTvCoverUrl(String tvCoverUrl) { this.tvCoverUrl = tvCoverUrl; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getVideoId() { return videoId; }
    public void setVideoId(String videoId) { this.videoId = videoId; }
    public String getWatchDuration() { return watchDuration; }
    public void setWatchDuration(String watchDuration) { this.watchDuration = watchDuration; }
    public int getWatchPercent() { return watchPercent; }
    public void setWatchPercent(int watchPercent) { this.watchPercent = watchPercent; }
}
