/*
 * Ties a presenter to a fragment's view: onBindingCreated, run from onViewCreated before init(),
 * creates it and attaches it with the host activity as context. onDestroyView detaches it, so
 * streams bound with bindToLifeCycle end with the view.
 */
package com.calmeto.base;

import androidx.databinding.ViewDataBinding;

/**
 * Bound fragment with a presenter: createPresenter() is attached to this fragment before init() and
 * follows its start, resume and view destruction.
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>, B extends ViewDataBinding> extends IBaseFragment<B> {
    protected P presenter;

    protected abstract P createPresenter();

    @Override
    @SuppressWarnings("unchecked")
    void onBindingCreated() {
        // A null presenter is allowed; each later hook checks for it.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.context = getActivity();
            presenter.attachView((V) this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onViewResume();
        }
    }

    @Override
    public void onDestroyView() {
        // Because detach happens here, a fragment whose view is recreated gets a fresh presenter
        // from onBindingCreated.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }
}
