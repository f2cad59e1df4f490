/*
 * Base activity that registers itself with AppManager, sets its layout through DataBindingUtil,
 * then runs onBindingCreated, init and setListener in that order. A subclass supplies getLayoutId
 * and init. The destroyed subject lets bindToLifecycle end streams when the activity is destroyed,
 * and onDestroy also unregisters it from AppManager.
 */
package com.calmeto.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmeto.common.AppManager;
import com.calmeto.utils.ToastMgr;

import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Activity whose layout is bound with data binding: binding is set from getLayoutId(), then init() and
 * setListener() run.
 */
public abstract class IBaseActivity<B extends ViewDataBinding> extends AppCompatActivity {
    protected B binding;
    /**
     * Emits in onDestroy; takeUntil then completes every stream composed with bindToLifecycle.
     */
    private final PublishSubject<Object> destroyed = PublishSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // Runs after binding is set and before init(), so BaseActivity can create its presenter
        // before subclass setup uses it.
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
        // Looks up the platform dimen by name; 0 means not found.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        ViewGroup.LayoutParams params = stateView.getLayoutParams();
        // When the dimen is missing, the spacer gets height 0.
        params.height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        stateView.setLayoutParams(params);
    }

    protected void finishView() {
        finish();
    }

    public <T> ObservableTransformer<T, T> bindToLifecycle() {
        return upstream -> upstream.takeUntil(destroyed);
    }

    public Context getViewContext() {
        return this;
    }

    protected String getResString(int resId) {
        return getString(resId);
    }

    /**
     * Trimmed, so text of only spaces gives "".
     */
    protected String getText(TextView textView) {
        return textView.getText().toString().trim();
    }

    protected void showToastMessage(int resId) {
        ToastMgr.show(getString(resId));
    }

    protected void showToastMessage(String message) {
        ToastMgr.show(message);
    }

    @Override
    protected void onDestroy() {
        // Emitted first, so bound streams complete before the activity is unregistered and torn
        // down.
        destroyed.onNext(this);
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
