/*
 * Concrete binding for fragment_mine, with one variable, userBean, whose nickName fills tvName.
 * setUserBean (directly, or through setVariable with BR.userBean) sets dirty bit 0x1 and requests
 * a rebind. invalidateAll sets bit 0x2 instead. executeBindings takes and clears both bits under
 * this object's lock, and if either was set it reads the current bean and writes the nickname, or
 * null, to tvName. The other twelve views are only found by id and held in the parent's fields.
 */
package com.quanolio.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quanolio.app.BR;
import com.quanolio.app.R;

public class FragmentMineBindingImpl extends FragmentMineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is missing from this map because tvName is found without an id entry. Slots 2 to
        // 13 are the id'd views, and slot 0 is the root.
        sViewsWithIds.put(R.id.tab_layout_mine, 2);
        sViewsWithIds.put(R.id.viewpager_mine, 3);
        sViewsWithIds.put(R.id.ivAvatar, 4);
        sViewsWithIds.put(R.id.tvPurchased, 5);
        sViewsWithIds.put(R.id.tvRecord, 6);
        sViewsWithIds.put(R.id.tvBill, 7);
        sViewsWithIds.put(R.id.tvSetup, 8);
        sViewsWithIds.put(R.id.tvPrivate, 9);
        sViewsWithIds.put(R.id.tvAgreement, 10);
        sViewsWithIds.put(R.id.tvConnectUs, 11);
        sViewsWithIds.put(R.id.tvVersionName, 12);
        sViewsWithIds.put(R.id.btExit, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root, tvName at slot 1, and twelve id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order. For example, btExit is slot 13,
        // ivAvatar slot 4 and tvName slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        // Clears tvName's tag after lookup, as is done for the root below.
        this.tvName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind. It is kept apart from 0x1, which means userBean
                // changed, and executeBindings tests both with the mask 0x3.
                mDirtyFlags = 0x2L;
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
        // Only BR.userBean is accepted. Any other id returns false and changes nothing. A
        // non-UserBean object throws ClassCastException here, while null passes through.
        if (BR.userBean == variableId) {
            setUserBean((com.quanolio.app.bean.UserBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserBean(@Nullable com.quanolio.app.bean.UserBean userBean) {
        // The field is set before the flag, so any executeBindings that sees bit 0x1 also reads
        // this bean.
        this.mUserBean = userBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers of this binding that userBean changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.userBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are cleared. If setUserBean runs in between, it sets bit 0x1 again,
        // so a later pass picks up the newer bean.
        com.quanolio.app.bean.UserBean userBean = mUserBean;
        java.lang.String userBeanNickName = null;

        // Example: after only invalidateAll, dirtyFlags is 0x2, and 0x2 & 0x3 = 2, which is
        // nonzero. The bean is read, and if it is null the nickname stays null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (userBean != null) {
                    userBeanNickName = userBean.nickName;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs under the same mask as above, so tvName is written only when the bean or a full
            // rebind is pending, including with null text when there is no bean.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, userBeanNickName);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
