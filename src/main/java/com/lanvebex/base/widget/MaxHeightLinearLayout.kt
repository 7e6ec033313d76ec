/*
 * Reads an optional maximum height from styled attributes when the view is constructed, then
 * clamps the height measure spec before LinearLayoutCompat measures itself and its children. The
 * one-argument constructor skips init, so a view built that way keeps maxHeight at 0 and is never
 * capped.
 */
package com.lanvebex.base.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import com.lanvebex.application.R
import kotlin.math.min

class MaxHeightLinearLayout : LinearLayoutCompat {

    /**
     * A value of 0 or less turns the cap off; it is set only from index 0 of the styleable array.
     */
    private var maxHeight = 0

    /**
     * This constructor does not call init, so maxHeight stays 0.
     */
    constructor(context: Context) : super(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        this.init(attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        this.init(attributeSet)
    }

    private fun init(attributeSet: AttributeSet?) {
        val typedArray =
            context.theme.obtainStyledAttributes(attributeSet, R.styleable.MaxHeightLinearLayout,
                0, 0)
        // If the attribute is absent, maxHeight keeps its default of 0.
        if (typedArray.hasValue(0)) {
            this.maxHeight = typedArray.getDimensionPixelSize(0, 0)
        }
        typedArray.recycle()
    }

    // Caps the measured height at maxHeight when one is set.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSpec = if (this.maxHeight > 0) {
            val size = MeasureSpec.getSize(heightMeasureSpec)
            val mode = MeasureSpec.getMode(heightMeasureSpec)
            when (mode) {
                // The parent's limit is lowered to the cap: with AT_MOST 800 and a cap of 500 the
                // spec becomes AT_MOST 500, and with AT_MOST 300 it stays 300.
                MeasureSpec.AT_MOST -> MeasureSpec.makeMeasureSpec(min(size,
                    this.maxHeight),
                    MeasureSpec.AT_MOST)

                // An unbounded spec, such as one given inside a scrolling parent, becomes AT_MOST
                // maxHeight, so content can grow only up to the cap.
                MeasureSpec.UNSPECIFIED -> MeasureSpec.makeMeasureSpec(this.maxHeight,
                    MeasureSpec.AT_MOST)

                // The exact mode is kept but the size shrinks: EXACTLY 900 with a cap of 500
                // becomes EXACTLY 500.
                MeasureSpec.EXACTLY -> MeasureSpec.makeMeasureSpec(min(size, this.maxHeight),
                    MeasureSpec.EXACTLY)

                else -> heightMeasureSpec
            }
        } else {
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
