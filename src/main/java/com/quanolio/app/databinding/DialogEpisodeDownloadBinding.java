/*
 * Holds the three views of the dialog_episode_download layout, two plain labels and a rounded
 * cancel label, and offers static factories that create the binding. Inflate overloads build the
 * view tree from R.layout.dialog_episode_download, and bind overloads attach to a tree that
 * already exists. Overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent(), so every route reaches inflateInternal or the inherited
 * bind with that one layout id.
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

import com.calmeto.views.shape.RoundTextView;
import com.quanolio.app.R;

public abstract class DialogEpisodeDownloadBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBuy;

  /**
   * Unlike the other two labels, this one is typed as RoundTextView, so code using this field can
   * call that class's own methods without a cast.
   */
  @NonNull
  public final RoundTextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  protected DialogEpisodeDownloadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvBuy, RoundTextView tvCancel, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBuy = tvBuy;
    this.tvCancel = tvCancel;
    // The three views are stored exactly as passed, so a subclass has to supply them in the order
    // buy, cancel, title.
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogEpisodeDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEpisodeDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogEpisodeDownloadBinding>inflateInternal(inflater, R.layout.dialog_episode_download, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEpisodeDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEpisodeDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the root view comes back detached and without layout
    // parameters from a container.
    return ViewDataBinding.<DialogEpisodeDownloadBinding>inflateInternal(inflater, R.layout.dialog_episode_download, null, false, component);
  }

  public static DialogEpisodeDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEpisodeDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogEpisodeDownloadBinding)bind(component, view, R.layout.dialog_episode_download);
  }
}
