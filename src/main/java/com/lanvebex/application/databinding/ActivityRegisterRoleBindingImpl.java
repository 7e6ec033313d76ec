/*
 * Binds a screen layout to this object. It finds the screen's views once, keeps a bit set of
 * pending changes, and on each rebind attaches one shared click listener to six of those views.
 * Setters record the new value, set a dirty bit under the object lock and request a rebind. The
 * data-binding framework later calls executeBindings, which takes and clears the bits and then
 * applies the listener.
 */
package com.lanvebex.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smedic365.android.R;

public class ActivityRegisterRoleBindingImpl extends ActivityRegisterRoleBinding {

    /**
     * Null because the layout has no included layouts that need their own bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array. Slots 7 to 19 are filled through
        // these IDs, while slots 0 to 6 hold the root and the six tagged views that receive the
        // listener.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 7);
        sViewsWithIds.put(R.id.tool_bar, 8);
        sViewsWithIds.put(com.lanvebex.application.R.id.scrollView, 9);
        sViewsWithIds.put(R.id.img_avatar, 10);
        sViewsWithIds.put(R.id.edt_username, 11);
        sViewsWithIds.put(com.lanvebex.application.R.id.edt_date_of_birth, 12);
        sViewsWithIds.put(com.lanvebex.application.R.id.edt_address, 13);
        sViewsWithIds.put(R.id.edt_phone_number, 14);
        sViewsWithIds.put(com.lanvebex.application.R.id.tv_gender_title, 15);
        sViewsWithIds.put(com.lanvebex.application.R.id.layout_specialist, 16);
        sViewsWithIds.put(R.id.title_specialist, 17);
        sViewsWithIds.put(com.lanvebex.application.R.id.list_specialist, 18);
        sViewsWithIds.put(R.id.layout_bottom, 19);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Bit 0x2 marks a changed click listener and 0x4 marks a full invalidation. Starting at -1
     * sets every bit until the constructor's invalidateAll narrows the value to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityRegisterRoleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 20 slots, one for each index from 0 to 19 used by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterRoleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 tracked observable fields, then the views in the parameter order the base
        // constructor expects. Pairing a slot with the wrong position would assign a view to the
        // wrong field or fail the cast.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.lanvebex.base.widget.UpdateInfoEdittext) bindings[13]
            , (com.lanvebex.base.widget.UpdateInfoEdittext) bindings[12]
            , (com.lanvebex.base.widget.UpdateInfoEdittext) bindings[14]
            , (com.lanvebex.base.widget.UpdateInfoEdittext) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (com.lanvebex.base.widget.BaseToolbar) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            );
        // Clears the tags that were used to locate these views during mapping, so the tags are
        // free for other use.
        this.btnSeeAll.setTag(null);
        this.btnTakePhoto.setTag(null);
        this.btnUpdate.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioBtnFemale.setTag(null);
        this.radioBtnMale.setTag(null);
        this.spinnerHospital.setTag(null);
        setRootTag(root);
        // Must stay last: it requests the first rebind, and that rebind reads the view fields
        // assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the value rather than ORing into it, because 0x4 alone makes the next
                // executeBindings apply everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change bit is set. This binding has no child bindings, so nothing
            // else is checked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // ID 4 routes to the approved state and ID 3 to the click listener, the same ID that
        // setOnClick reports. Any other ID returns false, and a value of the wrong type throws
        // ClassCastException.
        if (4 == variableId) {
            setApprovedState((java.lang.Integer) variable);
        }
        else if (3 == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setApprovedState(@Nullable java.lang.Integer ApprovedState) {
        // Only stores the value: no dirty bit is set and no rebind is requested, and
        // executeBindings reads no approved state.
        this.mApprovedState = ApprovedState;
    }
    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses. A pass that has
            // already taken the flags is followed by the rebind requested below.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a change that arrives during this
            // pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;
        // The mask 0x6 covers both bits. After construction the flags are 0x4, and 0x4 & 0x6 =
        // 0x4, so the listener is applied even while it is still null. After only setOnClick the
        // flags are 0x2, which also passes.
        if ((dirtyFlags & 0x6L) != 0) {

            // All six views share one listener, which receives the clicked View to tell them
            // apart. Passing null removes the listeners.
            this.btnSeeAll.setOnClickListener(onClick);
            this.btnTakePhoto.setOnClickListener(onClick);
            this.btnUpdate.setOnClickListener(onClick);
            this.radioBtnFemale.setOnClickListener(onClick);
            this.radioBtnMale.setOnClickListener(onClick);
            this.spinnerHospital.setOnClickListener(onClick);
        }
    }
}
