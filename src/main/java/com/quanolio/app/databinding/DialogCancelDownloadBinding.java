/*
 * Provides typed access to the three text views of the dialog_cancel_download layout and static
 * factories that inflate that layout or bind to an existing root. Factories without a component
 * fetch the default component and delegate to the deprecated ones, which pass
 * R.layout.dialog_cancel_download to the data binding runtime.
 */
package com.quanolio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanolio.app.R;

public abstract class DialogCancelDownloadBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvEnsure;

  /**
   * The three views are stored once and never replaced, so each binding stays tied to the
   * hierarchy it was created from.
   */
  protected DialogCancelDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvContent, TextView tvContinue, TextView tvEnsure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvContinue = tvContinue;
    this.tvEnsure = tvEnsure;
  }

  @NonNull
  public static DialogCancelDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCancelDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns the concrete binding the runtime creates for this layout, typed as this abstract
    // class.
    return ViewDataBinding.<DialogCancelDownloadBinding>inflateInternal(inflater, R.layout.dialog_cancel_download, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCancelDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCancelDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogCancelDownloadBinding>inflateInternal(inflater, R.layout.dialog_cancel_download, null, false, component);
  }

  public static DialogCancelDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCancelDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the runtime's binding for this view; the view must be the root of a
    // dialog_cancel_download hierarchy.
    return (DialogCancelDownloadBinding)bind(component, view, R.layout.dialog_cancel_download);
  }
}
