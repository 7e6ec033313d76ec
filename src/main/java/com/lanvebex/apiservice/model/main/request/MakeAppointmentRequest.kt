/*
 * Wraps MakeAppointmentRequestData, which resolves without an import from this same package.
 */
package com.lanvebex.apiservice.model.main.request

data class MakeAppointmentRequest (
    var results: MakeAppointmentRequestData?
)
