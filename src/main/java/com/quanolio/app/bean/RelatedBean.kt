/*
 * Holds a list of RelatedBeanItem and keeps all of its storage in ArrayList, and each override
 * only forwards to super, so it behaves like a plain ArrayList.
 */
package com.quanolio.app.bean

/**
保存视频详情 相关 数据 bean
 */

class RelatedBean : ArrayList<RelatedBeanItem>(){

    override val size: Int
        get() = super.size

    override fun contains(element: RelatedBeanItem): Boolean {
        return super.contains(element)
    }
    override fun indexOf(element: RelatedBeanItem): Int {
        return super.indexOf(element)
    }
    override fun lastIndexOf(element: RelatedBeanItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: RelatedBeanItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): RelatedBeanItem {
        return super.removeAt(index)
    }
    /**
     * Removes an item by position through removeAt and returns it, throwing
     * IndexOutOfBoundsException when int is outside 0 until size.
     */
    fun remove_2(int: Int): RelatedBeanItem {
        return removeAt(int)
    }
}
