/*
 * Gives typed access to the banner, three RecyclerViews and the state view of the fragment_home
 * layout, and static ways to inflate that layout or bind an existing view. Each inflate overload
 * ends in inflateInternal with R.layout.fragment_home. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The bind overloads use the inherited bind with the same
 * layout id and cast the result. The five view fields are final and set only by the constructor,
 * which the concrete subclass calls after finding the views.
 */
package com.quanolio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.views.banner.BannerView;
import com.quanolio.app.R;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final BannerView banner;

  @NonNull
  public final RecyclerView recycleViewModule;

  @NonNull
  public final RecyclerView recycleViewProgram;

  @NonNull
  public final RecyclerView recycleViewTheater;

  /**
   * Typed as plain View, so callers cast it if they need a narrower type.
   */
  @NonNull
  public final View stateView;

  /**
   * Assigns the five views in the order they are given. The subclass passes them in this parameter
   * order, not in layout order.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, BannerView banner, RecyclerView recycleViewModule, RecyclerView recycleViewProgram, RecyclerView recycleViewTheater, View stateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.recycleViewModule = recycleViewModule;
    this.recycleViewProgram = recycleViewProgram;
    this.recycleViewTheater = recycleViewTheater;
    this.stateView = stateView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component so this overload shares the four-argument path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot straight to inflation. The return type comes from the type
    // argument.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null root with attachToRoot false leaves the inflated view detached.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this view was made for fragment_home.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
