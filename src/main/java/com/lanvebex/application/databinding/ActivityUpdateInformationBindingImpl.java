/*
 * Connects the update-information layout's views to this binding. It attaches one shared click
 * listener to eight of them whenever the listener changes or everything is invalidated. Views are
 * looked up once in the constructor, by tag or by ID through a static map, and handed to the base
 * class in a fixed order. Pending work is kept as bits in mDirtyFlags, guarded by the object lock:
 * setters set bits and request a rebind, and executeBindings takes and clears the bits before
 * touching the views.
 */
package com.lanvebex.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smedic365.android.R;

public class ActivityUpdateInformationBindingImpl extends ActivityUpdateInformationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 9 to 23 come from these IDs. Slots 0 to 8 hold the root and the eight tagged views
        // that later get the listener.
        sViewsWithIds.put(R.id.progress_bar, 9);
        sViewsWithIds.put(R.id.tool_bar, 10);
        sViewsWithIds.put(com.lanvebex.application.R.id.scrollView, 11);
        sViewsWithIds.put(R.id.img_avatar, 12);
        sViewsWithIds.put(com.lanvebex.application.R.id.edt_medical_code, 13);
        sViewsWithIds.put(R.id.edt_username, 14);
        sViewsWithIds.put(com.lanvebex.application.R.id.edt_date_of_birth, 15);
        sViewsWithIds.put(com.lanvebex.application.R.id.edt_address, 16);
        sViewsWithIds.put(R.id.edt_phone_number, 17);
        sViewsWithIds.put(com.lanvebex.application.R.id.tv_gender_title, 18);
        sViewsWithIds.put(com.lanvebex.application.R.id.edt_disease_history, 19);
        sViewsWithIds.put(com.lanvebex.application.R.id.edt_allergy, 20);
        sViewsWithIds.put(com.lanvebex.application.R.id.layout_specialist, 21);
        sViewsWithIds.put(com.lanvebex.application.R.id.list_specialist, 22);
        sViewsWithIds.put(R.id.layout_bottom, 23);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Bit 0x2 marks a changed listener and 0x4 marks a full invalidation. The initial -1 is
     * narrowed to 0x4 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ActivityUpdateInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 24 slots, one for each index from 0 to 23 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityUpdateInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot-to-field pairing: btnDiseaseHistory gets slot 7, btnFinish gets slot 8, btnSeeAll
        // gets slot 5, and so on. A change must keep each slot matched to the parameter of the
        // same type and position.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.lanvebex.base.widget.UpdateInfoEdittext) bindings[16]
            , (com.lanvebex.base.widget.UpdateInfoEdittext) bindings[20]
            , (com.lanvebex.base.widget.UpdateInfoEdittext) bindings[15]
            , (com.lanvebex.base.widget.UpdateInfoEdittext) bindings[19]
            , (com.lanvebex.base.widget.UpdateInfoEdittext) bindings[13]
            , (com.lanvebex.base.widget.UpdateInfoEdittext) bindings[17]
            , (com.lanvebex.base.widget.UpdateInfoEdittext) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[23]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.view.View) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.lanvebex.base.widget.BaseToolbar) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            );
        // Clears the tags that located these views during mapping, leaving the tags free.
        this.btnDiseaseHistory.setTag(null);
        this.btnFinish.setTag(null);
        this.btnSeeAll.setTag(null);
        this.btnTakePhoto.setTag(null);
        this.btnUpdate.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioBtnFemale.setTag(null);
        this.radioBtnMale.setTag(null);
        this.spinnerHospital.setTag(null);
        setRootTag(root);
        // Kept last so that the first rebind sees every view field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any other bits, because 0x4 by itself makes the next pass apply all
                // bindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit is set; there are no child bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // ID 4 sets the approved state and ID 3 sets the listener. Unknown IDs return false, and a
        // value of the wrong type throws ClassCastException.
        if (4 == variableId) {
            setApprovedState((java.lang.Integer) variable);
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
    public void setApprovedState(@Nullable java.lang.Integer ApprovedState) {
        // Stores the value without setting a dirty bit or requesting a rebind; executeBindings
        // never reads it.
        this.mApprovedState = ApprovedState;
    }
    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Sets bit 0x2 under the lock that executeBindings uses to take and clear the flags.
            mDirtyFlags |= 0x2L;
        }
        // Notifies property listeners with ID 3, the same ID that setVariable maps to this setter,
        // then schedules executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Tracks no observable fields, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together means a setter that runs during this pass
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;
        // Either bit triggers the update. For example, after construction the flags are 0x4 and
        // 0x4 & 0x6 is non-zero, so a still-null listener is applied. A later setOnClick gives
        // 0x2, and 0x2 & 0x6 = 0x2.
        if ((dirtyFlags & 0x6L) != 0) {

            // All eight views get the same listener, which tells them apart by the View it
            // receives. A null listener removes them all.
            this.btnDiseaseHistory.setOnClickListener(onClick);
            this.btnFinish.setOnClickListener(onClick);
            this.btnSeeAll.setOnClickListener(onClick);
            this.btnTakePhoto.setOnClickListener(onClick);
            this.btnUpdate.setOnClickListener(onClick);
            this.radioBtnFemale.setOnClickListener(onClick);
            this.radioBtnMale.setOnClickListener(onClick);
            this.spinnerHospital.setOnClickListener(onClick);
        }
    }
}
