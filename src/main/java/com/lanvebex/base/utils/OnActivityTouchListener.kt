/*
 * Callback contract for receiving the MotionEvent of a touch on an activity.
 */
package com.lanvebex.base.utils

import android.view.MotionEvent

interface OnActivityTouchListener {
    fun getTouchCoordinates(ev: MotionEvent)
}
