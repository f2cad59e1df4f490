package com.quanolio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.quanolio.app.R;

/**
 * Binding for activity_all_comment. It exposes the author row with avatar, name, rating, pay
 * state, time, comment and reply, plus the list inside a NestedScrollView.
 */
public abstract class ActivityAllCommentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final SimpleRatingBar rating;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPayState;

  @NonNull
  public final TextView tvReplay;

  @NonNull
  public final TextView tvTime;

  /**
   * The subclass passes the views in this exact parameter order. Swapping two TextView arguments
   * compiles but binds the wrong views.
   */
  protected ActivityAllCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivAvatar, SimpleRatingBar rating, RecyclerView recycleView,
      NestedScrollView scrollView, TextView tvComment, TextView tvName, TextView tvPayState,
      TextView tvReplay, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.rating = rating;
    this.recycleView = recycleView;
    this.scrollView = scrollView;
    this.tvComment = tvComment;
    this.tvName = tvName;
    this.tvPayState = tvPayState;
    this.tvReplay = tvReplay;
    this.tvTime = tvTime;
  }

  /**
   * Uses the default binding component. Pass attachToRoot as false when the caller adds the view
   * to root itself.
   */
  @NonNull
  public static ActivityAllCommentBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityAllCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object layout_bindingComponent) {
    return (ActivityAllCommentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_all_comment, root, attachToRoot, layout_bindingComponent);
  }

  /**
   * Inflates with no parent, so the layout params of the root come only from the XML.
   */
  @NonNull
  public static ActivityAllCommentBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityAllCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object layout_bindingComponent) {
    return (ActivityAllCommentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_all_comment, null, false, layout_bindingComponent);
  }

  /**
   * The view must be the root of activity_all_comment, or the cast fails.
   */
  @NonNull
  public static ActivityAllCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param view The root view of the inflated layout.
   * @param layout_bindingComponent The binding component to use; may be null.
   * @return The binding view.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityAllCommentBinding bind(@NonNull View view,
      @Nullable Object layout_bindingComponent) {
    return (ActivityAllCommentBinding)bind(layout_bindingComponent, view, R.layout.activity_all_comment);
  }
}
