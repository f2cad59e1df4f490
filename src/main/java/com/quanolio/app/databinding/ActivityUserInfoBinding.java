/*
 * Declares typed view references and the userBean variable for the activity_user_info layout, plus
 * static inflate and bind helpers. A subclass implements setUserBean, which decides how a new bean
 * reaches the views; getUserBean reads mUserBean back. Every helper ends in ViewDataBinding's
 * inflateInternal or bind with activity_user_info's layout id. The overloads without a component
 * first supply DataBindingUtil's default one.
 */
package com.quanolio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanolio.app.R;
import com.quanolio.app.bean.UserBean;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivAvatar;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvGender;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final LinearLayout vgAvatar;
    @NonNull
    public final RelativeLayout vgGender;
    @NonNull
    public final RelativeLayout vgName;

    /**
     * Declared after the other views and taken as the last constructor argument, so subclasses
     * pass it at the end.
     */
    @NonNull
    public final RelativeLayout vgZoom;

    @Bindable
    protected UserBean mUserBean;

    /**
     * Views arrive in parameter order; tvAddress, tvGender and tvName share a type, so mixing up
     * their positions would compile but bind the wrong views.
     */
    protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView ivAvatar, TextView tvAddress, TextView tvGender, TextView tvName,
            LinearLayout vgAvatar, RelativeLayout vgGender, RelativeLayout vgName,RelativeLayout vgZoom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.tvAddress = tvAddress;
        this.tvGender = tvGender;
        this.tvName = tvName;
        this.vgAvatar = vgAvatar;
        this.vgGender = vgGender;
        this.vgName = vgName;
        this.vgZoom = vgZoom;
    }

    /**
     * Abstract so the concrete subclass decides how a new bean reaches the views; the annotation
     * allows null.
     */
    public abstract void setUserBean(@Nullable UserBean userBean);

    @Nullable
    public UserBean getUserBean() {
        return mUserBean;
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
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
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new view is added to root; with false, root only supplies
        // layout parameters.
        return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, null, false, component);
    }

    @NonNull
    public static ActivityUserInfoBinding bind(@NonNull View view) {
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
    public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base bind result to this layout's type.
        return (ActivityUserInfoBinding)bind(component, view, R.layout.activity_user_info);
    }
}
