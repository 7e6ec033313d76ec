/*
 * Two integer group codes, 1 and 2, for answer groupings.
 */
package com.lanvebex.base.constant

object AskDoctor {
    const val GROUP_TOTAL_ANSWER = 1
    const val GROUP_ANSWER = 2
}
