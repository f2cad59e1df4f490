/*
 * Gives typed access to the two TextViews of the dialog_update layout, and static ways to inflate
 * that layout or wrap a view that is already inflated. Each inflate overload ends in
 * inflateInternal with R.layout.dialog_update. Overloads called without a component pass
 * DataBindingUtil.getDefaultComponent(). The bind overloads go through the inherited bind with the
 * same layout id and cast the result. The concrete subclass looks up the views and passes them to
 * the constructor.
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

public abstract class DialogUpdateBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnEnsure;

  @NonNull
  public final TextView ivClose;

  /**
   * Keeps the views handed in by the subclass and passes _localFieldCount to the base class
   * unchanged.
   */
  protected DialogUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnEnsure, TextView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEnsure = btnEnsure;
    this.ivClose = ivClose;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default binding component so that every caller reaches the same four-argument
    // path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type, so no cast is needed here.
    return ViewDataBinding.<DialogUpdateBinding>inflateInternal(inflater, R.layout.dialog_update, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the inflated root is not added to any view
    // group.
    return ViewDataBinding.<DialogUpdateBinding>inflateInternal(inflater, R.layout.dialog_update, null, false, component);
  }

  public static DialogUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this view belongs to dialog_update.
    return (DialogUpdateBinding)bind(component, view, R.layout.dialog_update);
  }
}
