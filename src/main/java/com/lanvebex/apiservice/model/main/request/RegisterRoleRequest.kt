/*
 * Wraps role-registration data under a non-null results property.
 */
package com.lanvebex.apiservice.model.main.request

data class RegisterRoleRequest(

    val results : RegisterRoleData


)
