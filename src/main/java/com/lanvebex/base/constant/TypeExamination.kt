/*
 * Four integer codes, 1 to 4, for examination status values.
 */
package com.lanvebex.base.constant

object TypeExamination {
    const val EXAMINED = 1
    const val WAIT_FOR_EXAMINATION = 2
    const val DOCTOR_CANCEL = 3
    const val PATIENT_CANCEL = 4
}
