/*
 * Base fragment that gives subclasses a nullable mView holder.
 */
package com.lanvebex.base.fragment

import android.view.View
import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {
    protected var mView: View? = null
}
