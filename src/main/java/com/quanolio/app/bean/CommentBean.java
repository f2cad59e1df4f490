package com.quanolio.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A comment of the Java version (a program's comment or a reply, replyType 0 or 1), with its replies.
 */
public class CommentBean implements Serializable {
    /**
     * Serializable so it can go in a Bundle; replies are CommentBean too, so the whole tree
     * serializes.
     */
    public String id;
    public String programId;
    public String content;
    public String nickName;
    public String toNickName;
    public String imageUrl;
    public String createTimeStr;
    public boolean userBuy;
    public String fromUid;
    public int score;
    public int replyType;
    public String replyId;
    public List<CommentBean> commentSonList;
}
