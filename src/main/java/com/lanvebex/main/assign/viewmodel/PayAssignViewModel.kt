/*
 * Exposes a total price as observable LiveData, which nothing here sets.
 */
package com.lanvebex.main.assign.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PayAssignViewModel: ViewModel() {

    val totalPrice = MutableLiveData<Long>()
}
