/*
 * Integer request codes, each with a distinct value, so that a result handler can tell which
 * request a reply belongs to. Values run 1, then 10 to 18 and 20 to 26, leaving 2 to 9 and 19
 * unused; a new code must not reuse an existing value.
 */
package com.lanvebex.base.constant

object RequestCode {
    const val REQUEST_CAMERA_AND_STORAGE = 1
    const val REQUEST_CODE_GPS = 10
    const val REQUEST_CODE_REQUIRE_ACCESS_FINE_LOCATION = 11
    const val REQUEST_LOCATION_SETTINGS = 12
    const val REQUEST_UPDATE_USERINFORMATION = 13
    const val REQUEST_REGISTER_ROLE = 14
    const val REQUEST_CODE_ACTIVITY_LISTAPPOINTMENT = 15
    const val RC_CHOOSE_PATIENT = 16
    const val RC_CHOOSE_PATIENT_RECORD = 17
    const val RC_CHOOSE_DOCTOR = 18
    const val RC_CHOOSE_SERVICE = 20
    const val RC_PAYMENT = 21
    const val RC_USER_INFORMATION = 22
    const val RC_ADD_RECORD = 23
    const val RC_UPDATE_RECORD = 24
    const val RC_SCAN_QR_CODE = 25
    const val RC_CHOOSE_BRANCH = 26
}
