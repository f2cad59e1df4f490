/*
 * Concrete binding for fragment_download. At construction it maps 24 ids plus the root into a
 * 25-slot array. It casts thirteen of those views into the parent's constructor arguments and
 * keeps the root LinearLayout itself. Slots 1 to 11 are located as well, but no field here takes
 * them. The layout has no variables, so binding work comes down to setting and clearing a single
 * dirty bit under this object's lock.
 */
package com.quanolio.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quanolio.app.R;

public class FragmentDownloadBindingImpl extends FragmentDownloadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 11 hold ids that the parent constructor call below does not use. mapBindings
        // still places those views in the array.
        sViewsWithIds.put(R.id.fl_manage, 1);
        sViewsWithIds.put(R.id.tv_manage, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.rv_download, 4);
        sViewsWithIds.put(R.id.none_layout, 5);
        sViewsWithIds.put(R.id.tv_none, 6);
        sViewsWithIds.put(R.id.ll_manage, 7);
        sViewsWithIds.put(R.id.card_all_checked, 8);
        sViewsWithIds.put(R.id.cb_fragment_download, 9);
        sViewsWithIds.put(R.id.tv_all_checked, 10);
        sViewsWithIds.put(R.id.tv_delete_download, 11);
        // Slots 12 to 24 are the views cast and handed to the parent. If the view at one of these
        // slots has a type other than the cast names, the constructor throws ClassCastException.
        sViewsWithIds.put(R.id.stateView, 12);
        sViewsWithIds.put(R.id.alivc_base_tv_right_edit, 13);
        sViewsWithIds.put(R.id.iv_base_tv_right_edit, 14);
        sViewsWithIds.put(R.id.empty_view, 15);
        sViewsWithIds.put(R.id.vg_downloading, 16);
        sViewsWithIds.put(R.id.iv_image, 17);
        sViewsWithIds.put(R.id.tv_number, 18);
        sViewsWithIds.put(R.id.progress, 19);
        sViewsWithIds.put(R.id.tv_speed, 20);
        sViewsWithIds.put(R.id.recycleView, 21);
        sViewsWithIds.put(R.id.alivc_fl_edit_bottom, 22);
        sViewsWithIds.put(R.id.alivc_tv_all_selected, 23);
        sViewsWithIds.put(R.id.alivc_tv_delete, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentDownloadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 25 is slot 0 for the root plus the 24 numbered ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentDownloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. For example, the first
        // argument is slot 13 (alivc_base_tv_right_edit), the second is slot 22
        // (alivc_fl_edit_bottom), and the RoundImageView comes from slot 17 (iv_image).
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (com.calmeto.views.RoundImageView) bindings[17]
            , (android.widget.ProgressBar) bindings[19]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[21]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag so that setRootTag can store this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit in use. Any nonzero value counts as pending.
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
            // Returns true for any id, although no variable exists to store.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing the flags is the only effect; no view is updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
