package com.quanolio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.calmeto.views.ptr.loadmore.widget.AutoLoadMoreRecyclerView;
import com.quanolio.app.R;

/**
 * Binding for activity_bill. It exposes the pull-to-refresh layout, its auto-load-more list and
 * the empty-state container, vgEmpty.
 */
public abstract class ActivityBillBinding extends ViewDataBinding {
  @NonNull
  public final PtrAutoLoadMoreLayout ptrLayout;

  @NonNull
  public final AutoLoadMoreRecyclerView recycleView;

  @NonNull
  public final LinearLayout vgEmpty;

  /**
   * Each view is taken from the slot that mapBindings gives its id. The subclass decides which
   * slot holds which view.
   */
  protected ActivityBillBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PtrAutoLoadMoreLayout ptrLayout, AutoLoadMoreRecyclerView recycleView,
      LinearLayout vgEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ptrLayout = ptrLayout;
    this.recycleView = recycleView;
    this.vgEmpty = vgEmpty;
  }

  /**
   * Uses the default binding component. Pass attachToRoot as false when the caller adds the view
   * to root itself.
   */
  @NonNull
  public static ActivityBillBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object layout_bindingComponent) {
    return (ActivityBillBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_bill, root, attachToRoot, layout_bindingComponent);
  }

  /**
   * Inflates with no parent, so the layout params of the root come only from the XML.
   */
  @NonNull
  public static ActivityBillBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object layout_bindingComponent) {
    return (ActivityBillBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_bill, null, false, layout_bindingComponent);
  }

  /**
   * The view must be the root of activity_bill, or the cast fails.
   */
  @NonNull
  public static ActivityBillBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param view The root view of the inflated layout.
   * @param layout_bindingComponent The binding component to use; may be null.
   * @return The binding view.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityBillBinding bind(@NonNull View view,
      @Nullable Object layout_bindingComponent) {
    return (ActivityBillBinding)bind(layout_bindingComponent, view, R.layout.activity_bill);
  }
}
