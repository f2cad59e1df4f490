/*
 * Exposes the four views of the activity_my_comment layout as public final fields: an
 * AppCompatEditText, a NavTitleBar, a SimpleRatingBar and a TextView. The inflate and bind
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and
 * delegate to the versions that take one. Those versions call ViewDataBinding.inflateInternal or
 * bind with R.layout.activity_my_comment. Callers read etContent, rating and the other fields
 * directly after inflation; the class holds no bound variables.
 */
package com.quanolio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.quanolio.app.R;
import com.quanolio.app.widget.NavTitleBar;

public abstract class ActivityMyCommentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final NavTitleBar navTitle;

  @NonNull
  public final SimpleRatingBar rating;

  @NonNull
  public final TextView tvSend;

  /**
   * The parameter order here is not the slot order: the Impl passes slot 3 as etContent, 1 as
   * navTitle, 2 as rating and 4 as tvSend.
   */
  protected ActivityMyCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText etContent, NavTitleBar navTitle, SimpleRatingBar rating, TextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.navTitle = navTitle;
    this.rating = rating;
    this.tvSend = tvSend;
  }

  @NonNull
  public static ActivityMyCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyCommentBinding>inflateInternal(inflater, R.layout.activity_my_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and the caller must place it, for
    // example with setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyCommentBinding>inflateInternal(inflater, R.layout.activity_my_comment, null, false, component);
  }

  public static ActivityMyCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_my_comment tree.
    return (ActivityMyCommentBinding)bind(component, view, R.layout.activity_my_comment);
  }
}
