/*
 * Gives typed access to the three TextViews of the include_main_bottom_tab layout, and static ways
 * to inflate it or bind an existing view. Each inflate overload ends in inflateInternal with
 * R.layout.include_main_bottom_tab. Calls without a component use
 * DataBindingUtil.getDefaultComponent(). The bind overloads cast the inherited bind result. The
 * concrete subclass finds the three views and passes them to the constructor in parameter order.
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

public abstract class IncludeMainBottomTabBinding extends ViewDataBinding {
  @NonNull
  public final TextView ivDownload;

  @NonNull
  public final TextView ivHome;

  @NonNull
  public final TextView ivMine;

  /**
   * Assigns ivDownload, ivHome and ivMine from the matching parameters. The subclass passes them
   * in this order, not in layout order.
   */
  protected IncludeMainBottomTabBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView ivDownload, TextView ivHome, TextView ivMine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDownload = ivDownload;
    this.ivHome = ivHome;
    this.ivMine = ivMine;
  }

  @NonNull
  public static IncludeMainBottomTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component so this overload shares the four-argument path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeMainBottomTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot straight through. The type argument fixes the return type.
    return ViewDataBinding.<IncludeMainBottomTabBinding>inflateInternal(inflater, R.layout.include_main_bottom_tab, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeMainBottomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeMainBottomTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent view, so the result is not attached.
    return ViewDataBinding.<IncludeMainBottomTabBinding>inflateInternal(inflater, R.layout.include_main_bottom_tab, null, false, component);
  }

  public static IncludeMainBottomTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeMainBottomTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's binding was made for include_main_bottom_tab.
    return (IncludeMainBottomTabBinding)bind(component, view, R.layout.include_main_bottom_tab);
  }
}
