/*
 * Holds typed references to the twenty views of the activity_for_screen layout, which mixes frame
 * and linear containers, image views, a RecyclerView, a SeekBar and several text views. Static
 * inflate overloads create the layout through ViewDataBinding.inflateInternal, and bind overloads
 * wrap an existing root through ViewDataBinding.bind. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate, so every path ends in one of these two
 * library calls with this layout id.
 */
package com.quanolio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quanolio.app.R;

public abstract class ActivityForScreenBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flPlayPause;

  @NonNull
  public final FrameLayout flScreenPlay;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFastForward;

  @NonNull
  public final ImageView ivFastRetreat;

  @NonNull
  public final ImageView ivLargeVolume;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivScreenExit;

  @NonNull
  public final ImageView ivScreenRefresh;

  @NonNull
  public final ImageView ivSearchState;

  @NonNull
  public final ImageView ivSmallVolume;

  @NonNull
  public final LinearLayout llSearchScreen;

  @NonNull
  public final RecyclerView rvForScreen;

  /**
   * Exposed as a plain SeekBar, so its listener, range and progress are set by whoever holds the
   * binding.
   */
  @NonNull
  public final SeekBar seekScreen;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvScreenName;

  @NonNull
  public final TextView tvScreenUnfind;

  @NonNull
  public final TextView tvSearchScreenState;

  @NonNull
  public final TextView tvWifiName;

  /**
   * The twenty view parameters run in alphabetical order of field name, from flPlayPause to
   * tvWifiName. A subclass must pass them in exactly this sequence, because each is stored by
   * position, and _localFieldCount goes to the base class unchanged.
   */
  protected ActivityForScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flPlayPause, FrameLayout flScreenPlay, ImageView ivClose,
      ImageView ivFastForward, ImageView ivFastRetreat, ImageView ivLargeVolume,
      ImageView ivPlayPause, ImageView ivScreenExit, ImageView ivScreenRefresh,
      ImageView ivSearchState, ImageView ivSmallVolume, LinearLayout llSearchScreen,
      RecyclerView rvForScreen, SeekBar seekScreen, TextView tvDuration, TextView tvPosition,
      TextView tvScreenName, TextView tvScreenUnfind, TextView tvSearchScreenState,
      TextView tvWifiName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flPlayPause = flPlayPause;
    this.flScreenPlay = flScreenPlay;
    this.ivClose = ivClose;
    this.ivFastForward = ivFastForward;
    this.ivFastRetreat = ivFastRetreat;
    this.ivLargeVolume = ivLargeVolume;
    this.ivPlayPause = ivPlayPause;
    this.ivScreenExit = ivScreenExit;
    this.ivScreenRefresh = ivScreenRefresh;
    this.ivSearchState = ivSearchState;
    this.ivSmallVolume = ivSmallVolume;
    this.llSearchScreen = llSearchScreen;
    this.rvForScreen = rvForScreen;
    this.seekScreen = seekScreen;
    this.tvDuration = tvDuration;
    this.tvPosition = tvPosition;
    this.tvScreenName = tvScreenName;
    this.tvScreenUnfind = tvScreenUnfind;
    this.tvSearchScreenState = tvSearchScreenState;
    this.tvWifiName = tvWifiName;
  }

  @NonNull
  public static ActivityForScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. With attachToRoot true the tree is added to root; with false, root only
    // provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component is forwarded untouched. The default passed by the shorter overload is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return ViewDataBinding.<ActivityForScreenBinding>inflateInternal(inflater, R.layout.activity_for_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached root view without parent layout parameters.
    return ViewDataBinding.<ActivityForScreenBinding>inflateInternal(inflater, R.layout.activity_for_screen, null, false, component);
  }

  public static ActivityForScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForScreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view should be the root of activity_for_screen. The layout id picks the binding the library
    // builds, and the cast assumes it matches this type.
    return (ActivityForScreenBinding)bind(component, view, R.layout.activity_for_screen);
  }
}
