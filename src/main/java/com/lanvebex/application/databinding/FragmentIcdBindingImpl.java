/*
 * Concrete binding for fragment_icd that copies the layout's views into the base class fields and
 * keeps a dirty-flag word for pending rebinds. The public constructor collects views with
 * mapBindings, using sViewsWithIds to put each id at a fixed array slot, then marks the binding
 * dirty. No variables are stored, so executeBindings does no view work and only clears the flags.
 */
package com.lanvebex.application.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.smedic365.android.R;

public class FragmentIcdBindingImpl extends FragmentIcdBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		// The root takes slot 0, so the ids fill slots 1 to 6, which matches the count of 7 given
		// to mapBindings and the indexes cast in the private constructor.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.progress_bar_icd, 1);
		sViewsWithIds.put(com.lanvebex.application.R.id.bgr_top, 2);
		sViewsWithIds.put(R.id.edt_search_icd, 3);
		sViewsWithIds.put(R.id.img_clear, 4);
		sViewsWithIds.put(R.id.recyclerview, 5);
		sViewsWithIds.put(R.id.tv_no_data, 6);
	}
	// views
	@NonNull
	private final RelativeLayout mboundView0;

	public FragmentIcdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}
	private FragmentIcdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The casts follow the base constructor's parameter order, not the slot order; for example
		// the progress view sits in slot 1 but is the fourth view argument.
		super(bindingComponent, root, 0
			, (RelativeLayout) bindings[2]
			, (AppCompatEditText) bindings[3]
			, (AppCompatImageView) bindings[4]
			, (View) bindings[1]
			, (RecyclerView) bindings[5]
			, (AppCompatTextView) bindings[6]
			);
		this.mboundView0 = (RelativeLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Sets the single flag bit so the rebind requested next runs executeBindings once.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// 0x1L is the only flag this binding defines, as the flag mapping below records.
			mDirtyFlags = 0x1L;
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
		// Returns true for any variable id without storing the value.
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
			// Clearing the flags under the lock makes hasPendingBindings return false afterwards.
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
