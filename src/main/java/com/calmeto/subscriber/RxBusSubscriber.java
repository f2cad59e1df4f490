/*
 * Observer base that passes each event to receive(); onError only logs. Under the Rx contract, an
 * error ends the stream, so no later events arrive.
 */
package com.calmeto.subscriber;

import android.util.Log;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Receives the events of one type posted on the RxBus.
 */
public abstract class RxBusSubscriber<T> implements Observer<T> {

    public abstract void receive(T data);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        receive(t);
    }

    @Override
    public void onError(Throwable e) {
        Log.e("RxBusSubscriber", "event stream failed", e);
    }

    @Override
    public void onComplete() {
    }
}
