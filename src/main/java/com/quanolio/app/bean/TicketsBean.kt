/*
 * A mutable ArrayList of TicketsBeanItem whose overridden members only call the ArrayList
 * versions, so it behaves like a plain list.
 */
package com.quanolio.app.bean

import java.util.ArrayList

class TicketsBean :ArrayList<TicketsBeanItem>(){
    override val size: Int
        get() {
            return super.size
        }

    override fun contains(element: TicketsBeanItem): Boolean {
        return super.contains(element )
    }

    override fun indexOf(element: TicketsBeanItem): Int {
        return super.indexOf(element )
    }

     /**
      * Goes through the removeAt override, which shifts later items left; an index outside 0 until
      * size throws IndexOutOfBoundsException.
      */
     fun remove_2(index :Int):TicketsBeanItem{
        return removeAt(index )
    }

    /**
     * Removes only the first equal item and returns false when none matches.
     */
    override fun remove(element: TicketsBeanItem): Boolean {
        return super.remove(element )
    }

    override fun removeAt(index: Int): TicketsBeanItem {
        return super.removeAt(index )
    }

    override fun lastIndexOf(element: TicketsBeanItem): Int {
        return super.lastIndexOf(element )
    }
}
