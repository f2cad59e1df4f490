/*
 * Base fragment that inflates its layout with DataBindingUtil in onCreateView without attaching it
 * to the container. It runs onBindingCreated, init and setListener in onViewCreated, once the view
 * exists. Unlike IBaseActivity, it does not register with AppManager and has no lifecycle subject.
 */
package com.calmeto.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.calmeto.utils.ToastMgr;

/**
 * Fragment whose layout is bound with data binding: binding is set from getLayoutId(), then init() and
 * setListener() run once the view exists.
 */
public abstract class IBaseFragment<B extends ViewDataBinding> extends Fragment {
    protected B binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Package-private hook that BaseFragment overrides to set up its presenter.
        onBindingCreated();
        init(savedInstanceState);
        setListener();
    }

    void onBindingCreated() {
    }

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState);

    protected void setListener() {
    }

    /**
     * Gives the spacer view the height of the status bar.
     */
    protected void initStatusBar(View stateView) {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        ViewGroup.LayoutParams params = stateView.getLayoutParams();
        // A missing dimen (id 0) gives the spacer height 0.
        params.height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        stateView.setLayoutParams(params);
    }

    public Context getViewContext() {
        // Null while the fragment is not attached to an activity.
        return getActivity();
    }

    protected void showToastMessage(String message) {
        ToastMgr.show(message);
    }
}
