/*
 * Builds the member-info binding from an inflated view tree. The constructor has the library fill
 * a 17-slot array, hands slots 1 to 16 to the parent's typed fields, and keeps slot 0, the
 * NestedScrollView root, for itself. The layout has no variables, so the dirty flags are the only
 * state: invalidateAll sets them and schedules a rebind, executeBindings clears them, and
 * hasPendingBindings reports whether any bit is still set. Every access to the flags happens under
 * the object's lock.
 */
package com.lanvebex.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.smedic365.android.R;

public class FragmentMemberInfoBindingImpl extends FragmentMemberInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 16 are found by view ID. Slot 0 is missing because the root scroll view is
        // found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bgr_list_member, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(com.lanvebex.application.R.id.ic_type_member, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_type_member, 5);
        sViewsWithIds.put(R.id.accumulated_point, 6);
        sViewsWithIds.put(com.lanvebex.application.R.id.bgr_card_member, 7);
        sViewsWithIds.put(R.id.btn_action_left, 8);
        sViewsWithIds.put(R.id.list_card, 9);
        sViewsWithIds.put(R.id.btn_action_right, 10);
        sViewsWithIds.put(R.id.pager_indicator, 11);
        sViewsWithIds.put(R.id.bgr_redeem_point_history, 12);
        sViewsWithIds.put(R.id.bgr_no_data_info, 13);
        sViewsWithIds.put(R.id.bgr_endow, 14);
        sViewsWithIds.put(R.id.bgr_redeem, 15);
        sViewsWithIds.put(R.id.endow_recycler_view, 16);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;

    public FragmentMemberInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is one more than the highest slot in sViewsWithIds (16, the endow list).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentMemberInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads a fixed slot. For example, accumulatedPoint takes slot 6, the slot
        // sViewsWithIds gives to R.id.accumulated_point. Renumbering either side alone breaks that
        // pairing.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            , (com.rd.PageIndicatorView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag that identified the root during mapping.
        this.scrollView.setTag(null);
        setRootTag(root);
        // The field initializer has already set all 64 dirty bits. This call narrows them to 0x1
        // and schedules the first pass.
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
            // Stays true from invalidateAll until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for this layout, so nothing is stored and true is returned for any
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step keeps a concurrent invalidateAll
            // from being swallowed.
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
