/*
 * Expandable group whose child items are the listPrescription given at construction; reassigning
 * listPrescription later does not change the group's items.
 */
package com.lanvebex.apiservice.model.main.response

import com.lanvebex.apiservice.interfaces.SurvivalModel
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

class DiseaseHistoryData(
    var time: Long,
    var survivalModel: SurvivalModel?,
    var listPrescription: ArrayList<PrescriptionData>?
) : ExpandableGroup<PrescriptionData>("", listPrescription)
