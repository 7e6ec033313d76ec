/*
 * Shows one payment record: a bill label built from the receipt id, the payment place name and a
 * formatted final price, in three tagged texts. setData stores the record, sets bit 0x1 and
 * requests a rebind, and invalidateAll sets 0x2. executeBindings clears the bits under the lock.
 * If either bit was set, it reads the three fields, formats the bill label from a string resource
 * and writes all three views.
 */
package com.lanvebex.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvebex.application.R;

/**
 * Concrete binding that writes the bill number, the place of payment and the formatted amount of
 * the data variable into the row.
 */
public class ItemPaymentHistoryBindingImpl extends ItemPaymentHistoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view has an id, so mapBindings fills slots 1 to 3 from the layout's binding tags
        // alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;

    public ItemPaymentHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 must exceed the highest slot used, which is 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPaymentHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields and no views; the base class keeps no view fields for this
        // row.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Each tag is cleared once its view is captured, so only the root keeps a binding marker.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Ensures an initial pass runs before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls in the 0x3 mask, so this forces all three views to be written on the
                // next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings has zeroed the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 7 is accepted; it routes to setData with a cast that fails on any other type.
        if (7 == variableId) {
            setData((com.lanvebex.apiservice.model.main.response.PaymentHistoryResponse.PaymentHistoryData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.lanvebex.apiservice.model.main.response.PaymentHistoryResponse.PaymentHistoryData Data) {
        // The record is stored before the bit is raised, so the scheduled pass reads it.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is ever registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together lets a setter called mid-pass schedule another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataReceiptId = null;
        java.lang.String dataPaymentPlaceName = null;
        java.lang.Long dataFinalPrice = null;
        java.lang.String mboundView1Text = null;
        com.lanvebex.apiservice.model.main.response.PaymentHistoryResponse.PaymentHistoryData data = mData;

        // After setData the flags are 0x1, and 0x1 & 0x3 = 1, so the row is rewritten. The
        // constructor's 0x2 gives 2 and does the same.
        if ((dirtyFlags & 0x3L) != 0) {


                // With null data all three values stay null, yet the bill label is still built,
                // with null as the format argument.
                if (data != null) {
                    // read data.receipt_id
                    dataReceiptId = data.getReceipt_id();
                    // read data.payment_place_name
                    dataPaymentPlaceName = data.getPayment_place_name();
                    // read data.final_price
                    dataFinalPrice = data.getFinal_price();
                }
                // read @string/format_bill_number(data.receipt_id)
                mboundView1Text = mboundView1.getResources().getString(R.string.format_bill_number, dataReceiptId);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The label text is looked up through mboundView1's own Resources before this block.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mboundView1Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataPaymentPlaceName);
            // The price arrives as a Long that may be null; its display is left to
            // setFormattedPrice.
            com.lanvebex.base.utils.HNBindingAdapterKt.setFormattedPrice(this.mboundView3, dataFinalPrice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
