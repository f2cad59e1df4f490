/*
 * Holds typed references to the fourteen views of the activity_downloaded layout and offers static
 * entry points that inflate the layout or attach to an existing root. Compared with the download
 * list item binding, it adds emptyView, progress, tvNumber and tvSpeed and has no tvName. All
 * inflate overloads end in ViewDataBinding.inflateInternal and all bind overloads end in
 * ViewDataBinding.bind, with the shorter forms supplying the default component first.
 */
package com.quanolio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmeto.views.RoundImageView;
import com.quanolio.app.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityDownloadedBinding extends ViewDataBinding {
  @NonNull
  public final TextView alivcBaseTvRightEdit;

  @NonNull
  public final LinearLayout alivcFlEditBottom;

  @NonNull
  public final TextView alivcTvAllSelected;

  @NonNull
  public final TextView alivcTvDelete;

  /**
   * Typed only as View, as is stateView, so callers that need a subclass method must cast.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivBaseTvRightEdit;

  @NonNull
  public final RoundImageView ivImage;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRecyclerView recycleView;

  @NonNull
  public final View stateView;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final LinearLayout vgDownloading;

  /**
   * The view parameters are in alphabetical order of field name. A subclass must pass its fourteen
   * views in this exact order, because each argument is assigned by position to the field of the
   * same name.
   */
  protected ActivityDownloadedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alivcBaseTvRightEdit, LinearLayout alivcFlEditBottom, TextView alivcTvAllSelected,
      TextView alivcTvDelete, View emptyView, AppCompatImageView ivBack, ImageView ivBaseTvRightEdit,
      RoundImageView ivImage, ProgressBar progress, SwipeRecyclerView recycleView, View stateView,
      TextView tvNumber, TextView tvSpeed, LinearLayout vgDownloading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alivcBaseTvRightEdit = alivcBaseTvRightEdit;
    this.alivcFlEditBottom = alivcFlEditBottom;
    this.alivcTvAllSelected = alivcTvAllSelected;
    this.alivcTvDelete = alivcTvDelete;
    this.emptyView = emptyView;
    this.ivBack = ivBack;
    this.ivBaseTvRightEdit = ivBaseTvRightEdit;
    this.ivImage = ivImage;
    this.progress = progress;
    this.recycleView = recycleView;
    this.stateView = stateView;
    this.tvNumber = tvNumber;
    this.tvSpeed = tvSpeed;
    this.vgDownloading = vgDownloading;
  }

  @NonNull
  public static ActivityDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. With attachToRoot false the tree stays detached and root only shapes the
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDownloadedBinding>inflateInternal(inflater, R.layout.activity_downloaded, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false returns a root view with no parent and no parent layout parameters.
    return ViewDataBinding.<ActivityDownloadedBinding>inflateInternal(inflater, R.layout.activity_downloaded, null, false, component);
  }

  public static ActivityDownloadedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDownloadedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view should be the root of activity_downloaded. The layout id selects the binding the
    // library builds, and the cast assumes it is this type.
    return (ActivityDownloadedBinding)bind(component, view, R.layout.activity_downloaded);
  }
}
