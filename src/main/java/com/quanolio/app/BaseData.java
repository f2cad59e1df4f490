package com.quanolio.app;

/**
 * Envelope of every response of the Java version's API: a code, a message and the data.
 */
public class BaseData<T> {
    /**
     * Public fields; any the response lacks stay 0 or null.
     */
    public int code;
    public String msg;
    public T data;
}
