/*
 * Applies two variables to the appointment-deletion dialog. The patient name is formatted into
 * tvPatientName, and the click listener is set on the confirm button. Each setter stores its
 * value, sets its own bit in mDirtyFlags under the object's lock, notifies observers and requests
 * a rebind. invalidateAll sets 0x4, the bit for everything. executeBindings reads and clears the
 * mask, then runs only the updates whose bits are set, so each variable touches only its own view.
 */
package com.lanvebex.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvebex.application.R;

/**
 * Concrete binding that formats patientName into tv_patient_name and sets onClick on btn_confirm.
 */
public class DialogDeleteAppointmentBindingImpl extends DialogDeleteAppointmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 6 are views found only by id. Slot 0 is the root and slots 1 to 2 are
        // the views tagged binding_N in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_doctor, 3);
        sViewsWithIds.put(R.id.tv_examination_service, 4);
        sViewsWithIds.put(R.id.tv_examination_time, 5);
        sViewsWithIds.put(R.id.tv_hospital_address, 6);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public DialogDeleteAppointmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 must exceed the highest slot used, which is 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogDeleteAppointmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass parameters follow field-name order: btnConfirm from slot 2, four detail views
        // from slots 3 to 6, and tvPatientName from slot 1, passed last.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        // Only the patient-name view and the confirm button were tagged. The detail views were
        // found by id and have no mapping tag.
        this.tvPatientName.setTag(null);
        this.btnConfirm.setTag(null);
        setRootTag(root);
        // Ensures an initial pass runs before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 discards single-variable bits safely, because both guards in
                // executeBindings include 0x4.
                mDirtyFlags = 0x4L;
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
        // Id 2 sets the name and id 3 sets the listener. The same numbers are passed to
        // notifyPropertyChanged below.
        if (2 == variableId) {
            setPatientName((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPatientName(@Nullable java.lang.String PatientName) {
        this.mPatientName = PatientName;
        synchronized(this) {
            // Bit 0x1 is tested only by the 0x5 guards, so a name change leaves the listener
            // alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Bit 0x2 is tested only by the 0x6 guard. Example: a lone setOnClick gives mask 0x2,
            // which skips the text and reattaches the listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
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
            // Clearing under the lock means a setter that runs mid-pass keeps its bit for the
            // following pass.
            mDirtyFlags = 0;
        }
        java.lang.String patientName = mPatientName;
        android.view.View.OnClickListener onClick = mOnClick;
        // Stays null unless the 0x5 guard fires. The matching guard at setText keeps this null
        // away from the view.
        java.lang.String tvPatientNameText = null;

        if ((dirtyFlags & 0x5L) != 0) {

                // read @string/format_patient_name(patientName)
                tvPatientNameText = tvPatientName.getResources().getString(R.string.format_patient_name, patientName);
        }
        // 0x6 is the onClick bit together with the rebind-everything bit.
        if ((dirtyFlags & 0x6L) != 0) {

            this.btnConfirm.setOnClickListener(onClick);
        }
        // Same mask as the formatting step, so setText only runs in a pass that has computed the
        // text.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPatientName, tvPatientNameText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): patientName
        flag 1 (0x2L): onClick
        flag 2 (0x4L): null
    flag mapping end*/
}
