/*
 * Wraps a titled list of DiseaseService.Parameter items as a group for an expandable RecyclerView,
 * carrying report texts alongside.
 */
package com.lanvebex.apiservice.model.main.response

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

class TestResultGroup(
    title: String,
    var detail: String,
    var diagnosis: String,
    var conclusion: String,
    var icd: String,
    var parameters: String,
    var data: ArrayList<DiseaseService.Parameter>
) : ExpandableGroup<DiseaseService.Parameter>(title, data) {
    /**
     * True when any of these four texts holds a non-whitespace character; detail is not checked.
     */
    fun hasDiagnosisInfo(): Boolean {
        return diagnosis.isNotBlank() || conclusion.isNotBlank() || icd.isNotBlank() || parameters.isNotBlank()
    }
}
