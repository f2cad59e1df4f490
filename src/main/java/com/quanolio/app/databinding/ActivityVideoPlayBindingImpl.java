/*
 * Concrete binding for the video play layout, the largest here. Construction walks the tree once
 * and fills a twenty-slot array, with slot 0 for the root LinearLayout and nineteen slots for
 * views found by id, then passes those nineteen to the superclass. The views range from a video
 * player widget and two recycler views to buttons, images and rounded containers. Because nothing
 * is bound to data, the dirty-flag methods only track whether a rebind was requested, and
 * executeBindings clears the flag without updating any view.
 */
package com.quanolio.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quanolio.app.R;

public class ActivityVideoPlayBindingImpl extends ActivityVideoPlayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots are numbered in the order listed, 1 through 19, so the size passed to mapBindings
        // is 20. Adding a view with an id means adding a slot, raising that size and inserting the
        // matching cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.stateView, 1);
        sViewsWithIds.put(R.id.rlTheater, 2);
        sViewsWithIds.put(R.id.detailPlayer, 3);
        sViewsWithIds.put(R.id.ivImage, 4);
        sViewsWithIds.put(R.id.flBuy, 5);
        sViewsWithIds.put(R.id.tvPlayViewBuy, 6);
        sViewsWithIds.put(R.id.llReplay, 7);
        sViewsWithIds.put(R.id.ivWatermark, 8);
        sViewsWithIds.put(R.id.ivBack, 9);
        sViewsWithIds.put(R.id.tvVideoName, 10);
        sViewsWithIds.put(R.id.tvIntroduction, 11);
        sViewsWithIds.put(R.id.tvTheaterName, 12);
        sViewsWithIds.put(R.id.tvComment, 13);
        sViewsWithIds.put(R.id.tvDownload, 14);
        sViewsWithIds.put(R.id.tvShare, 15);
        sViewsWithIds.put(R.id.btnBuy, 16);
        sViewsWithIds.put(R.id.tvSelectEpisode, 17);
        sViewsWithIds.put(R.id.rvEpisode, 18);
        sViewsWithIds.put(R.id.rvRelatedVideo, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityVideoPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityVideoPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow slot numbers, not list order: btnBuy is slot 16 and is passed first,
        // detailPlayer is slot 3 and is cast to the player view, and stateView at slot 1 stays a
        // plain View.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (com.aliyun.vodplayerview.widget.AliyunVodPlayerView) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.view.View) bindings[1]
            , (com.calmeto.views.shape.RoundLinearLayout) bindings[13]
            , (com.calmeto.views.shape.RoundLinearLayout) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (com.calmeto.views.shape.RoundLinearLayout) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the marker tag from the root before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock; no view update follows because nothing in the
        // layout is bound to data.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
