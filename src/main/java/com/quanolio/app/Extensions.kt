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
