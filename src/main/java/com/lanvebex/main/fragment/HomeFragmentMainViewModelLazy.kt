/*
 * Obtains the MainViewModel through Koin's getViewModel, with this fragment as the lifecycle owner
 * and the optional qualifier, store-owner provider and parameters passed through. The from
 * provider picks whose ViewModelStore holds the model, such as the host activity supplied by
 * HomeFragmentActivityOwner.
 */
package com.lanvebex.main.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.lanvebex.main.viewmodel.MainViewModel
import org.koin.android.ext.android.getKoin
import org.koin.android.viewmodel.ViewModelParameters
import org.koin.android.viewmodel.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class HomeFragmentMainViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val from: (() -> ViewModelStoreOwner)?,
    private val parameters: ParametersDefinition?
) : Function0<MainViewModel> {

    override fun invoke(): MainViewModel =
        fragment.getKoin().getViewModel(ViewModelParameters(MainViewModel::class, fragment as LifecycleOwner, qualifier, from, parameters))

}
