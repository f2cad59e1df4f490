/*
 * Holds typed references to the six views of the activity_download_episode layout and offers
 * static ways to obtain them. The inflate overloads run the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to an existing root through
 * ViewDataBinding.bind. The forms without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate, so each path ends in one of the two library
 * calls.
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
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.views.shape.RoundLinearLayout;
import com.calmeto.views.shape.RoundTextView;
import com.quanolio.app.R;

public abstract class ActivityDownloadEpisodeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RoundLinearLayout roundLinear;

  @NonNull
  public final RoundTextView tvAllDownload;

  @NonNull
  public final RoundTextView tvLookDownload;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvQuality;

  /**
   * The view parameters follow alphabetical field-name order. A subclass must pass its views in
   * exactly this sequence or each field receives the wrong view, and _localFieldCount goes
   * straight to the base class.
   */
  protected ActivityDownloadEpisodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycleView, RoundLinearLayout roundLinear, RoundTextView tvAllDownload,
      RoundTextView tvLookDownload, TextView tvNumber, TextView tvQuality) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
    this.roundLinear = roundLinear;
    this.tvAllDownload = tvAllDownload;
    this.tvLookDownload = tvLookDownload;
    this.tvNumber = tvNumber;
    this.tvQuality = tvQuality;
  }

  @NonNull
  public static ActivityDownloadEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. attachToRoot true adds the inflated tree to root, while false uses root
    // only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDownloadEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDownloadEpisodeBinding>inflateInternal(inflater, R.layout.activity_download_episode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDownloadEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDownloadEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is detached and has no parent layout
    // parameters; callers add it to a container themselves.
    return ViewDataBinding.<ActivityDownloadEpisodeBinding>inflateInternal(inflater, R.layout.activity_download_episode, null, false, component);
  }

  public static ActivityDownloadEpisodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDownloadEpisodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view is expected to be the root of activity_download_episode. The layout id is handed to the
    // library and the result is cast to this type.
    return (ActivityDownloadEpisodeBinding)bind(component, view, R.layout.activity_download_episode);
  }
}
