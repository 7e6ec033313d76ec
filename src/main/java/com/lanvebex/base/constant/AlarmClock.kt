/*
 * Seven integer codes, 1 to 7: an alarm option and six lead times.
 */
package com.lanvebex.base.constant

object AlarmClock {
    const val AC = 1
    const val AC_BEFORE_15M = 2
    const val AC_BEFORE_1H = 3
    const val AC_BEFORE_2H = 4
    const val AC_BEFORE_1D = 5
    const val AC_BEFORE_2D = 6
    const val AC_BEFORE_1W = 7
}
