/*
 * Gives typed access to the nineteen views of the activity_video_play layout. These cover the
 * player, the buy and replay controls, the episode and related-video lists, a watermark, and the
 * comment, download and share containers. The protected constructor receives the views in a fixed
 * order by position and assigns each final field once. Static inflate and bind helpers fill in
 * DataBindingUtil's default component where none is given. They pass activity_video_play's layout
 * id to ViewDataBinding's inflateInternal or bind, which produce the concrete binding.
 */
package com.quanolio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.calmeto.views.shape.RoundLinearLayout;
import com.quanolio.app.R;

public abstract class ActivityVideoPlayBinding extends ViewDataBinding {
        @NonNull
        public final AppCompatButton btnBuy;
        @NonNull
        public final AliyunVodPlayerView detailPlayer;
        @NonNull
        public final FrameLayout flBuy;
        @NonNull
        public final AppCompatImageView ivBack;
        @NonNull
        public final AppCompatImageView ivImage;
        @NonNull
        public final AppCompatImageView ivWatermark;
        @NonNull
        public final LinearLayout llReplay;
        @NonNull
        public final RelativeLayout rlTheater;
        @NonNull
        public final RecyclerView rvEpisode;
        @NonNull
        public final RecyclerView rvRelatedVideo;
        /**
         * Declared as a plain View, so callers can use only View methods on it unless they cast.
         */
        @NonNull
        public final View stateView;
        /**
         * Despite the tv prefix, this field, tvDownload and tvShare are RoundLinearLayout
         * containers, not text views.
         */
        @NonNull
        public final RoundLinearLayout tvComment;
        @NonNull
        public final RoundLinearLayout tvDownload;
        @NonNull
        public final TextView tvIntroduction;
        @NonNull
        public final TextView tvPlayViewBuy;
        @NonNull
        public final TextView tvSelectEpisode;
        @NonNull
        public final RoundLinearLayout tvShare;
        @NonNull
        public final TextView tvTheaterName;
        @NonNull
        public final TextView tvVideoName;

/**
 * Parameters match the field list in the same order; the views come already found in the inflated
 * layout, and several share a type, so positions must not be swapped.
 */
protected ActivityVideoPlayBinding(Object _bindingComponent,View _root,int _localFieldCount,AppCompatButton btnBuy,AliyunVodPlayerView detailPlayer,FrameLayout flBuy,AppCompatImageView ivBack,AppCompatImageView ivImage,AppCompatImageView ivWatermark,LinearLayout llReplay,RelativeLayout rlTheater,RecyclerView rvEpisode,RecyclerView rvRelatedVideo,View stateView,RoundLinearLayout tvComment,RoundLinearLayout tvDownload,TextView tvIntroduction,TextView tvPlayViewBuy,TextView tvSelectEpisode,RoundLinearLayout tvShare,TextView tvTheaterName,TextView tvVideoName){super(_bindingComponent,_root,_localFieldCount);
        // Each field is final and set exactly once here, so a binding never switches to different
        // views.
        this.btnBuy=btnBuy;this.detailPlayer=detailPlayer;this.flBuy=flBuy;this.ivBack=ivBack;this.ivImage=ivImage;this.ivWatermark=ivWatermark;this.llReplay=llReplay;this.rlTheater=rlTheater;this.rvEpisode=rvEpisode;this.rvRelatedVideo=rvRelatedVideo;this.stateView=stateView;this.tvComment=tvComment;this.tvDownload=tvDownload;this.tvIntroduction=tvIntroduction;this.tvPlayViewBuy=tvPlayViewBuy;this.tvSelectEpisode=tvSelectEpisode;this.tvShare=tvShare;this.tvTheaterName=tvTheaterName;this.tvVideoName=tvVideoName;}

/**
 * Inflates with the default component; attachToRoot true adds the new view to root, while false
 * uses root only for layout parameters.
 */
@NonNull
public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup root,boolean attachToRoot){return inflate(inflater,root,attachToRoot,DataBindingUtil.getDefaultComponent());}
        /**
         * This method receives DataBindingComponent instance as type Object instead of
         * type DataBindingComponent.
         *
         * @Deprecated Use DataBindingUtil.inflate
         */
@Deprecated
@NonNull
public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup root,boolean attachToRoot,@Nullable Object component){return ViewDataBinding.<ActivityVideoPlayBinding>inflateInternal(inflater,R.layout.activity_video_play,root,attachToRoot,component);}
/**
 * Inflates with no parent, so the caller must attach the returned root view.
 */
@NonNull
public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater){return inflate(inflater,DataBindingUtil.getDefaultComponent());}
        /**
         * This method receives DataBindingComponent instance as type Object instead of
         * type DataBindingComponent.
         *
         * @Deprecated Use DataBindingUtil.inflate
         */
@Deprecated
@NonNull
public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,@Nullable Object component){return ViewDataBinding.<ActivityVideoPlayBinding>inflateInternal(inflater,R.layout.activity_video_play,null,false,component);}
/**
 * Wraps a view already inflated from activity_video_play; the deprecated overload casts the base
 * result to this type.
 */
@NonNull
public static ActivityVideoPlayBinding bind(@NonNull View view){return bind(view,DataBindingUtil.getDefaultComponent());}
        /**
         * This method receives DataBindingComponent instance as type Object instead of
         * type DataBindingComponent.
         *
         * @Deprecated Use DataBindingUtil.bind
         */
@Deprecated
@NonNull
public static ActivityVideoPlayBinding bind(@NonNull View view,@Nullable Object component){return(ActivityVideoPlayBinding)bind(component,view,R.layout.activity_video_play);}
}
