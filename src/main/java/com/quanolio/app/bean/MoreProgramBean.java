/*
 * Program id, poster and name as public strings, null until set.
 */
package com.quanolio.app.bean;

public class MoreProgramBean {
    public String id;
    public String sPoster;
    public String programName;
}
