/*
 * Holds typed references to the close icon and four text views of the dialog_buy_dialog layout,
 * and provides static factories that inflate that layout or bind to its existing root. Overloads
 * without a component use the default component and forward to the deprecated ones, which hand
 * R.layout.dialog_buy_dialog to the data binding runtime.
 */
package com.quanolio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanolio.app.R;

public abstract class DialogBuyDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters arrive in alphabetical field order, ivClose first and tvTitle last, regardless of
   * where each view sits in the layout.
   */
  protected DialogBuyDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, TextView tvAmount, TextView tvBuy, TextView tvTips, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvAmount = tvAmount;
    this.tvBuy = tvBuy;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogBuyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBuyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBuyDialogBinding>inflateInternal(inflater, R.layout.dialog_buy_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBuyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBuyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Creates a hierarchy with no parent; the caller must add getRoot() to a window or parent
    // before it is shown.
    return ViewDataBinding.<DialogBuyDialogBinding>inflateInternal(inflater, R.layout.dialog_buy_dialog, null, false, component);
  }

  public static DialogBuyDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBuyDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires the root view of a dialog_buy_dialog hierarchy; the runtime's binding is cast to
    // this type.
    return (DialogBuyDialogBinding)bind(component, view, R.layout.dialog_buy_dialog);
  }
}
