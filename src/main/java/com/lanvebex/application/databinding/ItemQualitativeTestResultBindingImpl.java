/*
 * Concrete binding that copies a test parameter's name and quality into the row's result and
 * test-name text views. setData, or setVariable with id 7, stores the value and sets bit 0x1,
 * while invalidateAll sets 0x2, and each asks for a rebind. executeBindings later takes and clears
 * the bits under the lock and writes both texts when either bit is set. mapBindings locates the
 * views once at construction, and the eight views other than those two are only exposed as fields.
 */
package com.lanvebex.application.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvebex.application.R;

/**
 * Dirty bits: 0x1 is data and 0x2 is a full redraw.
 */
public class ItemQualitativeTestResultBindingImpl extends ItemQualitativeTestResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 10 are views found only by id. Slots 1 and 2 are left for tvTestName and
        // tvResult, which mapBindings places by their binding_N tags.
        sViewsWithIds.put(R.id.divider_diagnose, 3);
        sViewsWithIds.put(R.id.layout_diagnose, 4);
        sViewsWithIds.put(R.id.tv_diagnose, 5);
        sViewsWithIds.put(R.id.tv_conclusion, 6);
        sViewsWithIds.put(R.id.tv_icd, 7);
        sViewsWithIds.put(R.id.tv_parameters, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.btn_view_detail, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Starts as all ones until the constructor's invalidateAll sets it to 0x2L.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemQualitativeTestResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0 through the highest slot, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemQualitativeTestResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: bindings[10]
        // becomes btnViewDetail and bindings[1] becomes tvTestName.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clears the binding_N tags that mapBindings used to place these two views.
        this.tvResult.setTag(null);
        this.tvTestName.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Id 7 routes to setData. The cast throws ClassCastException if the object is not a
        // DiseaseService.Parameter. Any other id returns false and stores nothing.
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
        // The field is written before the bit is set, so a pass triggered by requestRebind reads
        // the new value. notifyPropertyChanged(7) then tells registered listeners that data
        // changed.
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
        // The flags are copied and cleared under the lock. A setData that arrives during the pass
        // therefore sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataName = null;
        com.lanvebex.apiservice.model.main.response.DiseaseService.Parameter data = mData;
        java.lang.String dataQuality = null;

        // The mask 0x3 covers both bits. After construction the flags are 0x2, and after setData
        // they include 0x1, so both cases read the fields. If data is null, both strings stay
        // null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.name
                    dataName = data.getName();
                    // read data.quality
                    dataQuality = data.getQuality();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvResult, dataQuality);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTestName, dataName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
