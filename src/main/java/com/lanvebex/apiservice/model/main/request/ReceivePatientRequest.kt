/*
 * Wraps patient-intake data under a results property for a request body.
 */
package com.lanvebex.apiservice.model.main.request

data class ReceivePatientRequest(
    var results: ReceivePatientRequestData?
)
