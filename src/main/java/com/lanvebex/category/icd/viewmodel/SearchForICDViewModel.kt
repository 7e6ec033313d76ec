/*
 * Declares a ViewModel with no state or methods yet.
 */
package com.lanvebex.category.icd.viewmodel

import androidx.lifecycle.ViewModel

class SearchForICDViewModel : ViewModel()
