/*
 * Builds the concrete binding for an appointment row awaiting confirmation: views are mapped into
 * twenty slots and handed to the parent constructor, and the single click listener is kept on the
 * five button views. setOnClick sets dirty bit 0x1 and invalidateAll sets 0x2, and each requests a
 * rebind. executeBindings swaps the mask to zero under the instance lock and, when either bit was
 * set, attaches the current listener to every button, so one listener serves all five.
 */
package com.lanvebex.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvebex.application.R;

/**
 * Concrete binding that sets onClick on the five action buttons (btn_call, btn_reject,
 * btn_confirm, btn_send_message, btn_cancel).
 */
public class ItemConfirmAppointmentScheduleBindingImpl extends ItemConfirmAppointmentScheduleBinding {

    /**
     * There are no include layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 19 are views found only by id. Slot 0 is the root and slots 1 to 5 are
        // the views tagged binding_N in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gr_top, 6);
        sViewsWithIds.put(R.id.gr_date, 7);
        sViewsWithIds.put(R.id.tv_date, 8);
        sViewsWithIds.put(R.id.tv_day_of_week, 9);
        sViewsWithIds.put(R.id.type_examination, 10);
        sViewsWithIds.put(R.id.patient_name, 11);
        sViewsWithIds.put(R.id.tv_hour, 12);
        sViewsWithIds.put(R.id.tv_appointment_type, 13);
        sViewsWithIds.put(R.id.tv_symptom, 14);
        sViewsWithIds.put(R.id.tv_hospital, 15);
        sViewsWithIds.put(R.id.line_reject, 16);
        sViewsWithIds.put(R.id.line_confirm, 17);
        sViewsWithIds.put(R.id.line_send_message, 18);
        sViewsWithIds.put(R.id.line_cancel, 19);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ItemConfirmAppointmentScheduleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 20 must exceed the highest slot used, which is 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemConfirmAppointmentScheduleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order; for example the first
        // five take slots 1, 5, 3, 2 and 4, and the separator views take 19, 17, 16 and 18.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the tags on the root and on the five button views once their slots are filled.
        this.mboundView0.setTag(null);
        this.btnCall.setTag(null);
        this.btnReject.setTag(null);
        this.btnConfirm.setTag(null);
        this.btnSendMessage.setTag(null);
        this.btnCancel.setTag(null);
        // Records this binding on the root view so a later bind on that view returns it.
        setRootTag(root);
        // Ensures an initial pass runs before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x2 bit is set, replacing any pending 0x1; either bit makes the next
                // pass apply the listener, so nothing is lost.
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
        // 3 is the onClick id; other ids return false so a caller can tell the variable is unknown
        // here.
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
        synchronized(this) {
            // The OR keeps a pending invalidate bit.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the onClick property hear of the change before the views are refreshed,
        // since requestRebind schedules the pass rather than running it.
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
        // Reading and clearing together under the lock lets a concurrent setOnClick set a fresh
        // bit and trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;

        // Mask 0x3 covers both bits: a fresh binding (0x2) installs a null listener, and
        // setOnClick(l) then gives 0x1, which installs l on all five buttons.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnCall.setOnClickListener(onClick);
            this.btnCancel.setOnClickListener(onClick);
            this.btnConfirm.setOnClickListener(onClick);
            this.btnReject.setOnClickListener(onClick);
            this.btnSendMessage.setOnClickListener(onClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
