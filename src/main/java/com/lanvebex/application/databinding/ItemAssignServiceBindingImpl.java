/*
 * Binds one AssignHistory record into the assign-service row. The constructor maps nine views into
 * slots and hands them to the base class. setData and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings clears those bits under the lock and reads service name,
 * payment status, cancelled quantity and assigned quantity once. It then writes the name into
 * tvAssignType and passes the rest to two adapters. tvAddress, tvPrice, btnDelete, btnMore and
 * divider receive nothing from this pass.
 */
package com.lanvebex.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvebex.application.R;

public class ItemAssignServiceBindingImpl extends ItemAssignServiceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 8 come from view ids: btn_delete, tv_address, tv_price, btn_more and divider.
        // Slots 0 to 3 have no id entry and are resolved by mapBindings without one.
        sViewsWithIds.put(R.id.btn_delete, 4);
        sViewsWithIds.put(com.smedic365.android.R.id.tv_address, 5);
        sViewsWithIds.put(R.id.tv_price, 6);
        sViewsWithIds.put(R.id.btn_more, 7);
        sViewsWithIds.put(R.id.divider, 8);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ItemAssignServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemAssignServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the history row: tvAddress comes from slot 5 here, so only slots
        // 1 to 3 hold bound text views.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.view.View) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAssignType.setTag(null);
        this.tvPaymentStatus.setTag(null);
        this.tvQuantity.setTag(null);
        setRootTag(root);
        // Starts with bit 0x2 so the first pass runs even if no record is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any id other than 7 is rejected with false; 7 matches the notifyPropertyChanged call in
        // setData.
        if (7 == variableId) {
            setData((com.lanvebex.apiservice.model.main.response.AssignHistory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.lanvebex.apiservice.model.main.response.AssignHistory Data) {
        this.mData = Data;
        synchronized(this) {
            // OR keeps a pending 0x2 bit, and either bit alone passes the 0x3 test in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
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
            // Reading and zeroing the flags together means a change arriving mid-pass leaves a
            // fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer dataQuantityCancelled = null;
        java.lang.String dataServiceName = null;
        com.lanvebex.apiservice.model.main.response.AssignHistory data = mData;
        java.lang.Integer dataPaymentStatus = null;
        int dataAssignQuantity = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // Without a record, the service name and the two Integer values stay null and
                // assignQuantity stays 0.
                if (data != null) {
                    // read data.quantityCancelled
                    dataQuantityCancelled = data.getQuantityCancelled();
                    // read data.serviceName
                    dataServiceName = data.getServiceName();
                    // read data.paymentStatus
                    dataPaymentStatus = data.getPaymentStatus();
                    // read data.assignQuantity
                    dataAssignQuantity = data.getAssignQuantity();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAssignType, dataServiceName);
            // Payment status goes first and cancelled quantity second, both as Integer objects.
            com.lanvebex.base.utils.HNBindingAdapterKt.setAssignPaymentStatus(this.tvPaymentStatus, dataPaymentStatus, dataQuantityCancelled);
            com.lanvebex.base.utils.HNBindingAdapterKt.setAssignQuantity(this.tvQuantity, dataAssignQuantity);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
