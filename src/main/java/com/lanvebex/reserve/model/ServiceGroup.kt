/*
 * Holds one category's id, name and medical services as an expandable list group, with an empty
 * title.
 */
package com.lanvebex.reserve.model

import com.lanvebex.apiservice.model.main.response.MedicalService
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

class ServiceGroup(
    var categoryId: Int?,
    var categoryName: String?,
    var data: ArrayList<MedicalService>
) : ExpandableGroup<MedicalService>("", data)
