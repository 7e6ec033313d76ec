/*
 * Three integer codes, 1 to 3, for settings entries.
 */
package com.lanvebex.base.constant

object Setting {
    const val ALARM_CLOCK = 1
    const val NOTIFICATION = 2
    const val CHANGE_PASSWORD = 3
}
