/*
 * Generated data binding for one received-patient list row. setBirthday and setPatient each store
 * a value, set a dirty bit and ask for a rebind. executeBindings later takes and clears the bits
 * under the lock, then pushes only the changed values into the row's views. The birthday goes to
 * the date-of-birth adapter; the patient's sex feeds both the avatar and gender adapters, and its
 * name and phone number are set as text.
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
 * Dirty bits: 0x1 is birthday, 0x2 is patient, and 0x4 is a full redraw. Same bindings as
 * item_received_patient, without the function buttons.
 */
public class ItemReceivedPatientOldBindingImpl extends ItemReceivedPatientOldBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 and 7 hold views that have ids but no bound value.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_reception_code, 6);
        sViewsWithIds.put(R.id.divider, 7);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll replaces it with the full-redraw bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemReceivedPatientOldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0 through the highest id slot, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemReceivedPatientOldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument is the number of observed local fields, here none, which is why
        // onFieldChange always returns false. Each slot is cast to the type declared in the
        // layout, so a changed view type there fails inflation with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // The tags that the layout uses to find these views are cleared once the views are mapped
        // into slots.
        this.imgAvatar.setTag(null);
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.tvBirthday.setTag(null);
        this.tvGender.setTag(null);
        this.tvName.setTag(null);
        this.tvPhonenumber.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) can find it
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any pending bits. 0x4 lies in both masks used
                // by executeBindings (0x6 and 0x5), so the next pass rewrites every view.
                mDirtyFlags = 0x4L;
        }
        // Schedules a pass instead of running one now, so several changes made before it merge
        // into one pass.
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
        // 1 and 16 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false, and a value of the wrong type throws ClassCastException at the cast.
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
        // Only the flags are guarded by the lock; the stored value is written outside it.
        this.mBirthday = Birthday;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setPatient(@Nullable com.lanvebex.apiservice.model.main.response.HNPatientInformation Patient) {
        this.mPatient = Patient;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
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
            // Flags are copied and reset in one locked step, so a setter that runs during this
            // pass leaves a bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Long birthday = mBirthday;
        int patientSex = 0;
        com.lanvebex.apiservice.model.main.response.HNPatientInformation patient = mPatient;
        java.lang.String patientPhoneNumber = null;
        java.lang.Integer patientSexBoxed = null;
        java.lang.String patientPatientFullName = null;

        // Mask 0x6 means the patient changed or a full redraw is due. Example: after setPatient
        // alone the flags are 0x2, so this block runs and the birthday block (mask 0x5) is
        // skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null patient leaves all three reads null; safeUnbox then turns the null sex
                // into 0.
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
        // The avatar adapter gets the boxed sex, which may be null, while the gender adapter gets
        // the unboxed value, which is 0 when the sex is unknown.
        if ((dirtyFlags & 0x6L) != 0) {
            com.lanvebex.base.utils.HNBindingAdapterKt.setAvatar(this.imgAvatar, patientSexBoxed);
            com.lanvebex.base.utils.HNBindingAdapterKt.setGender(this.tvGender, patientSex);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, patientPatientFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhonenumber, patientPhoneNumber);
        }
        // Mask 0x5 means the birthday changed or a full redraw is due; setBirthday alone gives
        // flags 0x1, so only this adapter runs.
        if ((dirtyFlags & 0x5L) != 0) {
            com.lanvebex.base.utils.HNBindingAdapterKt.setDateOfBirth(this.tvBirthday, birthday);
        }
    }
}
