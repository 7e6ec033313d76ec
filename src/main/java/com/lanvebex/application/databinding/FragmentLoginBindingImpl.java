/*
 * Concrete login binding that connects the stored click listener to the forgot-password and login
 * buttons. Views come from mapBindings: the two buttons have no entry in sViewsWithIds and fill
 * slots 1 and 2 by their layout tags, while the other three ids sit in slots 3 to 5. setOnClick,
 * or setVariable with id 3, sets flag 0x1L and asks for a rebind. executeBindings then sets the
 * listener on both buttons when that flag or the invalidate flag 0x2L is set.
 */
package com.lanvebex.application.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvebex.application.R;
import com.lanvebex.base.widget.EditTextLogin;
import com.lanvebex.base.widget.PhoneNumberEditText;

public class FragmentLoginBindingImpl extends FragmentLoginBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.ivBgLogin, 3);
		sViewsWithIds.put(com.smedic365.android.R.id.layout_phone_number, 4);
		sViewsWithIds.put(com.smedic365.android.R.id.edt_password, 5);
	}
	// views
	@NonNull
	private final RelativeLayout mboundView0;

	public FragmentLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Six slots: the root, the two tagged buttons and the three views with ids.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}
	private FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 2 holds the forgot-password button and slot 1 the login button; the casts follow
		// the base constructor's parameter order.
		super(bindingComponent, root, 0
			, (AppCompatTextView) bindings[2]
			, (AppCompatTextView) bindings[1]
			, (EditTextLogin) bindings[5]
			, (AppCompatImageView) bindings[3]
			, (PhoneNumberEditText) bindings[4]
			);
		// The buttons' layout tags were only needed to find them, so they are cleared once mapped.
		this.btnForgotPassword.setTag(null);
		this.btnLogin.setTag(null);
		this.mboundView0 = (RelativeLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// 0x2L is the invalidate flag; together with 0x1L it forms the 0x3L mask that
			// executeBindings checks.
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
		// 3 is the id that setOnClick reports through notifyPropertyChanged; any other id returns
		// false.
		if (3 == variableId) {
			setOnClick((View.OnClickListener) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setOnClick(@Nullable View.OnClickListener OnClick) {
		// The field is written before the flag is set, so the rebind reads the new listener.
		this.mOnClick = OnClick;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		// Notifies observers of property 3, then requests a rebind rather than applying the
		// listener right away.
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
			mDirtyFlags = 0;
		}
		// Read after the flags are taken, so a listener set in the meantime is applied now or
		// flagged for the next pass.
		android.view.View.OnClickListener onClick = mOnClick;
		// Example: after invalidateAll the flags are 0x2L, and 0x2L & 0x3L is nonzero, so both
		// buttons get mOnClick; if it is null, any listener they had is removed.
		if ((dirtyFlags & 0x3L) != 0) {
			this.btnForgotPassword.setOnClickListener(onClick);
			this.btnLogin.setOnClickListener(onClick);
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
