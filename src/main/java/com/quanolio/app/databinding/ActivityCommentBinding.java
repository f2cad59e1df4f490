package com.quanolio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.calmeto.views.ptr.loadmore.widget.AutoLoadMoreRecyclerView;
import com.calmeto.views.shape.RoundLinearLayout;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.quanolio.app.R;

/**
 * Binding for activity_comment. It holds the user's own comment card (rating, text, time, delete),
 * the write-comment entry and the paged comment list.
 */
public abstract class ActivityCommentBinding extends ViewDataBinding {
  @NonNull
  public final PtrAutoLoadMoreLayout ptrLayout;

  @NonNull
  public final SimpleRatingBar rating;

  @NonNull
  public final AutoLoadMoreRecyclerView recycleView;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final RoundLinearLayout vgGoComment;

  @NonNull
  public final RoundLinearLayout vgMyComment;

  /**
   * The subclass passes the views in this exact parameter order. Swapping two RoundLinearLayout or
   * TextView arguments compiles but binds the wrong views.
   */
  protected ActivityCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PtrAutoLoadMoreLayout ptrLayout, SimpleRatingBar rating, AutoLoadMoreRecyclerView recycleView,
      TextView tvComment, TextView tvDelete, TextView tvTime, RoundLinearLayout vgGoComment,
      RoundLinearLayout vgMyComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ptrLayout = ptrLayout;
    this.rating = rating;
    this.recycleView = recycleView;
    this.tvComment = tvComment;
    this.tvDelete = tvDelete;
    this.tvTime = tvTime;
    this.vgGoComment = vgGoComment;
    this.vgMyComment = vgMyComment;
  }

  /**
   * Uses the default binding component. Pass attachToRoot as false when the caller adds the view
   * to root itself.
   */
  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object layout_bindingComponent) {
    return (ActivityCommentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_comment, root, attachToRoot, layout_bindingComponent);
  }

  /**
   * Inflates with no parent, so the layout params of the root come only from the XML.
   */
  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object layout_bindingComponent) {
    return (ActivityCommentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_comment, null, false, layout_bindingComponent);
  }

  /**
   * The view must be the root of activity_comment, or the cast fails.
   */
  @NonNull
  public static ActivityCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param view The root view of the inflated layout.
   * @param layout_bindingComponent The binding component to use; may be null.
   * @return The binding view.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityCommentBinding bind(@NonNull View view,
      @Nullable Object layout_bindingComponent) {
    return (ActivityCommentBinding)bind(layout_bindingComponent, view, R.layout.activity_comment);
  }
}
