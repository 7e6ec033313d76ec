/*
 * Two integer codes that tell a camera action apart from image selection.
 */
package com.lanvebex.base.constant

object Action {
    const val ACTION_CAMERA = 1
    const val ACTION_SELECT_IMAGE = 2
}
