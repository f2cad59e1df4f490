package com.calmeto.base;

import android.content.Context;

import com.calmeto.api.ApiFactory;

import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Presenter of one screen. The screen attaches itself (attachView, then onViewAttach), calls onStart and
 * onViewResume from its own lifecycle and detaches when destroyed; requests composed with bindToLifeCycle()
 * end then.
 */
public class BasePresenter<V extends BaseView> {
    protected V view;
    Context context;
    /**
     * A PublishSubject does not replay: a request subscribed after detachView() is never ended by
     * it.
     */
    private final PublishSubject<Object> detached = PublishSubject.create();

    public void attachView(V view) {
        this.view = view;
        onViewAttach();
    }

    public void detachView() {
        // Emitting first ends bound requests while view is still set.
        detached.onNext(this);
        view = null;
    }

    protected void onViewAttach() {
    }

    protected void onViewResume() {
    }

    public void onStart() {
    }

    protected <T> T getApi(Class<T> service) {
        return ApiFactory.getFactory().create(service);
    }

    protected <T> ObservableTransformer<T, T> bindToLifeCycle() {
        return upstream -> upstream.takeUntil(detached);
    }

    /**
     * Null until the screen sets it in onBindingCreated.
     */
    protected Context getContext() {
        return context;
    }
}
