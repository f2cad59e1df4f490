/*
 * Provides the cancel, man and women labels of the dialog_select_gender layout and static
 * factories for the binding. Inflate overloads create the tree from R.layout.dialog_select_gender,
 * and bind overloads wrap a tree that already exists. Overloads without a component argument
 * forward DataBindingUtil.getDefaultComponent(), so inflateInternal and the inherited bind are the
 * only places that use the layout id.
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

public abstract class DialogSelectGenderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMan;

  @NonNull
  public final TextView tvWomen;

  /**
   * The constructor takes the labels in the order cancel, man, women and stores them unchanged, so
   * a subclass must pass them in exactly that order.
   */
  protected DialogSelectGenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvMan, TextView tvWomen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvMan = tvMan;
    this.tvWomen = tvWomen;
  }

  @NonNull
  public static DialogSelectGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate: with false, root only provides
    // layout parameters.
    return ViewDataBinding.<DialogSelectGenderBinding>inflateInternal(inflater, R.layout.dialog_select_gender, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSelectGenderBinding>inflateInternal(inflater, R.layout.dialog_select_gender, null, false, component);
  }

  public static DialogSelectGenderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectGenderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a dialog_select_gender tree, because the layout id
    // picks the binding that is built.
    return (DialogSelectGenderBinding)bind(component, view, R.layout.dialog_select_gender);
  }
}
