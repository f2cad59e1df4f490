/*
 * Gives typed access to the text entry field and the send button of the dialog_input_text layout,
 * together with static factories for the binding. Inflate overloads build that layout from
 * R.layout.dialog_input_text, and bind overloads wrap a root that is already inflated. The
 * overloads without a component argument forward DataBindingUtil.getDefaultComponent(), so every
 * path ends in inflateInternal or the inherited bind.
 */
package com.quanolio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmeto.views.shape.RoundTextView;
import com.quanolio.app.R;

public abstract class DialogInputTextBinding extends ViewDataBinding {
  /**
   * Typed as AppCompatEditText, so callers read the typed text through getText(), which returns an
   * Editable that may be null.
   */
  @NonNull
  public final AppCompatEditText etContent;

  /**
   * A RoundTextView rather than a plain TextView, so the methods of that class are reachable on
   * this field without a cast.
   */
  @NonNull
  public final RoundTextView tvSend;

  protected DialogInputTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etContent, RoundTextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.tvSend = tvSend;
  }

  @NonNull
  public static DialogInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogInputTextBinding>inflateInternal(inflater, R.layout.dialog_input_text, root, attachToRoot, component);
  }

  @NonNull
  public static DialogInputTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is attached to no container and has no layout
    // parameters from one.
    return ViewDataBinding.<DialogInputTextBinding>inflateInternal(inflater, R.layout.dialog_input_text, null, false, component);
  }

  public static DialogInputTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInputTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogInputTextBinding)bind(component, view, R.layout.dialog_input_text);
  }
}
