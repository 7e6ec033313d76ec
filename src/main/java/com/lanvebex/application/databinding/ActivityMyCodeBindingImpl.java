/*
 * Connects an inflated layout to five nullable variables and pushes their values into its views.
 * Each setter stores a value, sets one bit in mDirtyFlags under the object lock and asks the base
 * class for a rebind. executeBindings later swaps those bits out for zero and updates only the
 * views whose mask overlaps them. The constructor wires views from the array built by mapBindings
 * and then calls invalidateAll, so the first pass after construction refreshes every bound view.
 */
package com.lanvebex.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smedic365.android.R;

public class ActivityMyCodeBindingImpl extends ActivityMyCodeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views in slots 6 to 9 are found by their resource id; slots 0 to 5 are the views whose
        // tags the constructor clears after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 6);
        sViewsWithIds.put(R.id.img_qr_code, 7);
        sViewsWithIds.put(R.id.tv_appointment_code, 8);
        sViewsWithIds.put(R.id.btn_share, 9);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;

    public ActivityMyCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and returns a ten-entry array, indices 0 to 9,
        // which must match every index the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMyCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are tracked, so changes reach this binding only
        // through the setters; the casts feed the base class in its constructor parameter order,
        // not in index order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.lanvebex.base.widget.BaseToolbar) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // These views were tagged only so mapBindings could find them; clearing the tags leaves
        // getTag free for other code.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvAge.setTag(null);
        this.tvDateOfBirth.setTag(null);
        this.tvGender.setTag(null);
        this.tvUsername.setTag(null);
        // Records this binding on the root view so that a later lookup on the same view can return
        // it.
        setRootTag(root);
        // Runs last so that every view field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits with flag 5 alone, and every mask in
                // executeBindings includes 0x20, so the next pass rebinds all views.
                mDirtyFlags = 0x20L;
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
        if (6 == variableId) {
            setGender((Integer) variable);
        }
        else if (8 == variableId) {
            setSex((Integer) variable);
        }
        else if (10 == variableId) {
            setUserName((String) variable);
        }
        else if (13 == variableId) {
            setPhoneNumber((String) variable);
        }
        else if (15 == variableId) {
            setDob((Long) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores the field, sets its bit under the lock, notifies observers and then
     * requests a rebind, so the pass sees both the value and its bit; setSex, for example, sets
     * 0x2, and only the 0x22 check then matches.
     */
    public void setGender(@Nullable Integer Gender) {
        this.mGender = Gender;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setSex(@Nullable Integer Sex) {
        this.mSex = Sex;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setUserName(@Nullable String UserName) {
        this.mUserName = UserName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setPhoneNumber(@Nullable String PhoneNumber) {
        this.mPhoneNumber = PhoneNumber;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setDob(@Nullable Long Dob) {
        this.mDob = Dob;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags under the lock means a setter that runs during this pass
        // sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer gender = mGender;
        java.lang.Integer sex = mSex;
        java.lang.String userName = mUserName;
        java.lang.String phoneNumber = mPhoneNumber;
        java.lang.Long dob = mDob;
        // safeUnbox turns a null gender into 0, so the gender adapter always receives a primitive
        // int.
        int androidxDatabindingViewDataBindingSafeUnboxGender = 0;

        if ((dirtyFlags & 0x21L) != 0) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(gender)
                    androidxDatabindingViewDataBindingSafeUnboxGender = androidx.databinding.ViewDataBinding.safeUnbox(gender);
        }
        // Each mask pairs one variable's bit with the invalidate-all bit; with dirtyFlags 0x10,
        // only the 0x30 check passes, so only the date-of-birth view is set from dob.
        if ((dirtyFlags & 0x22L) != 0) {
            com.lanvebex.base.utils.HNBindingAdapterKt.setAvatar(this.mboundView1, sex);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAge, phoneNumber);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            com.lanvebex.base.utils.HNBindingAdapterKt.setDateOfBirth(this.tvDateOfBirth, dob);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            com.lanvebex.base.utils.HNBindingAdapterKt.setGender(this.tvGender, androidxDatabindingViewDataBindingSafeUnboxGender);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUsername, userName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gender
        flag 1 (0x2L): sex
        flag 2 (0x4L): userName
        flag 3 (0x8L): phoneNumber
        flag 4 (0x10L): dob
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
