/*
 * Copies a UserBean's zone, sex and nickname into the address, gender and name text views of the
 * user-info screen. The public constructor lets mapBindings fill a nine-slot array and passes the
 * slots to the parent in its parameter order. It then clears the tags of the root and the three
 * text views and calls invalidateAll. setUserBean, called directly or through setVariable, records
 * the bean, sets bit 0x1, notifies BR.userBean listeners and requests a rebind. executeBindings
 * snapshots and clears the flags under lock, reads the three strings only when bit 0x1 or 0x2 is
 * set, and writes them in one batch.
 */
package com.quanolio.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quanolio.app.BR;
import com.quanolio.app.R;
import com.quanolio.app.bean.UserBean;

public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id take slots 4 to 8; slots 1 to 3 are the text views cast in the
        // constructor.
        sViewsWithIds.put(R.id.vgAvatar, 4);
        sViewsWithIds.put(R.id.ivAvatar, 5);
        sViewsWithIds.put(R.id.vgName, 6);
        sViewsWithIds.put(R.id.vgGender, 7);
        sViewsWithIds.put(R.id.vgZoom, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the layout tags that were used to find these text views during mapping.
        this.tvAddress.setTag(null);
        this.tvGender.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full pass even when no bean has been set, so the text views are
                // written at start-up.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.userBean == variableId) {
            // Throws ClassCastException if the value is not a UserBean.
            setUserBean((com.quanolio.app.bean.UserBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserBean(@Nullable UserBean userBean) {
        this.mUserBean = userBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        java.lang.String userBeanZone = null;
        java.lang.String userBeanGetSex = null;
        java.lang.String userBeanNickName = null;
        com.quanolio.app.bean.UserBean userBean = mUserBean;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean the three strings stay null, so each text view is set to empty.
                if (userBean != null) {
                    // read userBean.zone
                    userBeanZone = userBean.zone;
                    // read userBean.getSex()
                    userBeanGetSex = userBean.getSex();
                    // read userBean.nickName
                    userBeanNickName = userBean.nickName;
                }
        }
        // Same mask as above: flags 0x1 (new bean) or 0x2 (invalidateAll) both read and write,
        // while flags 0 skip both blocks.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, userBeanZone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGender, userBeanGetSex);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, userBeanNickName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userBean
        flag 1 (0x2L): null
    flag mapping end*/
}
