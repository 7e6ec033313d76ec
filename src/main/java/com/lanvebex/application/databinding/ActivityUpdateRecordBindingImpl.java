/*
 * Binds an inflated record-update layout. The static id table and the constructor collect 18 views
 * into slots, pass 17 of them to the parent by position and keep the root locally. setOnClick
 * stores one click listener. That listener is pushed to btnTakePhoto, btnUpdate, radioBtnFemale
 * and radioBtnMale whenever executeBindings finds bit 0x1 or 0x2 set in mDirtyFlags. Every read or
 * write of the flags happens under the instance lock, and executeBindings clears them in the same
 * step it reads them.
 */
package com.lanvebex.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.smedic365.android.R;

public class ActivityUpdateRecordBindingImpl extends ActivityUpdateRecordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 17 are found by id. Slots 0 to 4 (the root, btnTakePhoto, radioBtnFemale,
        // radioBtnMale and btnUpdate) are not listed, so mapBindings locates them by binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.tool_bar, 6);
        sViewsWithIds.put(com.lanvebex.application.R.id.scrollView, 7);
        sViewsWithIds.put(R.id.img_avatar, 8);
        sViewsWithIds.put(com.lanvebex.application.R.id.edt_medical_code, 9);
        sViewsWithIds.put(R.id.edt_username, 10);
        sViewsWithIds.put(com.lanvebex.application.R.id.edt_date_of_birth, 11);
        sViewsWithIds.put(com.lanvebex.application.R.id.edt_address, 12);
        sViewsWithIds.put(R.id.edt_phone_number, 13);
        sViewsWithIds.put(com.lanvebex.application.R.id.tv_gender_title, 14);
        sViewsWithIds.put(com.lanvebex.application.R.id.edt_disease_history, 15);
        sViewsWithIds.put(com.lanvebex.application.R.id.edt_allergy, 16);
        sViewsWithIds.put(R.id.layout_bottom, 17);
    }
    /**
     * All ones until the constructor's invalidateAll replaces the value with 0x2, so
     * hasPendingBindings is true from the start.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityUpdateRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is one past the highest slot, 17, which holds layoutBottom.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityUpdateRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the parent's alphabetical parameter list; for example, btnUpdate is
        // slot 4 and edtMedicalCode is slot 9. A slot whose view does not match the cast type
        // throws ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.lanvebex.base.widget.UpdateInfoEdittext) bindings[12]
            , (com.lanvebex.base.widget.UpdateInfoEdittext) bindings[16]
            , (com.lanvebex.base.widget.UpdateInfoEdittext) bindings[11]
            , (com.lanvebex.base.widget.UpdateInfoEdittext) bindings[15]
            , (com.lanvebex.base.widget.UpdateInfoEdittext) bindings[9]
            , (com.lanvebex.base.widget.UpdateInfoEdittext) bindings[13]
            , (com.lanvebex.base.widget.UpdateInfoEdittext) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (com.lanvebex.base.widget.BaseToolbar) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            );
        // Clears the tags that mapBindings relied on for the root and the four tag-found views.
        // These four are the ones executeBindings later wires.
        this.btnTakePhoto.setTag(null);
        this.btnUpdate.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioBtnFemale.setTag(null);
        this.radioBtnMale.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1, which is harmless because the 0x3 mask in
                // executeBindings reacts to either bit.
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
        // Only id 3 is accepted, matching notifyPropertyChanged(3) in setOnClick. Other ids return
        // false so the caller can tell the variable does not belong to this layout.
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
        // The listener is stored before the flag is set and before the rebind request, so the pass
        // that bit 0x1 triggers reads this value.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
            // Snapshot-and-clear under the lock means a flag set after this point schedules its
            // own pass rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;

        // After construction, 0x2 & 0x3 = 2, so the four views get the current listener, possibly
        // null. A later setOnClick alone gives 0x1 & 0x3 = 1, which reapplies it.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnTakePhoto.setOnClickListener(onClick);
            this.btnUpdate.setOnClickListener(onClick);
            this.radioBtnFemale.setOnClickListener(onClick);
            this.radioBtnMale.setOnClickListener(onClick);
        }
    }
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
