package com.quanolio.app.bean;

/**
 * Play-info response of the Java version; the code reads none of its fields.
 */
public class PlayerUrlBean {
}
