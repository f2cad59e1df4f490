/*
 * Purchased program row; buySize is an int, other fields strings.
 */
package com.quanolio.app.bean;

public class PurchasedBean {
    public String programId;
    public String programName;
    public int buySize;
    public String hPoster;
}
