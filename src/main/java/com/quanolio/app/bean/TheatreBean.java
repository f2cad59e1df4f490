/*
 * Theatre detail; score is a string, size the only int field.
 */
package com.quanolio.app.bean;

public class TheatreBean {
    public String id;
    public String theaterName;
    public String hPoster;
    public String programName;
    public String score;
    public String subjectNames;
    public int size;
}
