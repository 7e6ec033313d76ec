/*
 * Wraps one GetDiseaseHistoryData record as an untitled expandable group whose only child is that
 * record.
 */
package com.lanvebex.apiservice.model.main.response

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

class DiseaseHistoryGroup(data: GetDiseaseHistoryData) :
    ExpandableGroup<GetDiseaseHistoryData>(
        "",
        arrayListOf(data)
    ) {
    var data: GetDiseaseHistoryData = data
}
