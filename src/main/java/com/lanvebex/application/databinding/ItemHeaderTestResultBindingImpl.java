/*
 * Backs ItemHeaderTestResultBinding by finding the root, the title text view and the drop-down
 * icon, and it turns setTitle into a deferred text update. setTitle stores the string, ORs 0x1
 * into mDirtyFlags under the object lock, notifies listeners and requests a rebind.
 * executeBindings then takes and clears the flags under the same lock and writes the title when
 * the title bit or the full-redraw bit is set. Several setTitle calls before one rebind end in a
 * single write of the last value.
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
 * Dirty bits: 0x1 is title and 0x2 is a full redraw.
 */
public class ItemHeaderTestResultBindingImpl extends ItemHeaderTestResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the icon has an id; the text view in slot 1 is found through its binding tag
        // instead.
        sViewsWithIds.put(R.id.ic_dropdown_latest, 2);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    /**
     * Starts as all ones until the constructor's invalidateAll sets it to 0x2L.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemHeaderTestResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0 through the highest slot, 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemHeaderTestResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // The tags were needed only to locate views during mapping, so they are cleared.
        // setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // This sets 0x2 so the first executeBindings writes the text even when setTitle is never
        // called, in which case the title is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending title bit, which is safe because the 0x3 mask
                // also includes 0x2.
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
        // 12 is the variable id that setTitle uses. Other ids return false, so the caller learns
        // that this layout does not declare them.
        if (12 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // The lock keeps this OR from racing with the flag swap in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that property 12, title, changed.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so nothing triggers a
        // rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are cleared before the write, a setTitle that arrives during the
            // write sets a new bit and causes another rebind.
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;

        // For example, after the constructor the flags are 0x2, and 0x2 & 0x3 = 0x2, so the text
        // is written. After setTitle the flags are 0x1, and the text is written again.
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText returns early when the new text matches the current
            // text, so an unchanged title causes no new layout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
        }
    }
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
