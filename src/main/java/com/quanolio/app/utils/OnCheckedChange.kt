/*
 * Callback that reports a checked selection as a single Int value.
 */
package com.quanolio.app.utils

interface OnCheckedChange {
    fun onChange(checkIds:Int)
}
