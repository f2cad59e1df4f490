/*
 * Fills twenty view fields of ActivityForScreenBinding from a layout with a FrameLayout root: two
 * FrameLayouts, nine ImageViews, a LinearLayout, a RecyclerView, a SeekBar and six TextViews.
 * mapBindings fills a 21-slot array from the inflated tree using the static id table, and the
 * private constructor casts each slot into the superclass field at the matching parameter
 * position. The binding holds no variables and observes no fields; mDirtyFlags, guarded by the
 * object's lock, is the only state the rebind cycle changes.
 */
package com.quanolio.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quanolio.app.R;

public class ActivityForScreenBindingImpl extends ActivityForScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared, so every view comes from this layout's own tree.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_search_screen, 1);
        sViewsWithIds.put(R.id.iv_screen_refresh, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.tv_wifi_name, 4);
        sViewsWithIds.put(R.id.iv_search_state, 5);
        sViewsWithIds.put(R.id.tv_search_screen_state, 6);
        sViewsWithIds.put(R.id.tv_screen_unfind, 7);
        sViewsWithIds.put(R.id.rv_for_screen, 8);
        sViewsWithIds.put(R.id.fl_screen_play, 9);
        sViewsWithIds.put(R.id.tv_screen_name, 10);
        sViewsWithIds.put(R.id.iv_screen_exit, 11);
        sViewsWithIds.put(R.id.iv_fast_retreat, 12);
        sViewsWithIds.put(R.id.fl_play_pause, 13);
        sViewsWithIds.put(R.id.iv_play_pause, 14);
        sViewsWithIds.put(R.id.iv_fast_forward, 15);
        sViewsWithIds.put(R.id.tv_position, 16);
        sViewsWithIds.put(R.id.seek_screen, 17);
        sViewsWithIds.put(R.id.tv_duration, 18);
        sViewsWithIds.put(R.id.iv_small_volume, 19);
        sViewsWithIds.put(R.id.iv_large_volume, 20);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityForScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the twenty table entries plus the root at slot 0; the highest index used, 20, must
        // stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityForScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in the superclass's parameter order, which groups views by type rather than by
        // slot: the first argument is slot 13 and the second is slot 9. Each cast must match the
        // widget class in the layout, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.SeekBar) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // The root here is a FrameLayout, so this cast must match the layout's top element.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so an invalidateAll on another
        // thread cannot slip in between the read and the reset and be lost.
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
