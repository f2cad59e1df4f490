package com.calmeto.subscriber;

import android.text.TextUtils;

import com.calmeto.base.BaseView;
import com.calmeto.utils.ToastMgr;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Hands each result to success(); on an error it shows the message. The view, when given, has its
 * loading hidden when the request ends.
 */
public abstract class ResponseSubscriber<T> implements Observer<T> {
    private final BaseView view;

    public ResponseSubscriber(BaseView view) {
        this.view = view;
    }

    public abstract void success(T t);

    /**
     * The Disposable is not kept; requests end early only through operators such as takeUntil
     * upstream.
     */
    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(@NonNull T t) {
        success(t);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // Rx calls either onError or onComplete, so loading is hidden once either way.
        if (view != null) {
            view.hideLoading();
        }
        // A throwable with no message shows its toString instead, which at least names its class.
        ToastMgr.show(TextUtils.isEmpty(e.getMessage()) ? e.toString() : e.getMessage());
    }

    @Override
    public void onComplete() {
        if (view != null) {
            view.hideLoading();
        }
    }
}
