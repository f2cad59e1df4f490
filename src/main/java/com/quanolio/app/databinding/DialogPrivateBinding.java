/*
 * Exposes the rounded cancel button and the content and confirm labels of the dialog_private
 * layout, plus static factories for the binding. Inflate overloads create the tree from
 * R.layout.dialog_private, and bind overloads wrap a tree that already exists. The short overloads
 * forward DataBindingUtil.getDefaultComponent(). DialogPrivateBindingImpl extends this class and
 * hands over the three views through the protected constructor.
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

import com.calmeto.views.shape.RoundTextView;
import com.quanolio.app.R;

public abstract class DialogPrivateBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEnsure;

  /**
   * The parameter order is cancel, content, confirm. DialogPrivateBindingImpl passes its lookup
   * slots 2, 1 and 3 in that order so that each field gets the right view.
   */
  protected DialogPrivateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView tvCancel, TextView tvContent, TextView tvEnsure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvEnsure = tvEnsure;
  }

  @NonNull
  public static DialogPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPrivateBinding>inflateInternal(inflater, R.layout.dialog_private, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPrivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPrivateBinding>inflateInternal(inflater, R.layout.dialog_private, null, false, component);
  }

  public static DialogPrivateBinding bind(@NonNull View view) {
    // Forwards the default component, which is null unless one was installed through
    // DataBindingUtil.setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPrivateBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogPrivateBinding)bind(component, view, R.layout.dialog_private);
  }
}
