/*
 * Fills one received-patient row from two variables: a patient record supplies the full name, sex
 * and phone number, and a separate Long supplies the birthday. The setters and setVariable store a
 * value, OR its bit into mDirtyFlags and request a rebind. executeBindings later takes and clears
 * the flags under the lock, then writes only the views whose masks match. The constructor's
 * invalidateAll sets the full-redraw bit, so the first pass writes every bound view even before
 * any variable is set.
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
 * Dirty bits: 0x1 is birthday, 0x2 is patient, and 0x4 is a full redraw.
 */
public class ItemListReceivedPatientBindingImpl extends ItemListReceivedPatientBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids put the avatar, call button, reception code and receive button in slots 5 to
        // 8, after the root at 0 and the four text views at 1 to 4.
        sViewsWithIds.put(R.id.img_avatar, 5);
        sViewsWithIds.put(R.id.btn_call, 6);
        sViewsWithIds.put(R.id.tv_reception_code, 7);
        sViewsWithIds.put(R.id.btn_receive_patient, 8);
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
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    /**
     * Starts as all ones until the constructor's invalidateAll sets it to 0x4L.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemListReceivedPatientBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0 through the highest slot, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemListReceivedPatientBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. The id-mapped views go in the base
        // constructor's parameter order (slots 6, 8, 5, 7), not in slot order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clearing the tag removes the layout's binding marker from the view; the root then
        // carries the binding itself through setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Sets the full-redraw bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x4 alone already matches both masks in
                // executeBindings, so any earlier bits are covered.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the one from invalidateAll, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 16 route to the birthday and patient setters. Any other id returns false,
        // telling the caller this layout does not use that variable.
        if (1 == variableId) {
            setBirthday((java.lang.Long) variable);
        }
        else if (16 == variableId) {
            setPatient((com.lanvebex.apiservice.model.main.response.HNPatientInformation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBirthday(@Nullable java.lang.Long Birthday) {
        // The value is stored before 0x1 is raised, so the pass that requestRebind schedules reads
        // this value; notifyPropertyChanged(1) then informs observers of the property.
        this.mBirthday = Birthday;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setPatient(@Nullable com.lanvebex.apiservice.model.main.response.HNPatientInformation Patient) {
        // As with birthday, the value is stored first; bit 0x2 then limits the next pass to the
        // name, gender and phone views unless a full redraw is pending.
        this.mPatient = Patient;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change needs handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets its bit again for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Long birthday = mBirthday;
        int patientSex = 0;
        com.lanvebex.apiservice.model.main.response.HNPatientInformation patient = mPatient;
        java.lang.String patientPhoneNumber = null;
        java.lang.Integer patientSexBoxed = null;
        java.lang.String patientPatientFullName = null;

        // 0x6 is patient or full redraw. With a null patient the three values stay null, and
        // safeUnbox turns the null sex into 0, so setGender receives 0.
        if ((dirtyFlags & 0x6L) != 0) {

                if (patient != null) {
                    // read patient.phoneNumber
                    patientPhoneNumber = patient.getPhoneNumber();
                    // read patient.sex
                    patientSexBoxed = patient.getSex();
                    // read patient.patientFullName
                    patientPatientFullName = patient.getPatientFullName();
                }

                // read safeUnbox(patient.sex)
                patientSex = androidx.databinding.ViewDataBinding.safeUnbox(patientSexBoxed);
        }
        // Example: after only setPatient the flags are 0x2. 0x2 & 0x6 is 2, so the name, gender
        // and phone views update, while 0x2 & 0x5 is 0, so the date view is left alone.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, patientPatientFullName);
            com.lanvebex.base.utils.HNBindingAdapterKt.setGender(this.mboundView2, patientSex);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, patientPhoneNumber);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // birthday may be null here; how a null date is shown is up to setDateOfBirth.
            com.lanvebex.base.utils.HNBindingAdapterKt.setDateOfBirth(this.mboundView3, birthday);
        }
    }
    /* flag mapping
        flag 0 (0x1L): birthday
        flag 1 (0x2L): patient
        flag 2 (0x4L): null
    flag mapping end*/
}
