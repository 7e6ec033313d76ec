/*
 * Holds state for a doctor rating screen and forwards get, create and update rating calls to
 * ApiRepository. Each call passes a callback that receives ApiResult values. The callback sets
 * isLoading to true only for ApiResult.Loading and forwards each result to the LiveData for that
 * operation, where the UI observes it.
 */
package com.lanvebex.main.rated_doctor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.login.response.CompanyInformation
import com.lanvebex.apiservice.model.main.request.RatingDoctorRequest
import com.lanvebex.apiservice.model.main.response.GetListCategoryDoctorData

class RatedDoctorViewModel(var apiRepository: ApiRepository) : ViewModel() {
    var selectedCompanyId = 0
    var selectedDoctor: MutableLiveData<GetListCategoryDoctorData?> = MutableLiveData()
    var selectedHospital: MutableLiveData<CompanyInformation?> = MutableLiveData()
    var listCompanies: ArrayList<CompanyInformation> = arrayListOf()
    var isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val responseGetRating: MutableLiveData<ApiResult<RatingDoctorRequest>> = MutableLiveData()
    val responseCreateRating: MutableLiveData<ApiResult<BaseResponse>> = MutableLiveData()
    val responseUpdateRating: MutableLiveData<ApiResult<BaseResponse>> = MutableLiveData()

    fun getRating(companyId: Int) {
        apiRepository.getDoctorRating(companyId) {
            // postValue lets the callback run off the main thread, but if several results arrive
            // before the main thread runs, only the latest is delivered, so a Loading value can be
            // skipped.
            isLoading.postValue(it is ApiResult.Loading)
            responseGetRating.postValue(it)
        }
    }

    fun createRating(comment: String, rate: Int) {
        // The doctor's user name and signature come from selectedDoctor, so it should be set
        // first; with no doctor selected, empty strings are sent.
        apiRepository.createDoctorRating(
            comment,
            rate,
            selectedDoctor.value?.userName ?: "",
            selectedDoctor.value?.userSignature ?: ""
        ) {
            isLoading.postValue(it is ApiResult.Loading)
            responseCreateRating.postValue(it)
        }
    }

    fun updateRating(
        id: String,
        comment: String,
        rate: Int
    ) {
        // Sends the same doctor fields as createRating, plus the id of the rating being updated.
        apiRepository.updateDoctorRating(
            id,
            comment,
            rate,
            selectedDoctor.value?.userName ?: "",
            selectedDoctor.value?.userSignature ?: ""
        ) {
            isLoading.postValue(it is ApiResult.Loading)
            responseUpdateRating.postValue(it)
        }
    }
}
