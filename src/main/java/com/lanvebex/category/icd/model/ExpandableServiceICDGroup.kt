/*
 * Wraps a titled list of ServiceIcdGroup items as a group for an expandable recycler list.
 */
package com.lanvebex.category.icd.model

import com.lanvebex.apiservice.model.category.response.ServiceIcdGroup
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

class ExpandableServiceICDGroup(title: String, isSpanned: Boolean?, data: ArrayList<ServiceIcdGroup>) : ExpandableGroup<ServiceIcdGroup>(title, data) {
    /**
     * Starts as the same list passed to the superclass, so reassigning this property later leaves
     * the group's items unchanged.
     */
    var data: ArrayList<ServiceIcdGroup> = data
}
