/*
 * Timber tree that discards every log call, so planting it silences logging.
 */
package com.lanvebex.base.utils

import timber.log.Timber

class NotLoggingTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {}
}
