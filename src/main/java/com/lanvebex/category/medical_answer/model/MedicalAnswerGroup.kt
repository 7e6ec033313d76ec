/*
 * Wraps one answer result as an expandable group whose single child is that result, also exposed
 * as data.
 */
package com.lanvebex.category.medical_answer.model

import com.lanvebex.apiservice.model.category.MedicalAnswerData
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

class MedicalAnswerGroup(data: MedicalAnswerData.Result) :
    ExpandableGroup<MedicalAnswerData.Result>("", arrayListOf(data)){
    var data: MedicalAnswerData.Result = data
}
