/*
 * Supplies the fragment's host activity as the ViewModelStoreOwner, and throws TypeCastException
 * when the fragment is not attached to an activity.
 */
package com.lanvebex.main.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

internal class HomeFragmentActivityOwner(
    private val fragment: Fragment
) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner =
        fragment.activity ?: throw TypeCastException("null cannot be cast to non-null type android.arch.lifecycle.ViewModelStoreOwner")

}
