/*
 * Holds typed references to the eleven views of the activity_down_load_list_item layout and offers
 * static entry points that either inflate that layout or attach to a root that is already
 * inflated. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id,
 * and every bind overload ends in ViewDataBinding.bind. In both cases the data binding library
 * builds the concrete object, and the shorter overloads only supply
 * DataBindingUtil.getDefaultComponent() before delegating.
 */
package com.quanolio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmeto.views.RoundImageView;
import com.quanolio.app.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityDownLoadListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView alivcBaseTvRightEdit;

  @NonNull
  public final LinearLayout alivcFlEditBottom;

  @NonNull
  public final TextView alivcTvAllSelected;

  @NonNull
  public final TextView alivcTvDelete;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivBaseTvRightEdit;

  @NonNull
  public final RoundImageView ivImage;

  @NonNull
  public final SwipeRecyclerView recycleView;

  @NonNull
  public final View stateView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final LinearLayout vgDownloading;

  /**
   * The base class uses _localFieldCount to size its tracking of observable fields. The view
   * parameters are in alphabetical order of field name, not in layout order, so a subclass must
   * pass its views in exactly this sequence or fields get the wrong views.
   */
  protected ActivityDownLoadListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alivcBaseTvRightEdit, LinearLayout alivcFlEditBottom, TextView alivcTvAllSelected,
      TextView alivcTvDelete, AppCompatImageView ivBack, ImageView ivBaseTvRightEdit,
      RoundImageView ivImage, SwipeRecyclerView recycleView, View stateView, TextView tvName,
      LinearLayout vgDownloading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alivcBaseTvRightEdit = alivcBaseTvRightEdit;
    this.alivcFlEditBottom = alivcFlEditBottom;
    this.alivcTvAllSelected = alivcTvAllSelected;
    this.alivcTvDelete = alivcTvDelete;
    this.ivBack = ivBack;
    this.ivBaseTvRightEdit = ivBaseTvRightEdit;
    this.ivImage = ivImage;
    this.recycleView = recycleView;
    this.stateView = stateView;
    this.tvName = tvName;
    this.vgDownloading = vgDownloading;
  }

  @NonNull
  public static ActivityDownLoadListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. With attachToRoot true the inflated tree is added to root; with false,
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDownLoadListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is forwarded untouched. The non-deprecated overloads pass the default
    // component, which is null unless DataBindingUtil.setDefaultComponent has been called.
    return ViewDataBinding.<ActivityDownLoadListItemBinding>inflateInternal(inflater, R.layout.activity_down_load_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDownLoadListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDownLoadListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root view is detached and has no parent layout
    // parameters, so the caller must add it to a container itself.
    return ViewDataBinding.<ActivityDownLoadListItemBinding>inflateInternal(inflater, R.layout.activity_down_load_list_item, null, false, component);
  }

  public static ActivityDownLoadListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDownLoadListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view should be the root of activity_down_load_list_item. The layout id tells the library
    // which binding to build, and the cast assumes the result matches this type.
    return (ActivityDownLoadListItemBinding)bind(component, view, R.layout.activity_down_load_list_item);
  }
}
