/*
 * Pairs one MultisetProgram with a java.util.ArrayList of MultisetBeanItem, whose contents stay
 * mutable.
 */
package com.quanolio.app.bean

import java.util.ArrayList

data class MultisetBean(
        val program: MultisetProgram,
        val videos: ArrayList<MultisetBeanItem>
)
