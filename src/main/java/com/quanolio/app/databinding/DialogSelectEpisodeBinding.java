/*
 * Wraps the single list of the dialog_select_episode layout and the static factories that create
 * that binding. Inflate overloads build the tree from R.layout.dialog_select_episode, and bind
 * overloads attach to a root that already exists. Overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent(), so all paths converge on inflateInternal or the inherited
 * bind.
 */
package com.quanolio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quanolio.app.R;

public abstract class DialogSelectEpisodeBinding extends ViewDataBinding {
  /**
   * The only view exposed as a field; any other view in the tree has to be reached through
   * getRoot().
   */
  @NonNull
  public final RecyclerView recycleView;

  protected DialogSelectEpisodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
  }

  @NonNull
  public static DialogSelectEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSelectEpisodeBinding>inflateInternal(inflater, R.layout.dialog_select_episode, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller decides where to attach the returned root, for
    // example as a dialog's content view.
    return ViewDataBinding.<DialogSelectEpisodeBinding>inflateInternal(inflater, R.layout.dialog_select_episode, null, false, component);
  }

  public static DialogSelectEpisodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectEpisodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for view, cast to this type; view should be the root inflated from
    // dialog_select_episode.
    return (DialogSelectEpisodeBinding)bind(component, view, R.layout.dialog_select_episode);
  }
}
