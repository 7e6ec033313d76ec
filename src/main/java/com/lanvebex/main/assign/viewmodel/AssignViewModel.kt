/*
 * Drives an assign screen. The user's selections (date, patient, record, hospital, service,
 * quantity) are held in LiveData, and two paged lists, patients and assign history, are built with
 * LivePagedListBuilder. Repository callbacks are turned into loading, success, error and empty
 * flags that the view observes. The patient list is wired up at construction. The assign-history
 * list only exists after initListAssign, so that call must come before updateListAssignInput can
 * reload anything. addAssignService runs in this class's own coroutine scope, which onCleared
 * cancels.
 */
package com.lanvebex.main.assign.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.apiservice.interfaces.AssignHistoryBill
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.login.response.CompanyInformation
import com.lanvebex.apiservice.model.main.factory.GetListAssignHistoryFactory
import com.lanvebex.apiservice.model.main.factory.GetListPatientFactory
import com.lanvebex.apiservice.model.main.response.GetListAssignHistoryResponse
import com.lanvebex.apiservice.model.main.response.HNPatientInformation
import com.lanvebex.apiservice.model.main.response.MedicalService
import com.lanvebex.apiservice.model.main.response.PatientRecord
import com.lanvebex.apiservice.model.main.response.PaymentHistoryResponse
import com.lanvebex.base.utils.toFirstOfDay

import java.util.ArrayList
import java.util.Calendar

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

import org.koin.core.KoinComponent

class AssignViewModel(val apiRepository: ApiRepository) : ViewModel(), CoroutineScope, KoinComponent {

    /**
     * SupervisorJob keeps a failed child coroutine from cancelling the others. Dispatchers.Main
     * runs each launch body on the main thread. onCleared cancels only the children, not this job.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    var selectedDate = MutableLiveData<Long>()
    var selectedPatient = MutableLiveData<HNPatientInformation>()
    var selectedPatientRecord = MutableLiveData<PatientRecord>()
    var listBill = MutableLiveData<ArrayList<PaymentHistoryResponse.PaymentHistoryData>>()
    var networkState = MutableLiveData<LoadingNetworkState>()
    var serviceQuantity = MutableLiveData<Int>()
    var selectedService = MutableLiveData<MedicalService>()
    var selectedHospital = MutableLiveData<CompanyInformation>()
    var listAllService = arrayListOf<MedicalService>()
    /**
     * Starts as an empty placeholder and is replaced in init by the real paged list, so observers
     * must read it after construction.
     */
    var listHNPatient: LiveData<PagedList<HNPatientInformation>> = MutableLiveData()
    var isLoadingListPatient: LiveData<Boolean?> = MutableLiveData()
    var errorLoadingPatient: LiveData<String?> = MutableLiveData()
    var isEmptyPatients = MutableLiveData<Boolean>()
    /**
     * Stays an empty placeholder until initListAssign. Until then its value is null and
     * updateListAssignInput's invalidate does nothing.
     */
    var listAssignHistory: LiveData<PagedList<AssignHistoryBill>> = MutableLiveData()
    var isLoadingListAssign: LiveData<Boolean?> = MutableLiveData()
    var errorLoadingAssign: LiveData<String?> = MutableLiveData()
    var isEmptyAssigns = MutableLiveData<Boolean>()
    var loadingServicesState: MutableLiveData<LoadingNetworkState> = MutableLiveData()
    var isProcessingService: MutableLiveData<Boolean> = MutableLiveData()
    var errorAddingService: MutableLiveData<String> = MutableLiveData()
    var errorDeleteService: MutableLiveData<String> = MutableLiveData()
    var isAddServiceSuccess: MutableLiveData<Boolean> = MutableLiveData()
    var isDeleteServiceSuccess: MutableLiveData<Boolean> = MutableLiveData()
    val responseGetListAssignment =
            MutableLiveData<ApiResult<GetListAssignHistoryResponse>>()
    /**
     * Set from the id in a successful add response, and may be null when the response carries no
     * results.
     */
    var lastOrderId:String? = null
    var deletingPosition:Int = 0
    var assignFactory: GetListAssignHistoryFactory? = null
    val shouldReloadAssignHistory: MutableLiveData<Boolean> = MutableLiveData()

    init {
        val factory = GetListPatientFactory(apiRepository)
        // switchMap follows whatever factory.data last emitted. When an invalidate makes the
        // factory produce a new source, observers move on to that source's isLoading and
        // errorMessage.
        isLoadingListPatient = Transformations.switchMap(factory.data) { it.isLoading }
        errorLoadingPatient = Transformations.switchMap(factory.data) { it.errorMessage }

        // Placeholders are off, so the list's size equals the rows actually loaded, fetched 20 per
        // page.
        val config = PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(20)
                .setPageSize(20)
                .build()
        listHNPatient = LivePagedListBuilder<Int, HNPatientInformation>(factory, config)
                .setBoundaryCallback(object : PagedList.BoundaryCallback<HNPatientInformation>() {
                    // Called when the first load returns no rows, which lets the view show its
                    // no-data state.
                    override fun onZeroItemsLoaded() {
                        super.onZeroItemsLoaded()
                        isEmptyPatients.postValue(true)
                    }

                    // Called once the last loaded row has been reached, which shows that rows
                    // exist, so the empty flag is cleared.
                    override fun onItemAtEndLoaded(itemAtEnd: HNPatientInformation) {
                        super.onItemAtEndLoaded(itemAtEnd)
                        isEmptyPatients.postValue(false)
                    }
                })
                .build()
    }

    /**
     * Reads selectedDate and selectedPatientRecord at call time, so both should be set first. If
     * they are unset, it sends time 0 and an empty medical code. Millis become seconds by integer
     * division: 1_700_000_123_456 gives 1_700_000_123. The loading, error and list fields are
     * reassigned to new LiveData objects, so observers must subscribe after this call.
     */
    fun initListAssign() {
        // The API expects the date in seconds
        assignFactory = GetListAssignHistoryFactory(
                apiServiceRepository = apiRepository,
                currentDayTime = (selectedDate.value ?: 0L) / 1000,
                medicalCode = selectedPatientRecord.value?.medicalCode
                        ?: "")
        // The !! cannot fail here because assignFactory was assigned just above on this same path.
        isLoadingListAssign =
                Transformations.switchMap(assignFactory!!.data) { it.isLoading }
        errorLoadingAssign =
                Transformations.switchMap(assignFactory!!.data) { it.errorMessage }
        val config = PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(20)
                .setPageSize(20)
                .build()
        listAssignHistory =
                LivePagedListBuilder<Int, AssignHistoryBill>(assignFactory!!, config)
                        .setBoundaryCallback(object :
                                PagedList.BoundaryCallback<AssignHistoryBill>() {
                            override fun onZeroItemsLoaded() {
                                super.onZeroItemsLoaded()
                                isEmptyAssigns.postValue(true)
                            }

                            override fun onItemAtEndLoaded(itemAtEnd: AssignHistoryBill) {
                                super.onItemAtEndLoaded(itemAtEnd)
                                isEmptyAssigns.postValue(false)
                            }
                        })
                        .build()
    }

    /**
     * Changes the inputs of the existing factory instead of building a new one. The invalidate
     * then makes the factory create a data source that reads the new date and code. If
     * initListAssign has not run, the factory and list value are null and nothing happens.
     */
    fun updateListAssignInput() {
        assignFactory?.currentDayTime = (selectedDate.value ?: 0L) / 1000
        assignFactory?.medicalCode = selectedPatientRecord.value?.medicalCode ?: ""
        // A last empty result is cleared, or the new rows would sit under the no-data label until
        // the end of the list is reached.
        if (isEmptyAssigns.value == true) isEmptyAssigns.postValue(false)
        // Invalidating the current source makes the LivePagedList load a fresh list from the
        // factory.
        listAssignHistory.value?.dataSource?.invalidate()
    }

    /**
     * Any result that is not Loading, errors included, sets networkState to LOADED. listBill
     * changes only on Success, so after an error the earlier bills stay in place.
     */
    fun searchHistory(currentDayTime: Long, receptionCode: String) {
        apiRepository.getPaymentHistory(
                currentDayTime,
                receptionCode,
                null,
                null
        ) { result ->
            networkState.postValue(
                    if (result is ApiResult.Loading) LoadingNetworkState.LOADING
                    else LoadingNetworkState.LOADED)
            // Only a Success carries data, so the list is published only in this case.
            if (result is ApiResult.Success) {
                val listResult = result.data.results
                listBill.postValue(listResult)
            }
        }
    }

    /**
     * The empty flag is reset first so a stale no-data state does not show while the reload runs.
     */
    fun refreshPatientData() {
        isEmptyPatients.postValue(false)
        listHNPatient.value?.dataSource?.invalidate()
    }


    /**
     * selectedService and serviceQuantity become new LiveData objects instead of being cleared.
     * Observers of the old objects get no notice and must observe again. listBill uses setValue,
     * so this must run on the main thread.
     */
    fun clearData() {
        selectedService = MutableLiveData()
        serviceQuantity = MutableLiveData()
        listBill.value = arrayListOf()
    }

    override fun onCleared() {
        super.onCleared()
        this.coroutineContext.cancelChildren()
    }

    /**
     * Patient, hospital and service values are read before launch, while patientId is read inside
     * the coroutine. An unset quantity is sent as 1. Every null selection is passed on as null.
     */
    fun addAssignService(userName: String, userSignature: String) {
        val selectPatientName = selectedPatient.value?.patientFullName
        val selectedPatientSex = selectedPatient.value?.sex
        val selectPatientDOB = selectedPatient.value?.birthday
        val selectedPhone = selectedPatient.value?.phoneNumber
        val selectedAddress = selectedPatient.value?.address
        val selectedReceptionCode = selectedPatient.value?.bookingCode
        val hospital = selectedHospital.value
        val selectedService = selectedService.value
        launch {
            // Turned on before the request. The callback turns it off again for any result other
            // than Loading.
            isProcessingService.postValue(true)
            apiRepository.makeAppointment(selectedPatient.value?.patientId,
                    selectPatientName,
                    selectedPatientSex,
                    selectPatientDOB,
                    selectedPhone,
                    selectedAddress,
                    0,
                    null,
                    selectedReceptionCode,
                    "",
                    serviceQuantity.value ?: 1,
                    hospital?.companyId,
                    hospital?.companyCode,
                    hospital?.companyName,
                    selectedService?.serviceId,
                    selectedService?.serviceName,
                    selectedService?.serviceNameEn,
                    selectedService?.serviceCode,
                    selectedService?.serviceCategoryParentName,
                    selectedService?.serviceCategoryParentId,
                    selectedService?.serviceCategoryName,
                    selectedService?.serviceCategoryId,
                    selectedService?.servicePrice,
                    selectedService?.minPrice,
                    selectedService?.maxPrice,
                    selectedService?.isPackage,
                    selectedService?.servicePriceUsed,
                    selectedService?.servicePriceOrdered,
                    userName, userSignature,
                    0L, ""
            ) { result ->
                isProcessingService.postValue(result is ApiResult.Loading)
                // A Loading result only updates the processing flag above, so its branch is empty.
                when (result) {

                    is ApiResult.Loading -> {
                    }
                    is ApiResult.Success -> {
                        val response = result.data
                        // Stores the id of the order just created, which may be null.
                        lastOrderId = response.results?.id
                        isAddServiceSuccess.postValue(response.status)
                        // status is nullable, so both false and null count as failure. A missing
                        // error message is posted as an empty string.
                        if (response.status != true) {
                            errorAddingService.postValue(response.errors?.message ?: "")
                        }
                    }

                    is ApiResult.Error -> {
                        // A transport or API error reports both the message and a false success
                        // flag. Observers may get both signals.
                        errorAddingService.postValue(result.message)
                        isAddServiceSuccess.postValue(false)
                    }
                }
            }

        }
    }

    /**
     * Uses the same flag and result handling as addAssignService, but calls the repository
     * directly without launching a coroutine.
     */
    fun deleteAssign(orderId: String) {
        isProcessingService.postValue(true)
        apiRepository.deleteAssign(orderId) { result ->
            isProcessingService.postValue(result is ApiResult.Loading)
            when (result) {
                is ApiResult.Loading -> {
                }
                is ApiResult.Success -> {
                    val response = result.data
                    // A null or false status posts that status, and the error message on the next
                    // lines is posted too.
                    isDeleteServiceSuccess.postValue(response.status)
                    if (response.status != true) {
                        errorDeleteService.postValue(response.errors?.message ?: "")
                    }
                }

                is ApiResult.Error -> {
                    errorDeleteService.postValue(result.message)
                    isDeleteServiceSuccess.postValue(false)
                }
            }
        }

    }

    /**
     * Always queries from the start of the current day, whatever selectedDate holds. The millis
     * from toFirstOfDay are divided by 1000 into seconds. A null bookingCode is sent as an empty
     * string.
     */
    fun getAllAssignmentByPatient(bookingCode: String?) {
        val today = Calendar.getInstance()
        val currentDayTime = today.toFirstOfDay().timeInMillis / 1000
        apiRepository.getAllAssignment(
                currentDayTime,
                null,
                bookingCode ?: "",
                null,
                null
        ) { result ->
            isProcessingService.postValue(result is ApiResult.Loading)
            // Every result is forwarded as is, Loading included, so observers must tell Loading,
            // Success and Error apart themselves.
            responseGetListAssignment.postValue(result)
        }
    }
}
