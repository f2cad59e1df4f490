/*
 * Program row where size and programType are ints, the rest strings.
 */
package com.quanolio.app.bean;

public class TheatreBottomBean {
    public String id;
    public String hPoster;
    public String programName;
    public int size;
    public String title;
    public int programType;
    public String subjectNames;
}
