/*
 * An edit text kept out of autofill: on API 26 and above every constructor marks it not important
 * for autofill, and it reports no autofill type.
 */
package com.lanvebex.base.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatEditText

class AvoidAutoFillEditText : AppCompatEditText {
    constructor( context: Context) : super(context, null) {
        init()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            importantForAutofill =
                View.IMPORTANT_FOR_AUTOFILL_NO
        }
    }

    /**
     * Returning the none type declares that the view does not support autofill, matching the flag
     * set in init.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun getAutofillType(): Int {
        return AUTOFILL_TYPE_NONE
    }
}
