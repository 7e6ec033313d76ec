/*
 * One square OTP cell: it inflates a text view and a placeholder view, centres both, and shows
 * either the entered text or, when that is empty, the placeholder.
 */
package com.lanvebex.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.smedic365.android.R

class ItemOtpInput : FrameLayout {
    constructor(context: Context) : super(context, null) {
        init()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private lateinit var mTvInput : AppCompatTextView
    private lateinit var mPlaceHolder : View
    private fun init() {
        View.inflate(context, R.layout.item_otp_input, this)
        mTvInput = findViewById(R.id.tv_otp_input)
        mPlaceHolder = findViewById(R.id.place_holder)
        // Gravity is set in code so both children sit centred over each other in the frame.
        var layoutParam = mTvInput.layoutParams as LayoutParams
        layoutParam.gravity = Gravity.CENTER
        mTvInput.layoutParams = layoutParam

        layoutParam = mPlaceHolder.layoutParams as LayoutParams
        layoutParam.gravity = Gravity.CENTER
        mPlaceHolder.layoutParams = layoutParam

        setBackgroundResource(R.drawable.bg_otp_input)
    }

    /**
     * Null and empty text both clear the cell and show the placeholder; any other text hides it.
     */
    fun setText(text : String?) {
        if(text.isNullOrEmpty()) {
            mPlaceHolder.visibility = VISIBLE
            mTvInput.text = ""
        } else {
            mPlaceHolder.visibility = GONE
            mTvInput.text = text
        }
    }

    /**
     * The normal measure runs first so the children are measured, then the cell is forced to a
     * square whose side is the otp_height dimension, whatever the parent's specs.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = context.resources.getDimensionPixelSize(R.dimen.otp_height)
        setMeasuredDimension(width, width)

    }
}
