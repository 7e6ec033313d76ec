/*
 * A SwipeRefreshLayout that gives up a gesture once the finger has moved sideways past the system
 * touch slop, so horizontally scrolling children keep it. ACTION_DOWN records the start x, and
 * each later move is measured from that point.
 */
package com.lanvebex.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class NestedRefreshLayout : SwipeRefreshLayout {
    /**
     * Updated only on ACTION_DOWN, so the distance is the total offset from the down point, not
     * from the last move.
     */
    private var mPrevX = 0f
    private var mTouchSlop: Int = 0

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    fun init(context: Context) {
        val configuration = ViewConfiguration.get(context)
        mTouchSlop = configuration.scaledTouchSlop
    }

    // Horizontal drags beyond the touch slop are left to the children.
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // This compares action, not actionMasked, so pointer events carrying index bits match
        // neither branch and go straight to super.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> mPrevX = event.x
            MotionEvent.ACTION_MOVE -> {
                val eventX = event.x
                val xDiff = abs(eventX - mPrevX)

                // With a slop of 24 px, a 30 px sideways drift returns false; vertical distance is
                // not checked here.
                if (xDiff > mTouchSlop) {
                    return false
                }
            }
        }

        return super.onInterceptTouchEvent(event)
    }

}
