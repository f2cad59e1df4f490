package com.calmeto.base;

import androidx.databinding.ViewDataBinding;

/**
 * Bound activity with a presenter: createPresenter() (which may return null) is attached to this
 * activity before init() and follows its start, resume and destroy.
 */
public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>, B extends ViewDataBinding> extends IBaseActivity<B> {
    protected P presenter;

    protected abstract P createPresenter();

    @Override
    @SuppressWarnings("unchecked")
    void onBindingCreated() {
        // Runs from IBaseActivity.onCreate after binding is set and before init(), so init() can
        // use the presenter.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.context = this;
            // The activity must implement V; the cast is not checked against V itself.
            presenter.attachView((V) this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onViewResume();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy ends bound requests while the activity is still alive.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
