/*
 * Connects the appointment-booking layout's views to typed fields. The public constructor has the
 * data binding library walk the inflated tree into a 20-slot array. The private constructor hands
 * the named slots to the parent class, keeps the root and container for itself, and marks the
 * binding dirty. The layout declares no variables, so a rebind only clears the dirty flags and
 * writes nothing to the views. invalidateAll, hasPendingBindings and executeBindings all share
 * mDirtyFlags under the object's lock.
 */
package com.lanvebex.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.smedic365.android.R;

public class FragmentMakingAppointmentBindingImpl extends FragmentMakingAppointmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view ID to its slot in the bindings array. Slots 0 and 1 are absent
        // here because the root and container are matched by their layout tags, not by ID.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_patient_information, 2);
        sViewsWithIds.put(com.lanvebex.application.R.id.scrollView, 3);
        sViewsWithIds.put(R.id.divider_patient_information, 4);
        sViewsWithIds.put(R.id.spinner_hospital, 5);
        sViewsWithIds.put(com.lanvebex.application.R.id.divider_hospital, 6);
        sViewsWithIds.put(R.id.edt_patient_username, 7);
        sViewsWithIds.put(com.lanvebex.application.R.id.spinner_branch, 8);
        sViewsWithIds.put(com.lanvebex.application.R.id.spinner_choose_date_examination, 9);
        sViewsWithIds.put(R.id.tv_time_out, 10);
        sViewsWithIds.put(com.lanvebex.application.R.id.spinner_examination_service, 11);
        sViewsWithIds.put(R.id.spinner_choose_doctor, 12);
        sViewsWithIds.put(R.id.tv_choose_hour_examination, 13);
        sViewsWithIds.put(R.id.spinner_choose_hour_examination, 14);
        sViewsWithIds.put(R.id.tv_examination, 15);
        sViewsWithIds.put(R.id.tv_full_slot, 16);
        sViewsWithIds.put(R.id.list_hour_appointment, 17);
        sViewsWithIds.put(com.lanvebex.application.R.id.edt_symptom, 18);
        sViewsWithIds.put(R.id.btn_make_appointment, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootRelativeLayout;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat containerLayout;

    public FragmentMakingAppointmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the slot count, one more than the highest index in sViewsWithIds (19, the
        // make-appointment button). mapBindings returns the filled array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentMakingAppointmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are tracked. Each argument is cast from a fixed
        // slot, so these slot numbers must stay in step with sViewsWithIds, or construction fails
        // with a ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[4]
            , (com.lanvebex.base.widget.UpdateInfoEdittext) bindings[7]
            , (com.lanvebex.base.widget.UpdateInfoEdittext) bindings[18]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        this.rootRelativeLayout = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag removes the marker the mapping step matched on, which frees the view's
        // tag for other use.
        this.rootRelativeLayout.setTag(null);
        this.containerLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.containerLayout.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Runs after the field initializer has set every dirty bit, narrows them to 0x1 and
        // schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still owed; executeBindings is what resets the
            // field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for this layout, so the id and value are ignored and every call
        // returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside one lock means a flag set by another thread
            // after this point starts a fresh rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
