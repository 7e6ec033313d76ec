/*
 * Concrete binding for fragment_icd_search that fills the base class view fields from mapBindings
 * and tracks whether a rebind is pending. sViewsWithIds gives each id a fixed array slot after the
 * root at slot 0, and the private constructor reads those slots. With no variables kept,
 * executeBindings only resets the dirty flags.
 */
package com.lanvebex.application.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.smedic365.android.R;

public class FragmentIcdSearchBindingImpl extends FragmentIcdSearchBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// Slots 1 to 3 plus the root at slot 0 give the count of 4 passed to mapBindings.
		sViewsWithIds.put(R.id.progress_bar_icd_search, 1);
		sViewsWithIds.put(R.id.recyclerview, 2);
		sViewsWithIds.put(R.id.tv_no_data, 3);
	}
	// views
	@NonNull
	private final RelativeLayout mboundView0;

	public FragmentIcdSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private FragmentIcdSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (View) bindings[1]
			, (RecyclerView) bindings[2]
			, (AppCompatTextView) bindings[3]
			);
		this.mboundView0 = (RelativeLayout) bindings[0];
		// Clears the layout tag used to find the root; setRootTag then tags the root with this
		// binding so later bind calls can find it.
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Marks the only flag bit so the requested rebind runs.
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// True from construction until executeBindings clears the flags.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// Accepts any variable id and reports it as set, though nothing is stored.
		boolean variableSet = true;
		return variableSet;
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
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
