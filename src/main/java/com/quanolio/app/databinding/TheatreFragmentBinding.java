/*
 * Binds the theatre_fragment layout, which exposes no views and no variables, and offers static
 * ways to inflate that layout or wrap an existing view. Each inflate overload ends in
 * inflateInternal with R.layout.theatre_fragment. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The bind overloads cast the inherited bind result to this
 * type.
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

public abstract class TheatreFragmentBinding extends ViewDataBinding {
  /**
   * Only forwards to the base class. There are no view fields to set.
   */
  protected TheatreFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TheatreFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component so that every caller shares one path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TheatreFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot to inflation. The type argument gives the return type.
    return ViewDataBinding.<TheatreFragmentBinding>inflateInternal(inflater, R.layout.theatre_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TheatreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TheatreFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root is not attached anywhere.
    return ViewDataBinding.<TheatreFragmentBinding>inflateInternal(inflater, R.layout.theatre_fragment, null, false, component);
  }

  public static TheatreFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TheatreFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes this view's binding belongs to theatre_fragment.
    return (TheatreFragmentBinding)bind(component, view, R.layout.theatre_fragment);
  }
}
