/*
 * Exposes thirteen views of the fragment_download layout: five TextView labels, two LinearLayout
 * groups, two Views typed only as View, an ImageView, a RoundImageView, a ProgressBar and a
 * SwipeRecyclerView list. Static factories either inflate R.layout.fragment_download or wrap a
 * root that already exists. The overloads that omit the component argument forward
 * DataBindingUtil.getDefaultComponent(), so every route ends in inflateInternal or the inherited
 * bind with that layout id.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmeto.views.RoundImageView;
import com.quanolio.app.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class FragmentDownloadBinding extends ViewDataBinding {
  @NonNull
  public final TextView alivcBaseTvRightEdit;

  @NonNull
  public final LinearLayout alivcFlEditBottom;

  @NonNull
  public final TextView alivcTvAllSelected;

  @NonNull
  public final TextView alivcTvDelete;

  /**
   * Typed only as View, so the layout may place any widget here, but without a cast callers can
   * use only View methods such as setVisibility.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final ImageView ivBaseTvRightEdit;

  @NonNull
  public final RoundImageView ivImage;

  @NonNull
  public final ProgressBar progress;

  /**
   * A SwipeRecyclerView from the yanzhenjie library rather than a plain RecyclerView, so that
   * library's own methods are reachable on this field without a cast.
   */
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
   * The thirteen view arguments follow the alphabetical order of the fields. A subclass that
   * swapped two of the same type, for example tvNumber and tvSpeed, would still compile and would
   * silently exchange the two labels.
   */
  protected FragmentDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alivcBaseTvRightEdit, LinearLayout alivcFlEditBottom, TextView alivcTvAllSelected,
      TextView alivcTvDelete, View emptyView, ImageView ivBaseTvRightEdit, RoundImageView ivImage,
      ProgressBar progress, SwipeRecyclerView recycleView, View stateView, TextView tvNumber,
      TextView tvSpeed, LinearLayout vgDownloading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alivcBaseTvRightEdit = alivcBaseTvRightEdit;
    this.alivcFlEditBottom = alivcFlEditBottom;
    this.alivcTvAllSelected = alivcTvAllSelected;
    this.alivcTvDelete = alivcTvDelete;
    this.emptyView = emptyView;
    this.ivBaseTvRightEdit = ivBaseTvRightEdit;
    this.ivImage = ivImage;
    this.progress = progress;
    this.recycleView = recycleView;
    this.stateView = stateView;
    this.tvNumber = tvNumber;
    this.tvSpeed = tvSpeed;
    // All thirteen fields are final and set only here, so a view in the layout cannot be swapped
    // for another after the binding is built.
    this.vgDownloading = vgDownloading;
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDownloadBinding>inflateInternal(inflater, R.layout.fragment_download, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root comes back detached. The three-argument overload with
    // a container and false also applies that container's layout parameters.
    return ViewDataBinding.<FragmentDownloadBinding>inflateInternal(inflater, R.layout.fragment_download, null, false, component);
  }

  public static FragmentDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a fragment_download tree, because the library
    // chooses the binding from the layout id.
    return (FragmentDownloadBinding)bind(component, view, R.layout.fragment_download);
  }
}
