// Stand-in for the Aliyun player demo's AliyunDownloadMediaInfo, as customised for this app: one
// download (a video id in one quality for one user) with its state, progress, file and the app's ids.
package com.aliyun.vodplayerview.utils.download;

import com.aliyun.player.source.VidSts;
import com.aliyun.vodplayerview.utils.Formatter;

public class AliyunDownloadMediaInfo {
    public enum Status { Idle, Wait, Prepare, Start, Stop, Complete, Error }

    private String vid;
    private String quality;
    private String title;
    private String coverUrl;
    private String savePath;
    private long size;
    private Status status = Status.Idle;
    private int progress;
    private String errorMsg;
    private int userId;
    private int progremId;
    private int rank;
    private int category_id;
    private int video_id;
    private String tvId;
    private String tvName;
    private String tvCoverUrl;
    private int number;
    private int watchPercent;
    private boolean selected;
    private VidSts vidSts;

    public String getVid() { return vid; }
    public void setVid(String vid) { this.vid = vid; }
    public String getQuality() { return quality; }
    public void setQuality(String quality) { this.quality = quality; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getCoverUrl() { return coverUrl; }
    public void setCoverUrl(String coverUrl) { this.coverUrl = coverUrl; }
    public String getSavePath() { return savePath; }
    public void setSavePath(String savePath) { this.savePath = savePath; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public String getSizeStr() { return Formatter.getFileSizeDescription(size); }
    public Status getStatus() { return status; }
    public void setStatus(Status status) { this.status = status; }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
    public String getErrorMsg() { return errorMsg; }
    public void setErrorMsg(String errorMsg) { this.errorMsg = errorMsg; }
    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }
    public int getProgremId() { return progremId; }
    public void setProgremId(int progremId) { this.progremId = progremId; }
    public int getRank() { return rank; }
    public void setRank(int rank) { this.rank = rank; }
    public int getCategory_id() { return category_id; }
    public void setCategory_id(int category_id) { this.category_id = category_id; }
    public int getVideo_id() { return video_id; }
    public void setVideo_id(int video_id) { this.video_id = video_id; }
    public String getTvId() { return tvId; }
    public void setTvId(String tvId) { this.tvId = tvId; }
    public String getTvName() { return tvName; }
    public void setTvName(String tvName) { this.tvName = tvName; }
    public String getTvCoverUrl() { return tvCoverUrl; }
    public void setTvCoverUrl(String tvCoverUrl) { this.tvCoverUrl = tvCoverUrl; }
    public int getNumber() { return number; }
    public void setNumber(int number) { this.number = number; }
    public int getWatchPercent() { return watchPercent; }
    public void setWatchPercent(int watchPercent) { this.watchPercent = watchPercent; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public VidSts getVidSts() { return vidSts; }
    public void setVidSts(VidSts vidSts) { this.vidSts = vidSts; }

    /** The key a download is stored under: its video id, quality and user. */
    String key() {
        return vid + "|" + quality + "|" + userId;
    }
}
