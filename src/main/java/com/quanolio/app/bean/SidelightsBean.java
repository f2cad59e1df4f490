package com.quanolio.app.bean;

/**
 * A related clip of a program (videoType 0 feature, 1 sidelight, 2 trailer, 3 short); isPlay marks the one playing.
 */
public class SidelightsBean {
    /**
     * Read-only after parsing except play, which starts false.
     */
    private int videoType;
    private String coverUrl;
    private String title;
    private String details;
    private String aliyunId;
    private boolean play;

    public int getVideoType() {
        return videoType;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }

    public String getAliyunId() {
        return aliyunId;
    }

    public boolean isPlay() {
        return play;
    }

    /**
     * Setting one clip to true clears no other; keeping one playing is left to the caller.
     */
    public void setPlay(boolean play) {
        this.play = play;
    }
}
