/*
 * Concrete binding for activity_main that owns one nested binding for the included bottom tab and
 * has no variables of its own. The constructor resolves views through mapBindings into a
 * three-slot array, registers the included binding as a contained child, then invalidates
 * everything. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * forward to includeBottom, so parent and child rebind together. mDirtyFlags is the only mutable
 * state and is read and written under the instance lock.
 */
package com.quanolio.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quanolio.app.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 3 matches the slots: 0 the root LinearLayout, 1 frameContent, 2 the include. Index
        // 0 of setIncludes names the parent slot that holds include_main_bottom_tab, whose binding
        // lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"include_main_bottom_tab"},
            new int[] {2},
            new int[] {R.layout.include_main_bottom_tab});
        sViewsWithIds = new android.util.SparseIntArray();
        // frameContent has an id but no expressions, so it is found by id and placed in slot 1.
        sViewsWithIds.put(R.id.frameContent, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field reserves observable slot 0 for includeBottom, which onFieldChange
        // handles as case 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (com.quanolio.app.databinding.IncludeMainBottomTabBinding) bindings[2]
            );
        // Registering the child lets it report changes through onFieldChange and lets this binding
        // run its pending bindings.
        setContainedBinding(this.includeBottom);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        // Stores this binding on root so DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending 0x1 bit from onChangeIncludeBottom with 0x2,
                // which marks a full invalidation.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, otherwise its views would keep their stale values.
        includeBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, so a caller checking this binding sees
        // the whole tree.
        if (includeBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so any lifecycle-aware observation in the included layout
        // follows the same lifecycle.
        includeBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeBottom((com.quanolio.app.databinding.IncludeMainBottomTabBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBottom(com.quanolio.app.databinding.IncludeMainBottomTabBinding IncludeBottom, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true; a change to a single
        // property id returns false.
        if (fieldId == com.quanolio.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so flags set by another thread after this point start
            // a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own, so its only work is running the child's
        // pending bindings immediately.
        executeBindingsOn(includeBottom);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
