/*
 * Holds typed references to the six views of the activity_downloading layout and static ways to
 * obtain them. inflate routes through ViewDataBinding.inflateInternal with this layout id, and
 * bind routes through ViewDataBinding.bind. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() first.
 */
package com.quanolio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quanolio.app.R;

public abstract class ActivityDownloadingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final TextView ivSelectAll;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final View stateView;

  @NonNull
  public final TextView tvDelete;

  /**
   * The view parameters are alphabetical by field name. A subclass must keep this order, since
   * each argument is stored by position into its field.
   */
  protected ActivityDownloadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBack, AppCompatImageView ivEdit, TextView ivSelectAll,
      RecyclerView recycleView, View stateView, TextView tvDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.ivSelectAll = ivSelectAll;
    this.recycleView = recycleView;
    this.stateView = stateView;
    this.tvDelete = tvDelete;
  }

  @NonNull
  public static ActivityDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. attachToRoot true adds the inflated tree to it, while false only borrows
    // its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDownloadingBinding>inflateInternal(inflater, R.layout.activity_downloading, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the returned root is detached, so the caller must add it to a container.
    return ViewDataBinding.<ActivityDownloadingBinding>inflateInternal(inflater, R.layout.activity_downloading, null, false, component);
  }

  public static ActivityDownloadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDownloadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view should be the root of activity_downloading. The layout id tells the library which
    // binding to build, and the result is cast to this type.
    return (ActivityDownloadingBinding)bind(component, view, R.layout.activity_downloading);
  }
}
