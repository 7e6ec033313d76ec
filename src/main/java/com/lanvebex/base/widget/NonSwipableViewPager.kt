/*
 * A ViewPager whose touch paging is off by default and is toggled with setPagingEnabled. While it
 * is off, both touch hooks return false, so the pager neither intercepts nor consumes touches.
 */
package com.lanvebex.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NonSwipableViewPager : ViewPager {

    /**
     * Defaults to false, so swiping does nothing until setPagingEnabled(true) is called.
     */
    private var swipable = false

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (swipable) {
            super.onTouchEvent(event)
        } else {
            // Returning false leaves the event unconsumed, so it is handed back up to the parent.
            false
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (swipable) {
            super.onInterceptTouchEvent(event)
        } else {
            false
        }
    }

    fun setPagingEnabled(enabled: Boolean) {
        this.swipable = enabled
    }
}
