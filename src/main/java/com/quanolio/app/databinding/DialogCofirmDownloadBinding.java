/*
 * Declares the typed view fields for the dialog_cofirm_download layout and the static entry points
 * that produce a binding for it. Every inflate overload ends in inflateInternal with that layout
 * id. Both bind overloads hand the view and that id to the inherited bind. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). Subclasses fill the three final
 * TextView fields once, through the protected constructor.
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

public abstract class DialogCofirmDownloadBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEnsure;

  /**
   * Parameter order is tvCancel, tvContent, tvEnsure, and a subclass must follow it when passing
   * views from its slot array. _localFieldCount is forwarded unchanged to ViewDataBinding.
   */
  protected DialogCofirmDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCancel, TextView tvContent, TextView tvEnsure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvEnsure = tvEnsure;
  }

  @NonNull
  public static DialogCofirmDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCofirmDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCofirmDownloadBinding>inflateInternal(inflater, R.layout.dialog_cofirm_download, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCofirmDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCofirmDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the view is inflated with attachToRoot false, so the caller must add the
    // returned root to a container itself.
    return ViewDataBinding.<DialogCofirmDownloadBinding>inflateInternal(inflater, R.layout.dialog_cofirm_download, null, false, component);
  }

  public static DialogCofirmDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCofirmDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCofirmDownloadBinding)bind(component, view, R.layout.dialog_cofirm_download);
  }
}
