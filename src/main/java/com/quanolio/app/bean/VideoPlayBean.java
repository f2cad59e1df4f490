/*
 * Holds one program's details, episodes, performers and viewing history as private fields that
 * only getters expose outside the class, apart from the four setters on an episode. The class and
 * its three nested classes implement Serializable, so the whole tree can be written out at once.
 * Any non-transient field added to them must be serializable too, or writing fails.
 */
package com.quanolio.app.bean;

import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo;

import java.io.Serializable;
import java.util.List;

/**
 * A program of the Java version (programType "0" is a film) with its episodes, performers, the viewer's
 * last position and its share texts.
 */
public class VideoPlayBean implements Serializable {
    private String id;
    private String programName;
    /**
     * A string, so compare it with equals("0"), not ==.
     */
    private String programType;
    private String hPoster;
    private String imageUrl;
    private String theaterName;
    /**
     * score, num and allAmt are strings, so any arithmetic needs parsing first, which fails on
     * null or non-numeric text.
     */
    private String score;
    private String num;
    private String subjectNames;
    /**
     * Defaults to false when never filled.
     */
    private boolean buyAll;
    private String allAmt;
    private String domain;
    private String download;
    private String free;
    private String details;
    private String shareUrl;
    private String shareTitle;
    private String shareContent;
    private String sharePic;
    /**
     * history, videoList and list stay null unless filled. The getters return them as stored, so a
     * null check has to come before use.
     */
    private HistoryBean history;
    private List<VideoListBean> videoList;
    private List<ListBean> list;

    public String getId() {
        return id;
    }

    public String getProgramName() {
        return programName;
    }

    public String getProgramType() {
        return programType;
    }

    /**
     * gethPoster() and getHPoster() both return hPoster, so renaming the field means updating
     * both.
     */
    public String gethPoster() {
        return hPoster;
    }

    public String getHPoster() {
        return hPoster;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTheaterName() {
        return theaterName;
    }

    public String getScore() {
        return score;
    }

    public String getNum() {
        return num;
    }

    public String getSubjectNames() {
        return subjectNames;
    }

    public boolean getBuyAll() {
        return buyAll;
    }

    public String getAllAmt() {
        return allAmt;
    }

    public String getDomain() {
        return domain;
    }

    public String getDownload() {
        return download;
    }

    public String getFree() {
        return free;
    }

    public String getDetails() {
        return details;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getSharePic() {
        return sharePic;
    }

    public HistoryBean getHistory() {
        return history;
    }

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Where the viewer stopped: the episode's sort and the position in it.
     */
    public static class HistoryBean implements Serializable {
        /**
         * Kept as a string, the same type as VideoListBean.sort, so the two can be compared with
         * equals() without conversion.
         */
        private String sort;
        private long duration;

        public String getSort() {
            return sort;
        }

        public long getDuration() {
            return duration;
        }
    }

    /**
     * An episode (videoType "0" feature, "1" sidelight, "2" trailer); start and end are the opening and
     * ending lengths in seconds.
     */
    public static class VideoListBean implements Serializable {
        private String id;
        private String aliyunId;
        private String sort;
        private String videoType;
        private boolean videoBuy;
        private boolean userBuy;
        private long duration;
        /**
         * start and end are numeric text. For example, "90" parses to 90 seconds, while a null or
         * blank value throws when parsed with Long.parseLong.
         */
        private String start;
        private String end;
        /**
         * oneAmt is text as well, so convert it before comparing or adding prices.
         */
        private String oneAmt;
        private String coverUrl;
        /**
         * player has a setter, so it can be flipped per episode after loading; it is false until
         * set.
         */
        private boolean player;
        /**
         * Its type must be serializable for the whole bean to be written out. It is null until
         * setStatus() runs.
         */
        private AliyunDownloadMediaInfo.Status status;

        public String getId() {
            return id;
        }

        public String getAliyunId() {
            return aliyunId;
        }

        public void setAliyunId(String aliyunId) {
            this.aliyunId = aliyunId;
        }

        public String getSort() {
            return sort;
        }

        public String getVideoType() {
            return videoType;
        }

        /**
         * isVideoBuy()/getVideoBuy() and isUserBuy()/getUserBuy() are pairs over one field each,
         * so either name gives the same value.
         */
        public boolean isVideoBuy() {
            return videoBuy;
        }

        public boolean getVideoBuy() {
            return videoBuy;
        }

        public boolean isUserBuy() {
            return userBuy;
        }

        public boolean getUserBuy() {
            return userBuy;
        }

        /**
         * The only purchase flag that can change after loading, since videoBuy has no setter.
         */
        public void setUserBuy(boolean userBuy) {
            this.userBuy = userBuy;
        }

        public long getDuration() {
            return duration;
        }

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }

        public String getOneAmt() {
            return oneAmt;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public boolean isPlayer() {
            return player;
        }

        public void setPlayer(boolean player) {
            this.player = player;
        }

        public AliyunDownloadMediaInfo.Status getStatus() {
            return status;
        }

        public void setStatus(AliyunDownloadMediaInfo.Status status) {
            this.status = status;
        }
    }

    /**
     * A performer.
     */
    public static class ListBean implements Serializable {
        /**
         * picUrl, name and content have no setters and stay null unless filled.
         */
        private String picUrl;
        private String name;
        private String content;

        public String getPicUrl() {
            return picUrl;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }
    }
}
