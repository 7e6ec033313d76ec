/*
 * Click listener that forwards a click to onSafeCLick only if defaultInterval milliseconds have
 * passed since the last forwarded click.
 */
package com.lanvebex.base.utils

import android.os.SystemClock
import android.view.View

class SafeOnClickListener(
    private var defaultInterval: Int = 1000,
    private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {

    private var lastTimeClicked: Long = 0

    override fun onClick(v: View) {
        // Ignored clicks do not reset the timer.
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }

}
