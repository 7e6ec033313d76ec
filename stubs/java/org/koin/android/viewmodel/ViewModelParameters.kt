// Stand-in for the old `org.koin.android.viewmodel` package of koin-android-viewmodel 2.0.1, which is
// served only on the support library: it forwards to koin-androidx-viewmodel 2.0.1 (same API on androidx).
package org.koin.android.viewmodel

import androidx.lifecycle.ViewModel
import org.koin.core.Koin
import org.koin.androidx.viewmodel.getViewModel as androidxGetViewModel

typealias ViewModelParameters<T> = org.koin.androidx.viewmodel.ViewModelParameters<T>

fun <T : ViewModel> Koin.getViewModel(parameters: ViewModelParameters<T>): T = androidxGetViewModel(parameters)
