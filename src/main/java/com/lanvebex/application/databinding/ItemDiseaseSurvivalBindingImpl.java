/*
 * Turns the two bindable values into view updates for the survival row. setVariable routes by id
 * to the typed setters. Each setter stores its value, ORs its bit into mDirtyFlags under the
 * object lock, notifies listeners and requests a rebind. executeBindings then takes and clears the
 * flags in one locked step and updates only the views whose inputs changed: survivalType drives
 * the icon and label through two adapter functions, and rightContent drives the trailing text.
 * invalidateAll sets the full-redraw bit, which both masks in the pass include.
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
 * Dirty bits: 0x1 is rightContent, 0x2 is survivalType and 0x4 is a full redraw.
 */
public class ItemDiseaseSurvivalBindingImpl extends ItemDiseaseSurvivalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the divider is found by id, at slot 4. Slots 1 to 3 are views tagged in the layout,
        // which this class keeps privately and writes itself.
        sViewsWithIds.put(R.id.divider, 4);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    /**
     * Starts as all ones until the constructor's invalidateAll sets it to 0x4L.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemDiseaseSurvivalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0 through the highest slot, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemDiseaseSurvivalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes the superclass's divider, and the other slots stay here because only this
        // class writes to them.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Each tagged view's layout tag is cleared after mapping, before setRootTag stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets the full-redraw bit so the first pass fills every view, even while both values are
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment replaces any pending bits, since the 0x4L pass runs both update
                // blocks anyway.
                mDirtyFlags = 0x4L;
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
        // 9 and 14 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false and changes nothing.
        if (9 == variableId) {
            // A value of another type throws ClassCastException at this cast.
            setRightContent((java.lang.String) variable);
        }
        else if (14 == variableId) {
            setSurvivalType((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRightContent(@Nullable java.lang.String RightContent) {
        this.mRightContent = RightContent;
        synchronized(this) {
            // ORing keeps bits set by earlier changes that no pass has cleared yet.
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told before the rebind is requested, and the views change only when
        // executeBindings runs.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setSurvivalType(@Nullable java.lang.Integer SurvivalType) {
        this.mSurvivalType = SurvivalType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step means a setter that runs during the pass sets
        // its bit again and triggers another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so both blocks use the same value.
        java.lang.String rightContent = mRightContent;
        java.lang.Integer survivalType = mSurvivalType;

        // 0x6L is survivalType plus full redraw. After only setSurvivalType (0x2), 0x2 & 0x6 =
        // 0x2, so the icon and label update.
        if ((dirtyFlags & 0x6L) != 0) {
            com.lanvebex.base.utils.HNBindingAdapterKt.setSurvivalImage(this.mboundView1, survivalType);
            com.lanvebex.base.utils.HNBindingAdapterKt.setSurvivalContent(this.mboundView2, survivalType);
        }
        // 0x5L is rightContent plus full redraw. After only setSurvivalType, 0x2 & 0x5 = 0 leaves
        // the value text alone, while after invalidateAll (0x4) both blocks run.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, rightContent);
        }
    }
    /* flag mapping
        flag 0 (0x1L): rightContent
        flag 1 (0x2L): survivalType
        flag 2 (0x4L): null
    flag mapping end*/
}
