package com.quanolio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.quanolio.app.R;

/**
 * Binding for activity_connect_us. It holds a SubsamplingScaleImageView, which loads large images
 * in tiles, and a back button.
 */
public abstract class ActivityConnectUsBinding extends ViewDataBinding {
  @NonNull
  public final SubsamplingScaleImageView imageView;

  @NonNull
  public final ImageView ivBack;

  /**
   * The image view and the back ImageView must arrive in this order from the subclass.
   */
  protected ActivityConnectUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SubsamplingScaleImageView imageView, ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.ivBack = ivBack;
  }

  /**
   * Uses the default binding component. Pass attachToRoot as false when the caller adds the view
   * to root itself.
   */
  @NonNull
  public static ActivityConnectUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param inflater The LayoutInflater used to inflate the view.
   * @param root The parent view that this binding should be attached to. This view may be null.
   * @param attachToRoot Whether the binding inflater will attach the inflated view to the view parent.
   * @param layout_bindingComponent The binding component to use; may be null.
   * @return The binding view.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  public static ActivityConnectUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object layout_bindingComponent) {
    return (ActivityConnectUsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_connect_us, root, attachToRoot, layout_bindingComponent);
  }

  /**
   * Inflates with no parent, so the layout params of the root come only from the XML.
   */
  @NonNull
  public static ActivityConnectUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param inflater The LayoutInflater used to inflate the view.
   * @param layout_bindingComponent The binding component to use; may be null.
   * @return The binding view.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  public static ActivityConnectUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object layout_bindingComponent) {
    return (ActivityConnectUsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_connect_us, null, false, layout_bindingComponent);
  }

  /**
   * The view must be the root of activity_connect_us, or the cast fails.
   */
  @NonNull
  public static ActivityConnectUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param view The root view of the inflated layout.
   * @param layout_bindingComponent The binding component to use; may be null.
   * @return The binding view.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityConnectUsBinding bind(@NonNull View view,
      @Nullable Object layout_bindingComponent) {
    return (ActivityConnectUsBinding)bind(layout_bindingComponent, view, R.layout.activity_connect_us);
  }
}
