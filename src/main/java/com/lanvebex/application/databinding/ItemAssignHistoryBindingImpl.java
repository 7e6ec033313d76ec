/*
 * Fills the assign-history row from one AssignHistoryBill. The constructor resolves nine views
 * into slots. executeBindings copies the bill's appointing room and type into tvAddress and
 * tvAssignName, and hands payment state, cancelled quantity and quantity to two adapters. setData
 * and invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings takes and
 * clears those bits under the instance lock and does its work only when bit 0x1 or 0x2 was set.
 */
package com.lanvebex.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvebex.application.R;

public class ItemAssignHistoryBindingImpl extends ItemAssignHistoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id entries fill slots 5 to 8 with btn_delete, tv_price, btn_more and divider. Slots 0 to
        // 4 have no entry here and are resolved by mapBindings without one. The 9 passed in the
        // constructor is the total slot count.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_delete, 5);
        sViewsWithIds.put(R.id.tv_price, 6);
        sViewsWithIds.put(R.id.btn_more, 7);
        sViewsWithIds.put(R.id.divider, 8);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ItemAssignHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemAssignHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable object is watched, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.view.View) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Tags of the slot 0 to 4 views are reset to null once mapping is done; the views found by
        // id keep theirs.
        this.mboundView0.setTag(null);
        this.tvAddress.setTag(null);
        this.tvAssignName.setTag(null);
        this.tvPaymentState.setTag(null);
        this.tvQuantity.setTag(null);
        setRootTag(root);
        // Forces a first pass so the views get filled even when setData is never called, leaving
        // null text and zero counts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR still covers a pending data change, because 0x2
                // alone passes the 0x3 mask.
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
        // Id 7 is the one setData reports through notifyPropertyChanged. Any other id returns
        // false and changes nothing, and a value of another type throws ClassCastException at the
        // cast.
        if (7 == variableId) {
            setData((com.lanvebex.apiservice.interfaces.AssignHistoryBill) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.lanvebex.apiservice.interfaces.AssignHistoryBill Data) {
        this.mData = Data;
        synchronized(this) {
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
            // Snapshot and reset happen in one locked step. A setData landing mid-pass therefore
            // sets a new bit and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataAppointingRoom = null;
        com.lanvebex.apiservice.interfaces.AssignHistoryBill data = mData;
        java.lang.String dataType = null;
        int dataCancelledQuantity = 0;
        int dataPaymentState = 0;
        int dataQuantity = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null bill leaves null text for address and name, and 0 for payment state,
                // cancelled quantity and quantity.
                if (data != null) {
                    // read data.appointingRoom
                    dataAppointingRoom = data.getAppointingRoom();
                    // read data.type
                    dataType = data.getType();
                    // read data.cancelledQuantity
                    dataCancelledQuantity = data.getCancelledQuantity();
                    // read data.paymentState
                    dataPaymentState = data.getPaymentState();
                    // read data.quantity
                    dataQuantity = data.getQuantity();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, dataAppointingRoom);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAssignName, dataType);
            com.lanvebex.base.utils.HNBindingAdapterKt.setAssignPaymentStatus(this.tvPaymentState, dataPaymentState, dataCancelledQuantity);
            com.lanvebex.base.utils.HNBindingAdapterKt.setAssignQuantity(this.tvQuantity, dataQuantity);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
