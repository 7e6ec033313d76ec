/*
 * Binds the payment-history layout and applies its one variable, a click listener, to three views.
 * The constructor fills a 13-slot array (slots 5 to 12 by view ID, slots 0 to 4 by tag), passes
 * the typed views up, and marks everything dirty. setOnClick or setVariable with id 3 stores the
 * listener, sets dirty bit 0x1 and schedules a pass. invalidateAll sets bit 0x2. executeBindings
 * clears both bits, and if either was set it gives the current listener to the search button and
 * the patient and time spinners.
 */
package com.lanvebex.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.smedic365.android.R;

public class FragmentPaymentHistoryBindingImpl extends FragmentPaymentHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2, 3 and 4 (the time and patient spinners and the search button) are not listed
        // here; they are matched by tag and are the views that receive the listener.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_patient_information, 5);
        sViewsWithIds.put(com.lanvebex.application.R.id.layout_total_price, 6);
        sViewsWithIds.put(R.id.tv_total_price, 7);
        sViewsWithIds.put(R.id.spinner_hospital, 8);
        sViewsWithIds.put(com.lanvebex.application.R.id.divider_hospital, 9);
        sViewsWithIds.put(com.lanvebex.application.R.id.group_search, 10);
        sViewsWithIds.put(com.lanvebex.application.R.id.list_assign_history, 11);
        sViewsWithIds.put(R.id.progressbar, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootRelativeLayout;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat containerLayout;

    public FragmentPaymentHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one more than the highest slot listed (12, the progress bar).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentPaymentHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.ProgressBar) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // This tag, like those of the two spinners below, marked the view for slot lookup, and is
        // cleared once the view has been found.
        this.btnSearch.setTag(null);
        this.rootRelativeLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootRelativeLayout.setTag(null);
        this.containerLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.containerLayout.setTag(null);
        this.spinnerPatient.setTag(null);
        this.spinnerTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending onClick bit with 0x2. executeBindings tests both bits
                // through its 0x3 mask, so the listener is still reapplied.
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
        // 3 is the binding id of the onClick variable
        if (3 == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            // Returning false for any other id tells the caller that no variable matched.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        // The field is written before the flag is set, so the pass that the flag triggers reads
        // the new listener.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks registered on this binding that property 3 (onClick)
        // changed.
        notifyPropertyChanged(3);
        // Several setOnClick calls made before the pass runs are covered by a single
        // executeBindings, because that pass reads only the latest mOnClick.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are taken, so this is the latest listener stored.
        android.view.View.OnClickListener onClick = mOnClick;
        // Example: after setOnClick the flags are 0x1, and 0x1 & 0x3 = 1, so the listener is
        // applied. After invalidateAll they are 0x2, and 0x2 & 0x3 = 2, so it is applied too. With
        // 0 nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            // All three views share one listener. It receives the clicked view and can tell the
            // views apart by their ids.
            this.btnSearch.setOnClickListener(onClick);
            this.spinnerPatient.setOnClickListener(onClick);
            this.spinnerTime.setOnClickListener(onClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
