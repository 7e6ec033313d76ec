/*
 * Binds one shared click listener to the close button, the hospital picker and the confirm button
 * of the hospital-selection dialog. The constructor maps the view tree into five slots and passes
 * them to the superclass in its parameter order. It then clears the mapping tags and schedules a
 * first pass. setOnClick and invalidateAll set bits in mDirtyFlags under the object's lock.
 * executeBindings takes a snapshot of the mask, clears it, and reapplies the listener to all three
 * views whenever either bit is set.
 */
package com.lanvebex.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvebex.application.R;

/**
 * Binds the onClick variable to btnClose, spinnerHospital and btnConfirm. The role list is only
 * captured.
 */
public class DialogChooseHospitalBindingImpl extends DialogChooseHospitalBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The role list has no expression, so it is located by id into slot 4, the highest slot.
        // That is why the slot count is 5.
        sViewsWithIds.put(R.id.list_role, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogChooseHospitalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: root, three tagged views with the click expression, one id-mapped list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogChooseHospitalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers do not follow the parameter order. Slot 3 goes second as btnConfirm,
        // and slot 2 goes last as spinnerHospital. Swapping them would give each field the other
        // view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Only the three views that carry tags are cleared. The role list was found by id and has
        // no tag to clear.
        this.btnClose.setTag(null);
        this.btnConfirm.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.spinnerHospital.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the rebind-everything bit. Assigning it is enough, because the pass below
                // tests it together with the onClick bit.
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
        // Variable id 3 is onClick. This layout has no other variable, so every other id reports
        // false.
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
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers first. The view update happens later, in executeBindings.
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
            // Reading and clearing the mask in one locked step means a setter that runs during the
            // pass either is seen now or leaves its bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;

        // Example: after construction the mask is 0x2, and 0x2 & 0x3 is nonzero, so all three
        // views get the current listener, even if it is null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnClose.setOnClickListener(onClick);
            this.btnConfirm.setOnClickListener(onClick);
            this.spinnerHospital.setOnClickListener(onClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
