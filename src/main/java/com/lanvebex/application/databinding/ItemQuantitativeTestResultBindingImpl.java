/*
 * Binds one test parameter to the test result item. Views are mapped once, and each change to the
 * input is recorded as a bit in a dirty mask. Setting data or invalidating sets a bit and asks the
 * base class to rebind; executeBindings later takes and clears the mask under the instance lock
 * and, when a relevant bit is set, copies name, result, unit and normal range into four text
 * views. A null parameter is still bound, with nulls passed to every adapter.
 */
package com.lanvebex.application.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvebex.application.R;

public class ItemQuantitativeTestResultBindingImpl extends ItemQuantitativeTestResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slots 5 to 12 come from here, while slot 0
        // is the root and slots 1 to 4 are the text views that executeBindings writes to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_diagnose, 5);
        sViewsWithIds.put(R.id.layout_diagnose, 6);
        sViewsWithIds.put(com.smedic365.android.R.id.tv_diagnose, 7);
        sViewsWithIds.put(R.id.tv_conclusion, 8);
        sViewsWithIds.put(R.id.tv_icd, 9);
        sViewsWithIds.put(R.id.tv_parameters, 10);
        sViewsWithIds.put(R.id.divider, 11);
        sViewsWithIds.put(R.id.btn_view_detail, 12);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set so the binding counts as pending during construction; the
     * constructor's invalidateAll then replaces this with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemQuantitativeTestResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots cover indexes 0 to 12: the root, the four written text views and the
        // eight id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemQuantitativeTestResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because no observable field is tracked, which matches
        // onFieldChange always returning false. Each slot is cast to its parameter's type by
        // position, so slot numbers must agree with the id table and the layout.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tags on the root and on the four written text views once they are mapped; the
        // id-mapped views are not touched.
        this.rootLayout.setTag(null);
        this.tvNormalRange.setTag(null);
        this.tvResult.setTag(null);
        this.tvTestName.setTag(null);
        this.tvUnit.setTag(null);
        // Stores this binding on the root view so the view can be traced back to this binding.
        setRootTag(root);
        // Makes the first rebind run the full block even before setData is called, so the four
        // text views get null inputs until data arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means everything changed; it is inside the 0x3 mask checked in
                // executeBindings, so a full rebind rereads mData.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the mask, and true again after
            // each setData or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 7 is handled, by routing it to setData; any other id returns false so the caller
        // can tell this layout has no such variable. A value of another type fails the cast.
        if (7 == variableId) {
            setData((com.lanvebex.apiservice.model.main.response.DiseaseService.Parameter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.lanvebex.apiservice.model.main.response.DiseaseService.Parameter Data) {
        // The field is written before the dirty bit is set, so a rebind that sees bit 0x1 reads
        // the new value; listeners for id 7 are told before the rebind is requested.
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps bits set by a setData that runs during
            // this pass, so they trigger the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.Double dataNormalStartRange = null;
        java.lang.String dataName = null;
        com.lanvebex.apiservice.model.main.response.DiseaseService.Parameter data = mData;
        java.lang.String dataResult = null;
        java.lang.Double dataNormalEndRange = null;
        java.lang.String dataUnit = null;

        // Mask 0x3 matches a data change (0x1), a full invalidation (0x2) or both. For example,
        // setData alone leaves 0x1, and 0x1 & 0x3 is nonzero, so every field is read again.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null parameter all locals stay null, and the adapters below still run
                // with null inputs rather than being skipped.
                if (data != null) {
                    // read data.result
                    dataResult = data.getResult();
                    // read data.normalEndRange
                    dataNormalEndRange = data.getNormalEndRange();
                    // read data.name
                    dataName = data.getName();
                    // read data.unit
                    dataUnit = data.getUnit();
                    // read data.normalStartRange
                    dataNormalStartRange = data.getNormalStartRange();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The range view and the result adapter receive the same start and end values, so both
            // work from one pair of bounds.
            com.lanvebex.base.utils.HNBindingAdapterKt.setTestRange(this.tvNormalRange, dataNormalStartRange, dataNormalEndRange);
            com.lanvebex.base.utils.HNBindingAdapterKt.setTestResult(this.tvResult, dataResult, dataNormalStartRange, dataNormalEndRange);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTestName, dataName);
            com.lanvebex.base.utils.HNBindingAdapterKt.setUnitTest(this.tvUnit, dataUnit);
        }
    }
}
