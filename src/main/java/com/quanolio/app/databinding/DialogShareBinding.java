/*
 * Declares the typed views of the dialog_share layout, eight LinearLayouts and a TextView, and the
 * static ways to obtain a binding for it. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). They pass through to overloads that call inflateInternal,
 * or the inherited bind, with R.layout.dialog_share. All nine view fields are final and are set
 * once by the protected constructor, which subclasses call with views taken from the inflated
 * tree.
 */
package com.quanolio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanolio.app.R;

public abstract class DialogShareBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llCreatePoster;

  @NonNull
  public final LinearLayout llHaibao;

  @NonNull
  public final LinearLayout llMiniSession;

  @NonNull
  public final LinearLayout llPosterTimeline;

  @NonNull
  public final LinearLayout llPyq;

  @NonNull
  public final LinearLayout llWeixin;

  @NonNull
  public final LinearLayout llXianjin;

  @NonNull
  public final LinearLayout llZl;

  @NonNull
  public final TextView tvCancel;

  /**
   * Parameters follow the field order above, llCreatePoster first and tvCancel last. Eight of them
   * share the LinearLayout type, so a subclass that passes views in another order binds them to
   * the wrong fields without any error.
   */
  protected DialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llCreatePoster, LinearLayout llHaibao, LinearLayout llMiniSession, LinearLayout llPosterTimeline, LinearLayout llPyq, LinearLayout llWeixin, LinearLayout llXianjin, LinearLayout llZl, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCreatePoster = llCreatePoster;
    this.llHaibao = llHaibao;
    this.llMiniSession = llMiniSession;
    this.llPosterTimeline = llPosterTimeline;
    this.llPyq = llPyq;
    this.llWeixin = llWeixin;
    this.llXianjin = llXianjin;
    this.llZl = llZl;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogShareBinding>inflateInternal(inflater, R.layout.dialog_share, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogShareBinding>inflateInternal(inflater, R.layout.dialog_share, null, false, component);
  }

  public static DialogShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from dialog_share, since the inherited bind is given that
    // layout id to build the binding.
    return (DialogShareBinding)bind(component, view, R.layout.dialog_share);
  }
}
