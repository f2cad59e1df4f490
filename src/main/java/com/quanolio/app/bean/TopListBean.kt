/*
 * Subclasses ArrayList of TopListBeanItem, so it acts as a mutable list.
 */
package com.quanolio.app.bean

class TopListBean : ArrayList<TopListBeanItem>()
