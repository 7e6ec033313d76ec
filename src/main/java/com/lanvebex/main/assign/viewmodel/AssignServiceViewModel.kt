/*
 * Keeps a mutable AssignHistory list in a ViewModel, outliving configuration changes.
 */
package com.lanvebex.main.assign.viewmodel

import androidx.lifecycle.ViewModel

import com.lanvebex.apiservice.model.main.response.AssignHistory

class AssignServiceViewModel: ViewModel() {

    var listService = arrayListOf<AssignHistory>()

}
