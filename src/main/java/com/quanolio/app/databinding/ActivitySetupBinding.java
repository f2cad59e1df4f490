/*
 * Holds typed references to the views of the activity_setup layout and offers static ways to
 * create them. Each inflate and bind overload passes R.layout.activity_setup to the base
 * ViewDataBinding helpers, which create the concrete binding. The overloads without a component
 * argument fill it in with DataBindingUtil.getDefaultComponent() and delegate.
 */
package com.quanolio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanolio.app.R;
import com.suke.widget.SwitchButton;

public abstract class ActivitySetupBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rlQuality;
    @NonNull
    public final SwitchButton switchButton;
    @NonNull
    public final TextView tvQuality;
    @NonNull
    public final TextView tvUserInfo;
    @NonNull
    public final TextView tvVersionName;

    /**
     * Takes views already found in the inflated layout; the fields are final, so each binding
     * keeps the same view objects for its whole life.
     */
    protected ActivitySetupBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rlQuality,
            SwitchButton switchButton, TextView tvQuality, TextView tvUserInfo, TextView tvVersionName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlQuality = rlQuality;
        this.switchButton = switchButton;
        this.tvQuality = tvQuality;
        this.tvUserInfo = tvUserInfo;
        this.tvVersionName = tvVersionName;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the new view is not added
     * to it.
     */
    @NonNull
    public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * @Deprecated Use DataBindingUtil.inflate
     */
    @Deprecated
    @NonNull
    public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySetupBinding>inflateInternal(inflater, R.layout.activity_setup, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * @Deprecated Use DataBindingUtil.inflate
     */
    @Deprecated
    @NonNull
    public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the returned root view has no parent
        // layout parameters until the caller adds it somewhere.
        return ViewDataBinding.<ActivitySetupBinding>inflateInternal(inflater, R.layout.activity_setup, null, false, component);
    }

    /**
     * Binds to a view already inflated from activity_setup instead of inflating a new one.
     */
    @NonNull
    public static ActivitySetupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * @Deprecated Use DataBindingUtil.bind
     */
    @Deprecated
    @NonNull
    public static ActivitySetupBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a general ViewDataBinding, so the result is cast to this layout's
        // type.
        return (ActivitySetupBinding)bind(component, view, R.layout.activity_setup);
    }
}
