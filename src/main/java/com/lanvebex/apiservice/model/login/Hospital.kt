/*
 * Holds a hospital's numeric id and display name as a simple value pair.
 */
package com.lanvebex.apiservice.model.login

data class Hospital (var id: Int, var name: String)
