/*
 * Lets the user drag a main layout up over a month calendar, so the calendar can collapse to one
 * visible row and expand back to full height. A ViewDragHelper built in init captures only
 * mainLayout, clamps its vertical position and settles it on release, while computeScroll drives
 * each animation frame. Each position change is stored in layoutTop, which onLayout uses to place
 * mainLayout. The calendar reports its row count and chosen row, and these decide the collapse
 * limit and when onChangeListener is told the week view should show or hide.
 */
package com.lanvebex.main.lich_viet

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import com.smedic365.android.R
import kotlin.ranges.coerceAtLeast

class ScrollLayout : FrameLayout, MonthItemView.OnLineCountChangeListener,
    MonthItemView.OnLineChooseListener {

    private var lastX = 0

    private var isWeekViewVisible = false

    /**
     * Animates mainLayout back to orignalY, the expanded position; invalidate starts the frames
     * that computeScroll keeps going.
     */
    fun expand() {
        this.isExpanding = false

        viewDragHelper.smoothSlideViewTo(mainLayout, 0, orignalY)
        invalidate()
    }

    /**
     * Slides mainLayout up so only one calendar row stays visible: with a height of 600 and 6
     * rows, the target top is -600*5/6 = -500.
     */
    fun collapse() {
        this.isCollapsing = false

        viewDragHelper.smoothSlideViewTo(
            mainLayout,
            0, -monthView.height * (lineCount - 1) / lineCount
        )
        invalidate()
    }

    private var lastY = 0
    lateinit var viewDragHelper: ViewDragHelper
    private var orignalY = 0

    private var line = 0

    /**
     * Row count reported by the calendar; it is the divisor in every row-height calculation, and 6
     * is used until the first report.
     */
    private var lineCount: Int = 6
    private fun init() {
        setWillNotDraw(false)

        marginTop =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13f, resources.displayMetrics)
                .toInt()
        val viewConfiguration = ViewConfiguration.get(context)
        mTouchSlop = viewConfiguration.scaledTouchSlop

        // The callback reads monthView, mainLayout and contentLayout, so drags only work once
        // onFinishInflate has assigned them.
        viewDragHelper =
            ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
                override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                    // Only mainLayout can be dragged; any other child is refused.
                    isDragging = child == mainLayout
                    return isDragging
                }

                override fun clampViewPositionVertical(
                    child: View,
                    top: Int,
                    dy: Int
                ): Int {
                    // Blocks dragging below the expanded position. Upward, short content stops at
                    // the one-row collapse limit, while taller content may scroll up by its full
                    // height: with a limit of -500 and content 800 tall, top can reach -800.
                    if (top >= orignalY) {
                        return orignalY
                    } else {
                        if (contentLayout.measuredHeight <= monthView.height * (lineCount - 1) / lineCount) {
                            return top.coerceAtLeast(-monthView.height * (lineCount - 1) / lineCount)
                        } else
                            return top.coerceAtLeast(-contentLayout.measuredHeight)
                    }

                }

                override fun onViewPositionChanged(
                    changedView: View,
                    left: Int,
                    top: Int,
                    dx: Int,
                    dy: Int
                ) {
                    // layoutTop is pinned to the collapse limit once the view passes it, so
                    // onLayout never places mainLayout above that limit.
                    minLayoutTop = -monthView.height * (lineCount - 1) / lineCount
                    layoutTop =
                        if (top <= -monthView.height * (lineCount - 1) / lineCount) minLayoutTop else top
                    val visibilityHeight: Int = -(monthView.height * line) / lineCount
                    isWeekViewVisible = if (visibilityHeight == 0) {
                        // With the first row chosen the threshold is 0, so an upward drag counts
                        // only once fully collapsed; otherwise any top at or above 0 counts.
                        top <= visibilityHeight && if (dy < 0) layoutTop == minLayoutTop else layoutTop <= 0
                    } else {
                        top <= visibilityHeight
                    }

                    // Direction-based callbacks fire only when the threshold is crossed in the
                    // matching direction and no collapse or expand call is pending.
                    if (!isCollapsing && !isExpanding) {
                        if (top <= -(monthView.height * line) / lineCount && dy < 0) {
                            onChangeListener?.onChange(true)
                        } else if (top >= -(monthView.height * line) / lineCount && dy > 0) {
                            onChangeListener?.onChange(false)
                        }
                    }
                    onChangeListener?.onMonthViewStateChange(layoutTop <= minLayoutTop)
                    // Flags are cleared after every position change, so they only affect the first
                    // change that follows them.
                    isCollapsing = false
                    isExpanding = false
                }

                override fun onViewReleased(
                    releasedChild: View,
                    xvel: Float,
                    yvel: Float
                ) {
                    // Released below the collapse limit: a downward or still fling expands fully,
                    // an upward one collapses. At or above the limit nothing is settled and the
                    // view stays put.
                    if (releasedChild.top > -monthView.height * (lineCount - 1) / lineCount && yvel >= 0) {
                        viewDragHelper.settleCapturedViewAt(0, orignalY)
                        invalidate()
                    } else if (releasedChild.top > -monthView.height * (lineCount - 1) / lineCount && yvel < 0) {
                        viewDragHelper.settleCapturedViewAt(
                            0,
                            -monthView.height * (lineCount - 1) / lineCount
                        )
                        invalidate()
                    }
                }

                // A non-zero range lets ViewDragHelper take vertical drags that begin over its
                // children.
                override fun getViewVerticalDragRange(child: View): Int {
                    return monthView.measuredHeight
                }
            })
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mainLayout = findViewById(R.id.main_layout)
        monthView = findViewById(R.id.month_calendar)
        monthView.setOnLineChooseListener(this)
        monthView.setOnLineCountChangeListener(this)
        // Replaces the listener set two lines above; row choices are still stored in line.
        monthView.setOnLineChooseListener(object : MonthItemView.OnLineChooseListener {
            override fun onLineChange(line: Int) {
                this@ScrollLayout.line = line
            }
        })
        contentLayout = findViewById(R.id.content_layout)
        // Expanded top position, used as the drag clamp and the expand target.
        orignalY = monthView.top

    }


    constructor(context: Context) : super(context, null) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        init()
    }

    constructor(
        context: Context, attributeSet: AttributeSet,
        defStyleAttr: Int
    ) : super(
        context, attributeSet, defStyleAttr
    ) {
        init()
    }

    override fun onLineChange(line: Int) {
        this.line = line
    }

    override fun onLineCountChange(lineCount: Int) {
        this.lineCount = lineCount
    }


    /**
     * Advances a settle started by smoothSlideViewTo or settleCapturedViewAt and asks for another
     * frame until it ends.
     */
    override fun computeScroll() {
        if (viewDragHelper.continueSettling(true)) {
            postInvalidate()
        }
    }

    private var layoutTop: Int = 0
    var minLayoutTop = 0
    private var marginTop = 0
    lateinit var mainLayout: ViewGroup
    private var isCollapsing = false
    private var isExpanding = false

    /**
     * Places mainLayout at the stored drag offset so a relayout keeps the current position; no
     * other child is positioned here.
     */
    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        mainLayout.layout(
            0, layoutTop, mainLayout.measuredWidth,
            layoutTop + mainLayout.measuredHeight
        )
    }

    lateinit var monthView: LunarView

    private val minTop: Int
        get() = -monthView.height * (lineCount - 1) / lineCount

    private var mIsUnableToDrag = false
    private var mTouchSlop = 0
    private var isDragging = false

    /**
     * Up and cancel end any drag and pass the event on; all other events let ViewDragHelper decide
     * whether to take the gesture.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                viewDragHelper.cancel()
                return false
            }
        }
        return viewDragHelper.shouldInterceptTouchEvent(ev)
    }

    /**
     * False until a position change has set minLayoutTop, and after that only while pinned at the
     * collapse limit.
     */
    fun isCollapse(): Boolean {
        return minLayoutTop != 0 && layoutTop == minLayoutTop
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        viewDragHelper.processTouchEvent(event)
        // Always consuming keeps the rest of the gesture coming to this view so the drag can
        // continue.
        return true
    }


    private var dragRange = 0

    /**
     * Height is the sum of the children's measured heights unless the parent fixes it exactly;
     * width always takes the spec size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        measureChildren(widthMeasureSpec, heightMeasureSpec)

        var height = 0
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            height += childAt.measuredHeight
        }
        setMeasuredDimension(
            widthSpecSize,
            if (heightSpecMode == MeasureSpec.EXACTLY) heightSpecSize else height
        )
    }

    override fun measureChild(
        child: View, parentWidthMeasureSpec: Int,
        parentHeightMeasureSpec: Int
    ) {
        val layoutParams = child.layoutParams
        val widthMeasureSpec: Int =
            getChildMeasureSpec(
                parentWidthMeasureSpec,
                paddingLeft + paddingRight, layoutParams.width
            )
        // Children are measured with unlimited height so each reports its full content height,
        // which the drag clamp and the sum above depend on.
        val heightMeasureSpec: Int = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        child.measure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun measureChildWithMargins(
        child: View, parentWidthMeasureSpec: Int, widthUsed: Int,
        parentHeightMeasureSpec: Int, heightUsed: Int
    ) {
        val marginLayoutParams = child.layoutParams as MarginLayoutParams
        val widthMeasureSpec: Int =
            getChildMeasureSpec(parentWidthMeasureSpec,
                marginLayoutParams.leftMargin + marginLayoutParams.rightMargin + widthUsed,
                marginLayoutParams.width)
        // Height is unconstrained, and the margin sum given as its size has no effect on the
        // child's result.
        val heightMeasureSpec: Int =MeasureSpec.makeMeasureSpec(marginLayoutParams.topMargin + marginLayoutParams.bottomMargin,
            MeasureSpec.UNSPECIFIED
        )

        child.measure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun isViewUnder(view: View?, x: Int, y: Int): Boolean {
        if (view == null) return false
        val viewLocation = IntArray(2)
        view.getLocationOnScreen(viewLocation)
        val parentLocation = IntArray(2)
        this.getLocationOnScreen(parentLocation)
        val screenX = parentLocation[0] + x
        val screenY = parentLocation[1] + y
        return screenX >= viewLocation[0] && screenX < viewLocation[0] + view.width &&
                screenY >= viewLocation[1] && screenY < viewLocation[1] + view.height
    }

    lateinit var contentLayout: View

    /**
     * Told whether the week view should show and whether the month view is collapsed, on every
     * drag position change.
     */
    var onChangeListener: OnChangeWeekViewVisibilityListener? = null

    interface OnChangeWeekViewVisibilityListener {
        fun onChange(isVisible: Boolean)
        fun onMonthViewStateChange(isCollapse: Boolean)
    }
}
