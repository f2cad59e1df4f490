/*
 * Implements ActivityLoginBinding for a layout with a LinearLayout root and nineteen views found
 * by id. mapBindings walks the inflated tree into a twenty-slot array using the static table, and
 * the private constructor casts the slots into the superclass parameters in the superclass's
 * order. The root is held in its own private field. Nothing is bound from variables or observed
 * fields, so the only state that changes is mDirtyFlags: invalidateAll sets it at the end of
 * construction, and executeBindings clears it under the object's lock.
 */
package com.quanolio.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quanolio.app.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Snake-case and camel-case ids both appear, and each takes its own slot, so R.id.et_phone
        // and R.id.etMobile name separate views in slots 2 and 14.
        sViewsWithIds.put(R.id.fl_back, 1);
        sViewsWithIds.put(R.id.et_phone, 2);
        sViewsWithIds.put(R.id.ll_verification_code, 3);
        sViewsWithIds.put(R.id.et_verification_code, 4);
        sViewsWithIds.put(R.id.send_code_card, 5);
        sViewsWithIds.put(R.id.send_code_tv, 6);
        sViewsWithIds.put(R.id.et_invite, 7);
        sViewsWithIds.put(R.id.login_card, 8);
        sViewsWithIds.put(R.id.login_tv, 9);
        sViewsWithIds.put(R.id.ll_agreement, 10);
        sViewsWithIds.put(R.id.tv_xuke, 11);
        sViewsWithIds.put(R.id.tv_yinsi, 12);
        sViewsWithIds.put(R.id.ivBack, 13);
        sViewsWithIds.put(R.id.etMobile, 14);
        sViewsWithIds.put(R.id.etCode, 15);
        sViewsWithIds.put(R.id.tvSendCode, 16);
        sViewsWithIds.put(R.id.btLogin, 17);
        sViewsWithIds.put(R.id.checkBox, 18);
        sViewsWithIds.put(R.id.tvAgreement, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 covers the nineteen table entries plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first parameter, btLogin, takes slot 17 because R.id.btLogin maps to 17 in the
        // table, and etPhone, the sixth, takes slot 2 from R.id.et_phone. Changing an index in the
        // table means changing the matching cast here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[17]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.EditText) bindings[15]
            , (com.quanolio.app.widget.ClearEditText) bindings[7]
            , (android.widget.EditText) bindings[14]
            , (com.quanolio.app.widget.ClearEditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
        // This binding holds no variables, so the value is discarded and true is returned for any
        // id.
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
        // The flags are copied and cleared in one locked step; no view is updated from the copy,
        // since nothing here is bound from data.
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
