package com.quanolio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanolio.app.R;
import com.quanolio.app.widget.NavTitleBar;

/**
 * Binding for activity_agreement. The typed view fields are filled once by the subclass
 * constructor and never change after that.
 */
public abstract class ActivityAgreementBinding extends ViewDataBinding {
  @NonNull
  public final NavTitleBar navTitle;

  @NonNull
  public final TextView tvContent;

  /**
   * The root view and the local field count pass straight to ViewDataBinding. Each view argument
   * must already be the view with the matching id.
   */
  protected ActivityAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavTitleBar navTitle, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navTitle = navTitle;
    this.tvContent = tvContent;
  }

  /**
   * Uses the default binding component. Pass attachToRoot as false when the caller adds the view
   * to root itself.
   */
  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object layout_bindingComponent) {
    return (ActivityAgreementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_agreement, root, attachToRoot, layout_bindingComponent);
  }

  /**
   * Inflates without a parent, so the layout params of the root come only from the XML.
   */
  @NonNull
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object layout_bindingComponent) {
    return (ActivityAgreementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_agreement, null, false, layout_bindingComponent);
  }

  /**
   * Binds a view that was already inflated. The view must be the root of activity_agreement, or
   * the cast fails.
   */
  @NonNull
  public static ActivityAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param view The root view of the inflated layout.
   * @param layout_bindingComponent The binding component to use; may be null.
   * @return The binding view.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityAgreementBinding bind(@NonNull View view,
      @Nullable Object layout_bindingComponent) {
    return (ActivityAgreementBinding)bind(layout_bindingComponent, view, R.layout.activity_agreement);
  }
}
