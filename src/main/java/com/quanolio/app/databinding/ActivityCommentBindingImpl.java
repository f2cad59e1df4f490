/*
 * Binds the activity_comment layout to its eight views that have ids, through the data binding
 * runtime. The public constructor collects the views into a slot array, and the private
 * constructor casts each slot into the matching field of the parent class. It then tags the root
 * and marks everything dirty. With no variables and no observed fields, a binding pass only clears
 * the dirty mask.
 */
package com.quanolio.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quanolio.app.R;

public class ActivityCommentBindingImpl extends ActivityCommentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 8 follow the order of these puts. Slot 0 is left for the root, which is why
        // the array size below is 9.
        sViewsWithIds.put(R.id.vgGoComment, 1);
        sViewsWithIds.put(R.id.vgMyComment, 2);
        sViewsWithIds.put(R.id.rating, 3);
        sViewsWithIds.put(R.id.tvComment, 4);
        sViewsWithIds.put(R.id.tvTime, 5);
        sViewsWithIds.put(R.id.tvDelete, 6);
        sViewsWithIds.put(R.id.ptrLayout, 7);
        sViewsWithIds.put(R.id.recycleView, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes its views in its own field order, so the slots are read out of
        // sequence: 7, 3, 8, 4, 6, 5, 1, 2 supply ptrLayout, rating, recycleView, tvComment,
        // tvDelete, tvTime, vgGoComment and vgMyComment.
        super(bindingComponent, root, 0
            , (com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout) bindings[7]
            , (com.iarcuschin.simpleratingbar.SimpleRatingBar) bindings[3]
            , (com.calmeto.views.ptr.loadmore.widget.AutoLoadMoreRecyclerView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.calmeto.views.shape.RoundLinearLayout) bindings[1]
            , (com.calmeto.views.shape.RoundLinearLayout) bindings[2]
            );
        // The root is cast to LinearLayout, so a different root type in the layout would fail here
        // with a ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero mask keeps hasPendingBindings returning true until the next
                // executeBindings.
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
        synchronized(this) {
            // Clearing the mask is the whole binding pass, since there are no expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
