/*
 * Holds nineteen view references for the login layout as public final fields and offers static
 * ways to obtain them. The inflate overloads build the view tree from R.layout.activity_login
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap a tree that is already
 * inflated; the forms without a component argument pass DataBindingUtil.getDefaultComponent(). The
 * protected constructor receives every view already located and cast by a subclass and stores each
 * in its field, so the fields never change after construction.
 */
package com.quanolio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quanolio.app.R;
import com.quanolio.app.widget.ClearEditText;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView btLogin;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final EditText etCode;

  /**
   * ClearEditText comes from the app's widget package; etInvite and etPhone use it, while etCode,
   * etMobile and etVerificationCode are plain EditText.
   */
  @NonNull
  public final ClearEditText etInvite;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llVerificationCode;

  @NonNull
  public final FrameLayout loginCard;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final FrameLayout sendCodeCard;

  @NonNull
  public final TextView sendCodeTv;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvXuke;

  @NonNull
  public final TextView tvYinsi;

  /**
   * Parameters are positional and several share a type, such as the eight TextViews, so a caller
   * that swaps two of them still compiles but fills the wrong fields.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btLogin, CheckBox checkBox, EditText etCode, ClearEditText etInvite, EditText etMobile, ClearEditText etPhone, EditText etVerificationCode, FrameLayout flBack, TextView ivBack, LinearLayout llAgreement, LinearLayout llVerificationCode, FrameLayout loginCard, TextView loginTv, FrameLayout sendCodeCard, TextView sendCodeTv, TextView tvAgreement, TextView tvSendCode, TextView tvXuke, TextView tvYinsi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLogin = btLogin;
    this.checkBox = checkBox;
    this.etCode = etCode;
    this.etInvite = etInvite;
    this.etMobile = etMobile;
    this.etPhone = etPhone;
    this.etVerificationCode = etVerificationCode;
    this.flBack = flBack;
    this.ivBack = ivBack;
    this.llAgreement = llAgreement;
    this.llVerificationCode = llVerificationCode;
    this.loginCard = loginCard;
    this.loginTv = loginTv;
    this.sendCodeCard = sendCodeCard;
    this.sendCodeTv = sendCodeTv;
    this.tvAgreement = tvAgreement;
    this.tvSendCode = tvSendCode;
    this.tvXuke = tvXuke;
    this.tvYinsi = tvYinsi;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with whatever DataBindingUtil holds as the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The library call returns a general ViewDataBinding for the given view and layout id, and it
    // is cast here to this type.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
