/*
 * Gives typed access to the views of the fragment_mine layout and one bindable UserBean variable,
 * plus static ways to inflate the layout or bind an existing view. The thirteen view fields are
 * final and come from the constructor in parameter order. mUserBean is protected, so the
 * subclass's setUserBean writes it and executeBindings reads it to fill the name TextView. Each
 * inflate overload ends in inflateInternal with R.layout.fragment_mine. Calls without a component
 * use DataBindingUtil.getDefaultComponent(), and the bind overloads cast the inherited bind
 * result.
 */
package com.quanolio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quanolio.app.R;
import com.quanolio.app.bean.UserBean;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final TextView btExit;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TabLayout tabLayoutMine;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvBill;

  @NonNull
  public final TextView tvConnectUs;

  /**
   * Its text comes from the bound UserBean in the subclass. It is the only view here that a
   * variable drives.
   */
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrivate;

  @NonNull
  public final TextView tvPurchased;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvSetup;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final ViewPager viewpagerMine;

  /**
   * Holds the last UserBean passed to setUserBean. It is null until one is set, and a null value
   * leaves the name text null when bindings run.
   */
  @Bindable
  protected UserBean mUserBean;

  /**
   * Assigns each view from its matching parameter. The subclass supplies them from its bindings
   * array in this order, not in slot order.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btExit, ImageView ivAvatar, TabLayout tabLayoutMine, TextView tvAgreement, TextView tvBill, TextView tvConnectUs, TextView tvName, TextView tvPrivate, TextView tvPurchased, TextView tvRecord, TextView tvSetup, TextView tvVersionName, ViewPager viewpagerMine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btExit = btExit;
    this.ivAvatar = ivAvatar;
    this.tabLayoutMine = tabLayoutMine;
    this.tvAgreement = tvAgreement;
    this.tvBill = tvBill;
    this.tvConnectUs = tvConnectUs;
    this.tvName = tvName;
    this.tvPrivate = tvPrivate;
    this.tvPurchased = tvPurchased;
    this.tvRecord = tvRecord;
    this.tvSetup = tvSetup;
    this.tvVersionName = tvVersionName;
    this.viewpagerMine = viewpagerMine;
  }

  /**
   * The subclass stores the bean, marks it dirty, notifies observers and requests a rebind.
   */
  public abstract void setUserBean(@Nullable UserBean userBean);

  @Nullable
  public UserBean getUserBean() {
    // Returns the stored reference without copying. It may be null.
    return mUserBean;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component so that all inflation shares one path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through to inflation. The type argument sets the return type.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root stays detached.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's binding was created for fragment_mine.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
