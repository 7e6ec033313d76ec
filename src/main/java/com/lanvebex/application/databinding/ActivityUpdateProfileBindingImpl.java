/*
 * Connects an inflated profile-update layout to its binding object. The static id table and the
 * constructor place each view into a slot of a 21-entry array and hand the slots to the parent
 * class. One click listener is then spread over five views. setOnClick and invalidateAll set bits
 * in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * same lock and, if either bit was set, assigns the current listener. No observable fields are
 * tracked, so only those two calls schedule work.
 */
package com.lanvebex.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.smedic365.android.R;

public class ActivityUpdateProfileBindingImpl extends ActivityUpdateProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array. Slots 0 to 5 are absent, so those views
        // are the ones mapBindings finds through their binding tags rather than by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 6);
        sViewsWithIds.put(R.id.tool_bar, 7);
        sViewsWithIds.put(com.lanvebex.application.R.id.scrollView, 8);
        sViewsWithIds.put(R.id.img_avatar, 9);
        sViewsWithIds.put(com.lanvebex.application.R.id.tv_medical_code_title, 10);
        sViewsWithIds.put(R.id.edt_username, 11);
        sViewsWithIds.put(com.lanvebex.application.R.id.edt_date_of_birth, 12);
        sViewsWithIds.put(com.lanvebex.application.R.id.edt_address, 13);
        sViewsWithIds.put(R.id.edt_phone_number, 14);
        sViewsWithIds.put(com.lanvebex.application.R.id.tv_gender_title, 15);
        sViewsWithIds.put(com.lanvebex.application.R.id.cb_collaborator_request_confirm, 16);
        sViewsWithIds.put(com.lanvebex.application.R.id.edt_disease_history, 17);
        sViewsWithIds.put(com.lanvebex.application.R.id.edt_allergy, 18);
        sViewsWithIds.put(R.id.layout_bottom, 19);
        sViewsWithIds.put(com.lanvebex.application.R.id.btn_update, 20);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true from field initialization
     * until the constructor's invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityUpdateProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array length, one more than the highest slot (20) used in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityUpdateProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are matched to the parent constructor by position, so each slot must follow
        // that constructor's parameter order. A wrong slot assigns the wrong view or throws
        // ClassCastException. The 0 is the count of observed local fields, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[16]
            , (com.lanvebex.base.widget.UpdateInfoEdittext) bindings[13]
            , (com.lanvebex.base.widget.UpdateInfoEdittext) bindings[18]
            , (com.lanvebex.base.widget.UpdateInfoEdittext) bindings[12]
            , (com.lanvebex.base.widget.UpdateInfoEdittext) bindings[17]
            , (com.lanvebex.base.widget.UpdateInfoEdittext) bindings[14]
            , (com.lanvebex.base.widget.UpdateInfoEdittext) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.lanvebex.base.widget.BaseToolbar) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        // Clears the binding tags on the root and the five tag-located views now that mapping is
        // done. These five are exactly the views that executeBindings gives the listener.
        this.btnTakePhoto.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioBtnFemale.setTag(null);
        this.radioBtnMale.setTag(null);
        this.spinnerHospital.setTag(null);
        this.tvMedicalCode.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any pending bit 0x1. Nothing is lost, because
                // executeBindings treats 0x1 and 0x2 the same through the 0x3 mask.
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
        // 3 is the same id that setOnClick passes to notifyPropertyChanged. An object under id 3
        // that is not a listener fails the cast with ClassCastException, and other ids leave the
        // binding untouched and return false.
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
        this.mOnClick = OnClick;
        // The field is written before the flag is set under the lock. A later executeBindings that
        // sees bit 0x1 therefore reads this listener or a newer one.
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
            // Taking and zeroing the flags in one locked step means a setOnClick arriving during
            // the rest of this method sets a fresh bit and triggers another pass instead of being
            // wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;

        // Right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so the listener (null if
        // none was set) is applied. After a later setOnClick they are 0x1, and 0x1 & 0x3 = 1
        // applies the new one.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnTakePhoto.setOnClickListener(onClick);
            this.radioBtnFemale.setOnClickListener(onClick);
            this.radioBtnMale.setOnClickListener(onClick);
            this.spinnerHospital.setOnClickListener(onClick);
            this.tvMedicalCode.setOnClickListener(onClick);
        }
    }
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
