/*
 * One bill entry; all four fields, amount included, are strings.
 */
package com.quanolio.app.bean;

public class BillRecordBean {
    public String details;
    public String createTime;
    public String payType;
    public String amt;
}
