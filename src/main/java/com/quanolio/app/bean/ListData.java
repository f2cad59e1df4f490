package com.quanolio.app.bean;

import java.util.List;

/**
 * A page of a list response.
 */
public class ListData<T> {
    /**
     * Null when the response has no list.
     */
    public List<T> list;
}
