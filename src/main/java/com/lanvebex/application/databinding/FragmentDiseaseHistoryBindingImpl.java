/*
 * Binds the disease-history layout and keeps one click listener applied to btnSearch,
 * spinnerEndTime, spinnerPatient and spinnerStartTime. The constructor maps the tree into eight
 * slots, passes them to the superclass, clears the binding tags and invalidates everything.
 * setOnClick, also reached through setVariable with id 3, stores the listener, sets bit 0x1 and
 * asks for a rebind. executeBindings then swaps the flags out under the lock and sets the listener
 * on the four views when either bit is set.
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
 * Dirty bits: 0x1 is onClick and 0x2 is a full redraw.
 */
public class FragmentDiseaseHistoryBindingImpl extends FragmentDiseaseHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 4 are the tagged clickable views; the others are found by id.
        sViewsWithIds = new SparseIntArray();
        // These three views are found by id, and each value is the slot the view receives.
        sViewsWithIds.put(R.id.spinner_hospital, 5);
        sViewsWithIds.put(R.id.title_choose_patient, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Starts as all ones until the constructor's invalidateAll sets it to 0x2L.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentDiseaseHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0 through the highest slot, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDiseaseHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches the superclass parameters: btnSearch comes from slot 4, spinnerPatient
        // from slot 1 and progressBar from slot 7.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // Clears the binding tags on the four tagged views once mapBindings has placed them.
        this.btnSearch.setTag(null);
        this.spinnerEndTime.setTag(null);
        this.spinnerPatient.setTag(null);
        this.spinnerStartTime.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright and drops any pending 0x1, because the full-rebind bit
                // already reapplies the listener.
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
        // Id 3 is the onClick id that is also passed to notifyPropertyChanged; any other id
        // returns false, and a value that is not an OnClickListener throws ClassCastException.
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
        // Written before the flag, so the pass that the flag triggers sees this listener.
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
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags under the lock lets a setOnClick that arrives during the pass set
            // its bit again and get a later pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;

        // 0x1 (listener changed) or 0x2 (full rebind) both reapply the listener.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnSearch.setOnClickListener(onClick);
            this.spinnerEndTime.setOnClickListener(onClick);
            this.spinnerPatient.setOnClickListener(onClick);
            this.spinnerStartTime.setOnClickListener(onClick);
        }
    }
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
