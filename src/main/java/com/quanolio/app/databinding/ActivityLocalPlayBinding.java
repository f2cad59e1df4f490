/*
 * Declares the two view fields of the local-play layout, an AliyunVodPlayerView and a DanmakuView,
 * and the static entry points that create or attach a binding for R.layout.activity_local_play.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and the
 * overloads without a component argument supply DataBindingUtil.getDefaultComponent(). bind
 * attaches to a view that is already inflated and casts the library's result to this type. The
 * fields are set once in the protected constructor, which a concrete subclass calls after locating
 * the views.
 */
package com.quanolio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.quanolio.app.R;
import master.flame.danmaku.ui.widget.DanmakuView;

public abstract class ActivityLocalPlayBinding extends ViewDataBinding {
  @NonNull
  public final AliyunVodPlayerView mAliyunVodPlayerView;

  @NonNull
  public final DanmakuView mDanmakuView;

  protected ActivityLocalPlayBinding(Object _bindingComponent, View _root, int _localFieldCount, AliyunVodPlayerView mAliyunVodPlayerView, DanmakuView mDanmakuView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mAliyunVodPlayerView = mAliyunVodPlayerView;
    this.mDanmakuView = mDanmakuView;
  }

  @NonNull
  public static ActivityLocalPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocalPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLocalPlayBinding>inflateInternal(inflater, R.layout.activity_local_play, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLocalPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocalPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned root is not yet part of any
    // view tree.
    return ViewDataBinding.<ActivityLocalPlayBinding>inflateInternal(inflater, R.layout.activity_local_play, null, false, component);
  }

  public static ActivityLocalPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocalPlayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLocalPlayBinding)bind(component, view, R.layout.activity_local_play);
  }
}
