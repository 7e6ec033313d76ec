/*
 * Wraps one DiseaseService as an untitled expandable group whose single child is that service.
 */
package com.lanvebex.apiservice.model.main.response

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

class ExaminationDetailGroup(data: DiseaseService) :
    ExpandableGroup<DiseaseService>(
        "",
        arrayListOf(data)
    ) {
    var data: DiseaseService = data
}
