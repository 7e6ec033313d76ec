/*
 * Holds patient lookup state for the scan screen, and getPatientInformation posts null, which the
 * activity's observer shows as a not-found toast.
 */
package com.lanvebex.main.qr_code.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanvebex.apiservice.model.main.response.HNPatientInformation

class ScanQRCodeViewModel : ViewModel() {
    var patient: MutableLiveData<HNPatientInformation?> = MutableLiveData()
    var isLoading: MutableLiveData<Boolean> = MutableLiveData()

    fun getPatientInformation(medicalCode: String) {
        patient.postValue(null)
    }

}
