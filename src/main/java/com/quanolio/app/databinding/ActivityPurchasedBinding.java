/*
 * Exposes the activity_purchased layout as three public final fields: a PtrAutoLoadMoreLayout, the
 * AutoLoadMoreRecyclerView it presumably wraps, and the vgEmpty LinearLayout. The inflate and bind
 * overloads without a component add DataBindingUtil.getDefaultComponent() and delegate to the
 * overloads that take one. Those overloads call the ViewDataBinding helpers with
 * R.layout.activity_purchased. There are no bound variables, so callers work with the view fields
 * directly.
 */
package com.quanolio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.calmeto.views.ptr.loadmore.widget.AutoLoadMoreRecyclerView;
import com.quanolio.app.R;

public abstract class ActivityPurchasedBinding extends ViewDataBinding {
  @NonNull
  public final PtrAutoLoadMoreLayout ptrLayout;

  @NonNull
  public final AutoLoadMoreRecyclerView recycleView;

  @NonNull
  public final LinearLayout vgEmpty;

  /**
   * Parameter order differs from the slot order; the Impl passes slot 2 as ptrLayout, 3 as
   * recycleView and 1 as vgEmpty.
   */
  protected ActivityPurchasedBinding(Object _bindingComponent, View _root, int _localFieldCount, PtrAutoLoadMoreLayout ptrLayout, AutoLoadMoreRecyclerView recycleView, LinearLayout vgEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ptrLayout = ptrLayout;
    this.recycleView = recycleView;
    this.vgEmpty = vgEmpty;
  }

  @NonNull
  public static ActivityPurchasedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPurchasedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for layout params.
    return ViewDataBinding.<ActivityPurchasedBinding>inflateInternal(inflater, R.layout.activity_purchased, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPurchasedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPurchasedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root has no parent and stays detached until the caller adds it.
    return ViewDataBinding.<ActivityPurchasedBinding>inflateInternal(inflater, R.layout.activity_purchased, null, false, component);
  }

  public static ActivityPurchasedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPurchasedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_purchased tree.
    return (ActivityPurchasedBinding)bind(component, view, R.layout.activity_purchased);
  }
}
