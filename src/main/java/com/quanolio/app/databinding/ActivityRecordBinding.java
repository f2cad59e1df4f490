/*
 * Holds typed references to the five views of the activity_record layout and offers static
 * factories that either inflate that layout or attach to an already inflated root. Every inflate
 * and bind overload without a component argument looks up the default binding component and
 * forwards to its deprecated twin. Those twins pass R.layout.activity_record to the data binding
 * runtime, so all paths end in the same two runtime calls.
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

import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.calmeto.views.ptr.loadmore.widget.AutoLoadMoreRecyclerView;
import com.quanolio.app.R;
import com.quanolio.app.widget.NavTitleBar;

public abstract class ActivityRecordBinding extends ViewDataBinding {
  @NonNull
  public final NavTitleBar navTitle;

  @NonNull
  public final PtrAutoLoadMoreLayout ptrLayout;

  @NonNull
  public final AutoLoadMoreRecyclerView recycleView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final LinearLayout vgEmpty;

  /**
   * Fields are final and set once here. The concrete subclass supplies each view by casting the
   * entry the runtime found for that view's id, and the field count tells the base class how many
   * observable local fields to track.
   */
  protected ActivityRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, NavTitleBar navTitle, PtrAutoLoadMoreLayout ptrLayout, AutoLoadMoreRecyclerView recycleView, TextView tvDelete, LinearLayout vgEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navTitle = navTitle;
    this.ptrLayout = ptrLayout;
    this.recycleView = recycleView;
    this.tvDelete = tvDelete;
    this.vgEmpty = vgEmpty;
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRecordBinding>inflateInternal(inflater, R.layout.activity_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so any layout parameters on the top view are
    // not resolved against a parent until the caller adds it somewhere.
    return ViewDataBinding.<ActivityRecordBinding>inflateInternal(inflater, R.layout.activity_record, null, false, component);
  }

  public static ActivityRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_record hierarchy; the runtime's result is cast to
    // this type.
    return (ActivityRecordBinding)bind(component, view, R.layout.activity_record);
  }
}
