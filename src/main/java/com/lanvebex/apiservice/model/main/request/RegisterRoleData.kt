/*
 * Carries role-registration details under snake_case property names. register_role is the only
 * required field, company_id can be reassigned after construction, and services starts as an empty
 * list.
 */
package com.lanvebex.apiservice.model.main.request

import com.lanvebex.apiservice.model.login.SpecialistModel

data class RegisterRoleData(
    val user_fullname: String?,
    val user_signature: String?,
    val sex: Int?,
    val phone_number: String?,
    val birthday: Long?,
    val address: String?,
    val register_role: Int,
    var company_id: Int?,
    val services: ArrayList<SpecialistModel>? = arrayListOf()

)
