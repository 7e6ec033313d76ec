/*
 * Wires one click listener to three views of dialog_alarm_clock. setOnClick stores the listener,
 * raises flag 0x1 and requests a rebind, while invalidateAll raises flag 0x2. executeBindings
 * takes and clears the flags under the lock, and when either flag is set it assigns the current
 * listener to all three views.
 */
package com.lanvebex.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvebex.application.R;

/**
 * Binds the onClick variable to the root mainview (a tap outside the card), btnClose and
 * btnChoose. The title and the alarm list are only captured.
 */
public class DialogAlarmClockBindingImpl extends DialogAlarmClockBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views take slots 3 and 4. Slots 1 and 2 are the buttons, found by their binding
        // tags.
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.list_alarm, 4);
    }

    public DialogAlarmClockBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root mainview, two tagged buttons with the click expression, two id-mapped
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are passed in the parent's field-name order: btnChoose 2, btnClose 1, listAlarm 4,
     * mainview 0, tvTitle 3.
     */
    private DialogAlarmClockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root has an id, so it is the mainview field itself (slot 0).
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Drops the binding tags the views carried in the layout.
        this.btnChoose.setTag(null);
        this.btnClose.setTag(null);
        this.mainview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-pass flag; 0x1 stays reserved for onClick.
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
        // 3 is the variable id of onClick, the same id passed to notifyPropertyChanged. Any other
        // id is rejected with false.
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
        // Tells registered property observers that onClick changed.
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
            mDirtyFlags = 0;
        }
        // Read after the lock is released. A later setOnClick raises 0x1 again, so a newer
        // listener still gets its own pass.
        android.view.View.OnClickListener onClick = mOnClick;

        // For example, after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2, so the
        // listeners are assigned even if onClick is still null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnChoose.setOnClickListener(onClick);
            this.btnClose.setOnClickListener(onClick);
            this.mainview.setOnClickListener(onClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
