/*
 * Binding for activity_player_download_list that declares no view fields; callers use getRoot() to
 * reach the inflated tree. The inflate overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one.
 * Those overloads call ViewDataBinding.inflateInternal with
 * R.layout.activity_player_download_list. The bind overloads follow the same pattern for a view
 * that has already been inflated.
 */
package com.quanolio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanolio.app.R;

public abstract class ActivityPlayerDownloadListBinding extends ViewDataBinding {
  /**
   * Stores nothing itself; the local field count goes straight to ViewDataBinding, and the Impl
   * passes 0.
   */
  protected ActivityPlayerDownloadListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityPlayerDownloadListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayerDownloadListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only to build layout params.
    return ViewDataBinding.<ActivityPlayerDownloadListBinding>inflateInternal(inflater, R.layout.activity_player_download_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlayerDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayerDownloadListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent the root has no parent layout params and stays detached until the caller
    // adds it.
    return ViewDataBinding.<ActivityPlayerDownloadListBinding>inflateInternal(inflater, R.layout.activity_player_download_list, null, false, component);
  }

  public static ActivityPlayerDownloadListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlayerDownloadListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_player_download_list tree.
    return (ActivityPlayerDownloadListBinding)bind(component, view, R.layout.activity_player_download_list);
  }
}
