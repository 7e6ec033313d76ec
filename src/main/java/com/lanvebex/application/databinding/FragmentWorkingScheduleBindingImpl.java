/*
 * Concrete working schedule binding that ties one variable, the click listener, to
 * btnConfigurationExamination through two dirty bits: 0x1 for onClick and 0x2 for a full
 * invalidation. The constructor maps ten slots, passes them to the base class and calls
 * invalidateAll. setVariable and setOnClick raise bit 0x1 and request a rebind. executeBindings
 * later takes and clears the flags under the lock, then sets the listener when either bit was
 * raised. Views found only by id receive nothing from the binding.
 */
package com.lanvebex.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvebex.application.R;

/**
 * Concrete binding that sets onClick on btn_configuration_examination.
 */
public class FragmentWorkingScheduleBindingImpl extends FragmentWorkingScheduleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 9 are views found only by id. Slot 0 is the root and slots 1 to 1 are
        // the views tagged binding_N in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.weekView, 2);
        sViewsWithIds.put(R.id.divider_week, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.main_layout, 5);
        sViewsWithIds.put(R.id.month_calendar, 6);
        sViewsWithIds.put(R.id.content_layout, 7);
        sViewsWithIds.put(R.id.list_data, 8);
        sViewsWithIds.put(R.id.view_no_data, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentWorkingScheduleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 must exceed the highest slot used, which is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentWorkingScheduleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (com.lanvebex.main.lich_viet.LunarView) bindings[6]
            , (com.lanvebex.main.lich_viet.ScrollLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (com.lanvebex.main.lich_viet.WeekView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the layout tag by which mapBindings found the button in slot 1.
        this.btnConfigurationExamination.setTag(null);
        setRootTag(root);
        // Ensures an initial pass runs before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone marks a full pass, and the 0x3 mask in executeBindings still
                // catches it, so the listener is reapplied; it is null if setOnClick has not yet
                // been called.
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
        // Id 3 is the same id that setOnClick passes to notifyPropertyChanged. Any other id
        // returns false, telling callers the variable is not in this layout.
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
            // ORs rather than overwrites, so a pending full invalidation (0x2) is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered property callbacks for id 3 right away; the button itself changes
        // only in the later pass.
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
            // Taking and clearing the flags under the lock means a setOnClick arriving during this
            // pass raises its flag again and causes another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the lock is released, so it may already hold a newer listener than the one
        // whose flag was taken; the following pass then sets it again.
        android.view.View.OnClickListener onClick = mOnClick;

        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 0x2, so the button
        // gets the current listener. After setOnClick on a clean binding, the flags are 0x1 and
        // the same branch runs.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnConfigurationExamination.setOnClickListener(onClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
