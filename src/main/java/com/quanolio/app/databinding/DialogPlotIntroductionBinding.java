/*
 * Holds the list and the detail label of the dialog_plot_introduction layout and offers static
 * factories that create the binding. Inflation goes through R.layout.dialog_plot_introduction,
 * while binding wraps a root that already exists. The overloads that omit the component argument
 * pass DataBindingUtil.getDefaultComponent() and delegate, so inflateInternal and the inherited
 * bind are the only places that use the layout id.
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

import com.quanolio.app.R;

public abstract class DialogPlotIntroductionBinding extends ViewDataBinding {
  /**
   * Named recycleView here but recyclerview in DialogDownloadBinding, so code that handles both
   * bindings must use each class's own field name.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvDetail;

  protected DialogPlotIntroductionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recycleView, TextView tvDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
    this.tvDetail = tvDetail;
  }

  @NonNull
  public static DialogPlotIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root at once; that happens only when
    // root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPlotIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPlotIntroductionBinding>inflateInternal(inflater, R.layout.dialog_plot_introduction, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPlotIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPlotIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPlotIntroductionBinding>inflateInternal(inflater, R.layout.dialog_plot_introduction, null, false, component);
  }

  public static DialogPlotIntroductionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPlotIntroductionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of a dialog_plot_introduction tree; the layout id
    // selects the binding the library returns.
    return (DialogPlotIntroductionBinding)bind(component, view, R.layout.dialog_plot_introduction);
  }
}
