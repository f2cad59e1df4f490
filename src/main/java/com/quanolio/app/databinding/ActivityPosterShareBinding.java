/*
 * Exposes five views of the activity_poster_share layout as public final fields. ivBack is
 * declared as a TextView and ivPoster as an ImageView; llPosterSession, llPosterTimeline and
 * llSaveCamera are LinearLayouts. The inflate and bind overloads without a component add
 * DataBindingUtil.getDefaultComponent() and delegate to the overloads that take one. Those
 * overloads pass R.layout.activity_poster_share to the ViewDataBinding helpers. The class has no
 * variables, so callers work with the fields directly, for example attaching click listeners.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanolio.app.R;

public abstract class ActivityPosterShareBinding extends ViewDataBinding {
  @NonNull
  public final TextView ivBack;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final LinearLayout llPosterSession;

  @NonNull
  public final LinearLayout llPosterTimeline;

  @NonNull
  public final LinearLayout llSaveCamera;

  /**
   * The Impl fills these from slots 1 to 5 in the same order, so the field types must match the
   * view classes in the layout or the casts fail.
   */
  protected ActivityPosterShareBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView ivBack, ImageView ivPoster, LinearLayout llPosterSession, LinearLayout llPosterTimeline, LinearLayout llSaveCamera) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivPoster = ivPoster;
    this.llPosterSession = llPosterSession;
    this.llPosterTimeline = llPosterTimeline;
    this.llSaveCamera = llSaveCamera;
  }

  @NonNull
  public static ActivityPosterShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPosterShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout params.
    return ViewDataBinding.<ActivityPosterShareBinding>inflateInternal(inflater, R.layout.activity_poster_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPosterShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPosterShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root is returned detached; the caller must attach it.
    return ViewDataBinding.<ActivityPosterShareBinding>inflateInternal(inflater, R.layout.activity_poster_share, null, false, component);
  }

  public static ActivityPosterShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPosterShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_poster_share tree.
    return (ActivityPosterShareBinding)bind(component, view, R.layout.activity_poster_share);
  }
}
