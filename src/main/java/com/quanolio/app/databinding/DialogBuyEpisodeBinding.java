/*
 * Exposes the close icon, recycler view, amount text and buy text of the dialog_buy_episode
 * layout, and supplies static factories that inflate that layout or bind to an existing root. Each
 * overload without a component looks up the default component and calls its deprecated
 * counterpart. Those counterparts pass R.layout.dialog_buy_episode to the data binding runtime.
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
import androidx.recyclerview.widget.RecyclerView;

import com.quanolio.app.R;

public abstract class DialogBuyEpisodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBuy;

  /**
   * Each view is assigned once; recycleView is only the view, and any adapter or layout manager
   * must be set by whoever uses this binding.
   */
  protected DialogBuyEpisodeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, RecyclerView recycleView, TextView tvAmount, TextView tvBuy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.recycleView = recycleView;
    this.tvAmount = tvAmount;
    this.tvBuy = tvBuy;
  }

  @NonNull
  public static DialogBuyEpisodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, which is null unless one was installed
    // with setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBuyEpisodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBuyEpisodeBinding>inflateInternal(inflater, R.layout.dialog_buy_episode, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBuyEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBuyEpisodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogBuyEpisodeBinding>inflateInternal(inflater, R.layout.dialog_buy_episode, null, false, component);
  }

  public static DialogBuyEpisodeBinding bind(@NonNull View view) {
    // The view must be the root of a dialog_buy_episode hierarchy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBuyEpisodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogBuyEpisodeBinding)bind(component, view, R.layout.dialog_buy_episode);
  }
}
