/*
 * An edit text that turns a touch-down on its right compound drawable into a callback; the
 * drawable is cached, and each down event is tested against it before normal text handling.
 */
package com.lanvebex.base.widget

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText

class ClickableRightEdittext : AppCompatEditText {
    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    private val iconCustomPadding : Int = 13
    var onClickRightListener: View.OnClickListener? = null
    /**
     * Index 2 is the right drawable in the left, top, right, bottom order.
     */
    private var drawableRight: Drawable? = compoundDrawables[2]
    private var actionX = 0
    private var actionY = 0

    override fun setCompoundDrawables(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
        if (right != null) {
            drawableRight = right
        }
        super.setCompoundDrawables(left, top, right, bottom)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN){
            if (drawableRight != null) {
                actionX = event.x.toInt()
                actionY = event.y.toInt()
                val bounds: Rect = drawableRight?.bounds!!
                var x = actionX + iconCustomPadding
                var y = actionY - iconCustomPadding
                // Measures x from the right edge, less 13, in the drawable's own bounds: width 400
                // and a tap at 380 give 7, while a tap at 400 gives -13, which is raised to 0.
                x = width - x
                if (x <= 0) {
                    x += iconCustomPadding
                }
                if (y <= 0) {
                    y = actionY
                }
                if (bounds.contains(x, y)) {
                    onClickRightListener?.onClick(this)
                    // A hit becomes a cancel and returns false, so the view does not take the
                    // gesture.
                    event.action = MotionEvent.ACTION_CANCEL
                    return false
                }
            }
        }
        return super.onTouchEvent(event)
    }
}
