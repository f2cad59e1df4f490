/*
 * Exposes the thirteen views of the activity_theatre layout as public final fields: a video
 * player, an image, four text views, a title bar and four lists. Static inflate and bind helpers
 * create the binding. They either fill in the default binding component or pass activity_theatre's
 * layout id to ViewDataBinding's inflateInternal or bind, which create the concrete subclass. No
 * bindable variables appear here, so the fields serve only as a typed replacement for looking
 * views up by id.
 */
package com.quanolio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.quanolio.app.R;
import com.quanolio.app.widget.NavTitleBar;

public abstract class ActivityTheatreBinding extends ViewDataBinding {
    @NonNull
    public final AliyunVodPlayerView detailPlayer;
    @NonNull
    public final AppCompatImageView ivImage;
    @NonNull
    public final LinearLayout llDetial;
    @NonNull
    public final NavTitleBar navTitle;
    @NonNull
    public final RecyclerView recycleView1;
    @NonNull
    public final RecyclerView recycleView2;
    @NonNull
    public final RecyclerView recycleView3;
    @NonNull
    public final RecyclerView recycleViewLabel;
    @NonNull
    public final RelativeLayout rlPlay;
    @NonNull
    public final TextView tvEpisode;
    @NonNull
    public final TextView tvEpisodeTitle;
    @NonNull
    public final TextView tvProgramName;
    @NonNull
    public final TextView tvScore;

    /**
     * Parameter order matters: the concrete subclass passes its cast views by position, so
     * reordering parameters would silently swap views of the same type, such as the four
     * RecyclerViews.
     */
    protected ActivityTheatreBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AliyunVodPlayerView detailPlayer, AppCompatImageView ivImage, LinearLayout llDetial, NavTitleBar navTitle,
            RecyclerView recycleView1, RecyclerView recycleView2, RecyclerView recycleView3,
            RecyclerView recycleViewLabel, RelativeLayout rlPlay, TextView tvEpisode, TextView tvEpisodeTitle,
            TextView tvProgramName, TextView tvScore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailPlayer = detailPlayer;
        this.ivImage = ivImage;
        this.llDetial = llDetial;
        this.navTitle = navTitle;
        this.recycleView1 = recycleView1;
        this.recycleView2 = recycleView2;
        this.recycleView3 = recycleView3;
        this.recycleViewLabel = recycleViewLabel;
        this.rlPlay = rlPlay;
        this.tvEpisode = tvEpisode;
        this.tvEpisodeTitle = tvEpisodeTitle;
        this.tvProgramName = tvProgramName;
        this.tvScore = tvScore;
    }

    /**
     * Convenience entry that fills in DataBindingUtil's default component.
     */
    @NonNull
    public static ActivityTheatreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * @Deprecated Use DataBindingUtil.inflate
     */
    @Deprecated
    @NonNull
    public static ActivityTheatreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Passes root and attachToRoot unchanged into the inflation of activity_theatre; with
        // attachToRoot true the new view is added to root.
        return ViewDataBinding.<ActivityTheatreBinding>inflateInternal(inflater, R.layout.activity_theatre, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTheatreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * @Deprecated Use DataBindingUtil.inflate
     */
    @Deprecated
    @NonNull
    public static ActivityTheatreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment: the caller must add the returned root view to a hierarchy
        // itself.
        return ViewDataBinding.<ActivityTheatreBinding>inflateInternal(inflater, R.layout.activity_theatre, null, false, component);
    }

    /**
     * Uses the default component, like the inflate overloads that take none.
     */
    @NonNull
    public static ActivityTheatreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     *
     * @Deprecated Use DataBindingUtil.bind
     */
    @Deprecated
    @NonNull
    public static ActivityTheatreBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the general binding returned by the base bind to this layout's type.
        return (ActivityTheatreBinding)bind(component, view, R.layout.activity_theatre);
    }
}
