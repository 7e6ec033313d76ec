/*
 * Carries one immutable boolean flag, read through isNotify(), as an event payload.
 */
package com.lanvebex.main.fragment

class NotifyEvent(private val isNotify: Boolean) {

    fun isNotify(): Boolean {
        return isNotify
    }

}
