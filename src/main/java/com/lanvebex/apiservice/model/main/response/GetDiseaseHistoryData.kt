/*
 * Holds one patient visit record read from JSON through the Gson field names and passed between
 * Android components as a Parcelable. The flat services list is the source for everything else:
 * the getList methods filter it by serviceCategoryParentId into new ArrayLists, and
 * initListServiceContainer groups it into the two-level serviceContainer. serviceContainer is only
 * filled or refreshed when initListServiceContainer is called, so it must be called again after
 * services changes.
 */
package com.lanvebex.apiservice.model.main.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GetDiseaseHistoryData(
        @SerializedName("_id")
        var id: String?,

        @SerializedName("current_day_time")
        var currentDayTime: Long?,

        @SerializedName("company_id")
        var companyId: Int?,

        @SerializedName("company_code")
        var companyCode: String?,

        @SerializedName("company_name")
        var companyName: String?,

        @SerializedName("patient_id")
        var patientId: Long?,

        @SerializedName("patient_fullname")
        var patientFullname: String?,

        @SerializedName("booking_code")
        var bookingCode: String?,

        @SerializedName("reception_queue_id")
        var receptionQueueId: String?,

        @SerializedName("vital_sign")
        var survival: Survival?,

        var services: ArrayList<DiseaseService>?,

        var serviceContainer: ArrayList<ServiceFirstContainer>?): Parcelable {

    // Test services have parent category 3
    fun getListTestService(isFilterDuplicated: Boolean = false): ArrayList<DiseaseService> {
        val list = services?.filter { it.serviceCategoryParentId == 3 }
        // With deduplication, only the first service of each serviceCategoryId is kept, in input
        // order; for categories [5, 7, 5] the result has the services for 5 and 7, and the second
        // 5 is dropped.
        if (isFilterDuplicated) {
            val resultList: ArrayList<DiseaseService> = arrayListOf()
            list?.forEach {
                // none scans the whole result for each service, so this check grows quadratically
                // with the number of matching services.
                if (resultList.none { service -> service.serviceCategoryId == it.serviceCategoryId }) {
                    resultList.add(it)
                }
            }
            return resultList
        }

        // Returns an empty list when services is null, so callers never receive null.
        return ArrayList(list ?: arrayListOf())
    }

    fun getListTestService(categoryId: Int): ArrayList<DiseaseService> {
        // Keeps only services that have parent category 3 and also match the given categoryId; the
        // result is empty if services is null or nothing matches.
        return ArrayList(services?.filter { it.serviceCategoryParentId == 3 }?.filter { it.serviceCategoryId == categoryId } ?: arrayListOf())
    }

    fun getListPictureDiagnose(): ArrayList<DiseaseService> {
        return ArrayList(services?.filter { it.serviceCategoryParentId == 4 } ?: arrayListOf())
    }

    fun getListDiagnose(): ArrayList<DiseaseService> {
        return ArrayList(services?.filter { it.serviceCategoryParentId == 6 } ?: arrayListOf())
    }

    // Groups services by parent category, then by category; parents sorted descending, categories ascending
    fun initListServiceContainer() {
        // The grouping is built from scratch on each call and then assigned, so calling this again
        // replaces serviceContainer instead of adding to it.
        val serviceFirstContainerList: ArrayList<ServiceFirstContainer> = arrayListOf()

        services?.forEach { diseaseService ->
            val hasServiceCategoryRoot = serviceFirstContainerList.firstOrNull { it.serviceCategoryParentId == diseaseService.serviceCategoryParentId }
            when (hasServiceCategoryRoot) {
                null -> {
                    val serviceSecondContainers = arrayListOf(
                        ServiceSecondContainer(
                            diseaseService.serviceCategoryId,
                            diseaseService.serviceCategoryName,
                            diseaseService.userSignature,
                            diseaseService.usedAtAction,
                            arrayListOf(diseaseService)
                        )
                    )

                    val serviceFirstContainer = ServiceFirstContainer(
                        diseaseService.serviceCategoryParentId,
                        diseaseService.serviceCategoryParentName,
                        serviceSecondContainers
                    )

                    serviceFirstContainerList.add(serviceFirstContainer)
                }

                else -> {
                    // A null services list in the parent group is treated as empty here.
                    val hasServiceCategoryId = (hasServiceCategoryRoot.services ?: arrayListOf()).firstOrNull { it.serviceCategoryId == diseaseService.serviceCategoryId }

                    when (hasServiceCategoryId) {
                        null -> {
                            val serviceSecondContainers = arrayListOf(
                                ServiceSecondContainer(
                                    diseaseService.serviceCategoryId,
                                    diseaseService.serviceCategoryName,
                                    diseaseService.userSignature,
                                    diseaseService.usedAtAction,
                                    arrayListOf(diseaseService)
                                )
                            )
                            val currServiceSecondContainers = hasServiceCategoryRoot.services ?: arrayListOf()
                            currServiceSecondContainers.addAll(serviceSecondContainers)

                            // The list is assigned back because the group's services may have been
                            // null, in which case a new list was created above.
                            hasServiceCategoryRoot.services = currServiceSecondContainers
                        }

                        else -> {
                            val currentServices = hasServiceCategoryId.services ?: arrayListOf()
                            currentServices.add(diseaseService)

                            hasServiceCategoryId.services = currentServices
                        }
                    }
                }
            }
        }

        serviceContainer = ArrayList(serviceFirstContainerList.sortedWith(object : Comparator<ServiceFirstContainer> {
            override fun compare(o1: ServiceFirstContainer?, o2: ServiceFirstContainer?): Int {
                // Parents are sorted in descending order, with a null id counting as 0, so ids 3,
                // 6, 4 become 6, 4, 3; ties keep the order in which they were first seen.
                return (o2?.serviceCategoryParentId ?: 0) - (o1?.serviceCategoryParentId ?: 0)
            }
        }))

        serviceContainer?.forEach { serviceFirstContainer ->
            serviceFirstContainer.services = ArrayList(serviceFirstContainer.services?.sortedWith(object : Comparator<ServiceSecondContainer> {
                override fun compare(o1: ServiceSecondContainer?, o2: ServiceSecondContainer?): Int {
                    // Categories are sorted in ascending order within each parent, while the
                    // services inside a category keep their input order.
                    return (o1?.serviceCategoryId ?: 0) - (o2?.serviceCategoryId ?: 0)
                }
            }) ?: arrayListOf())
        }
    }
}
