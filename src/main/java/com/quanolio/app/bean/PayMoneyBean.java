/*
 * Amount and tips as strings; payAmt needs parsing before arithmetic.
 */
package com.quanolio.app.bean;

public class PayMoneyBean {
    public String payAmt;
    public String tips;
}
