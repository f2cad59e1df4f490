/*
 * Clip row; duration is a long, every other field a string.
 */
package com.quanolio.app.bean;

public class TheatreSidelightsBean {
    public String programId;
    public String aliyunId;
    public String coverUrl;
    public String title;
    public String details;
    public long duration;
}
