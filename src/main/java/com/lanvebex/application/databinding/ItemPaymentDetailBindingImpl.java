/*
 * Puts a receipt's service name and quantity into the two tagged texts of a payment-detail row.
 * setData stores the receipt, raises bit 0x1 and requests a rebind; invalidateAll raises 0x2
 * instead. executeBindings takes and clears the bits under the object lock. When either bit is
 * set, it reads both fields from the receipt and writes them through the text and quantity
 * adapters. The assign-by, status, price and more views are only handed to the base class and are
 * not written here.
 */
package com.lanvebex.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvebex.application.R;

/**
 * Concrete binding that writes the receipt's service name and quantity into the row.
 */
public class ItemPaymentDetailBindingImpl extends ItemPaymentDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These four ids take slots 3 to 6, after the root at 0 and the two expression texts at 1
        // and 2.
        sViewsWithIds.put(R.id.tv_assign_by, 3);
        sViewsWithIds.put(R.id.tv_payment_status, 4);
        sViewsWithIds.put(R.id.tv_price, 5);
        sViewsWithIds.put(R.id.btn_more, 6);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public ItemPaymentDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: root, two tagged texts with expressions, four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemPaymentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are handed over in the base's field order: 6 to btnMore, 3 to tvAssignBy, 4 to
        // tvPaymentStatus and 5 to tvPrice.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Dropping the layout tags from the root and both texts leaves the root tag set by
        // setRootTag as the only binding marker.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The initial 0x2 makes the first pass write both texts even if setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so a full invalidation rewrites both texts even
                // when data is null.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass clears the flags, and again after each
            // setData.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the id of the data variable; any other id is refused with false.
        if (7 == variableId) {
            setData((com.lanvebex.apiservice.model.main.response.PaymentHistoryResponse.Receipt) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.lanvebex.apiservice.model.main.response.PaymentHistoryResponse.Receipt Data) {
        // The receipt is stored before the bit is set, so the rebind that follows reads the new
        // value.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the data property are told before the rebind is requested.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so there is never anything to refresh here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing together means each set bit triggers exactly one pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer dataQuantity = null;
        java.lang.String dataServiceName = null;
        com.lanvebex.apiservice.model.main.response.PaymentHistoryResponse.Receipt data = mData;

        // 0x3 covers both bits. For example, flags of 0x1 after setData give 0x1 & 0x3 = 1, so
        // both texts are rewritten; with no bits set the pass writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null receipt leaves both values null, so the name text gets null and
                // setAssignQuantity receives null.
                if (data != null) {
                    // read data.quantity
                    dataQuantity = data.getQuantity();
                    // read data.service_name
                    dataServiceName = data.getService_name();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataServiceName);
            com.lanvebex.base.utils.HNBindingAdapterKt.setAssignQuantity(this.mboundView2, dataQuantity);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
