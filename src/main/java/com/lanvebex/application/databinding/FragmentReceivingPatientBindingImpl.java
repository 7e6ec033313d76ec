/*
 * Concrete binding for the receiving-patient layout that maps fourteen view slots, hands thirteen
 * of them to the parent and keeps the RelativeLayout root privately. The listener flows from
 * setVariable or setOnClick into mOnClick, sets dirty bit 0x1 and schedules a pass;
 * executeBindings then copies and clears the flags under lock and sets the listener on the receive
 * button and both gender options. invalidateAll, called at the end of construction, sets 0x2 so
 * that the first pass applies the listener, null if none was set yet.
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
 * Dirty bits: 0x1 is onClick and 0x2 is a full redraw.
 */
public class FragmentReceivingPatientBindingImpl extends FragmentReceivingPatientBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 are the tagged gender options and receive button; the others are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spinner_hospital, 4);
        // Example: R.id.edt_username maps to slot 5, which the constructor passes to the parent as
        // edtUsername.
        sViewsWithIds.put(R.id.edt_username, 5);
        sViewsWithIds.put(R.id.list_patient, 6);
        sViewsWithIds.put(R.id.layout_reception_code, 7);
        sViewsWithIds.put(R.id.tv_reception_code, 8);
        sViewsWithIds.put(R.id.edt_date_of_birth, 9);
        sViewsWithIds.put(R.id.tv_gender_title, 10);
        sViewsWithIds.put(R.id.edt_phone_number, 11);
        sViewsWithIds.put(R.id.edt_address, 12);
        sViewsWithIds.put(R.id.edt_symptom, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Starts as all ones until the constructor's invalidateAll sets it to 0x2L.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentReceivingPatientBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root at 0 through the highest slot, 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentReceivingPatientBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order: bindings[3] comes first
        // as btnReceivingPatient, then edtAddress from slot 12, and so on.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.lanvebex.base.widget.UpdateInfoEdittext) bindings[12]
            , (com.lanvebex.base.widget.UpdateInfoEdittext) bindings[9]
            , (com.lanvebex.base.widget.UpdateInfoEdittext) bindings[11]
            , (com.lanvebex.base.widget.UpdateInfoEdittext) bindings[13]
            , (com.lanvebex.base.widget.UpdateInfoEdittext) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // The three views found by binding tags have those tags cleared once stored; the root is
        // tagged with this binding by setRootTag below.
        this.btnReceivingPatient.setTag(null);
        this.radioBtnFemale.setTag(null);
        this.radioBtnMale.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x2 so the first pass reaches the listener views; until then hasPendingBindings
        // returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not OR-ed: a pending 0x1 is dropped, and the 0x3 mask in
                // executeBindings still covers 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until a pass clears the flags, and again after any
            // setOnClick.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 is accepted; other ids return false and leave mOnClick unchanged.
        if (3 == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        // Stored before the bit is set under lock, so a pass that reads 0x1 also sees this
        // listener.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 3 before scheduling the rebind; the views keep the old
        // listener until the pass runs.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this reports no change for any field.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together means a setOnClick during the pass sets a fresh
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null listener clears click handling on the three views.
        android.view.View.OnClickListener onClick = mOnClick;

        // 0x1 (listener changed) or 0x2 (full rebind) both reapply the listener.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnReceivingPatient.setOnClickListener(onClick);
            this.radioBtnFemale.setOnClickListener(onClick);
            this.radioBtnMale.setOnClickListener(onClick);
        }
    }
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
