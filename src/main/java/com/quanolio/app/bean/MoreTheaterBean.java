/*
 * Theatre id, poster and name as public strings, null until set.
 */
package com.quanolio.app.bean;

public class MoreTheaterBean {
    public String id;
    public String hPoster;
    public String theaterName;
}
