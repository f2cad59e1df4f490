package com.quanolio.app.bean;

/**
 * A watch-history entry of the Java version; isSelect marks it in the list's edit mode.
 */
public class RecordBean {
    public String id;
    public int programType;
    public long duration;
    public String sort;
    public String hPoster;
    public String programName;
    /**
     * Screen state only, false until the list's edit mode sets it.
     */
    public boolean isSelect;
}
