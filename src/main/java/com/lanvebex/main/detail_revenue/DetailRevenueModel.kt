/*
 * Holds one patient's information together with the list of bills shown for that patient.
 */
package com.lanvebex.main.detail_revenue

import com.lanvebex.apiservice.interfaces.AssignHistoryBill
import com.lanvebex.apiservice.interfaces.PatientInformation

data class DetailRevenueModel(
    var patient: PatientInformation,
    var listBill: ArrayList<AssignHistoryBill>
)
