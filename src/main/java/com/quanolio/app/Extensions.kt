package com.quanolio.app

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Subscription and disposal run on the IO pool, and downstream callbacks run on the main thread.
 */
fun <T> io.reactivex.Observable<T>.ioMain(): io.reactivex.Observable<T> {
    return subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}

@JvmName("ioMainOf") fun <T> ioMain(o: io.reactivex.Observable<T>): io.reactivex.Observable<T> = o.ioMain()

/**
 * Whether this version "x.y.z" is above the other, part by part as numbers: a part reads as its
 * leading digits ("1-beta" as 1) and a missing part as 0, so "1.0.10" is above "1.0.9" and "2.0"
 * above "1.0.0".
 */
fun String.isNewerVersionThan(other: String): Boolean {
    val parts = { v: String -> v.split(".").map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 } }
    val mine = parts(this)
    val theirs = parts(other)
    return (0 until maxOf(mine.size, theirs.size))
        .map { mine.getOrElse(it) { 0 }.compareTo(theirs.getOrElse(it) { 0 }) }
        .firstOrNull { it != 0 } ?: 0 > 0
}
