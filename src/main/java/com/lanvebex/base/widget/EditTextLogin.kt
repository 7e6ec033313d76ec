/*
 * A login input row built from an inflated layout holding a left icon, an edit text and a clear
 * button, arranged here in code. The hint, the icon, the maximum length and an id for the inner
 * edit text come from the EditTextLogin styled attributes. A text watcher and a focus listener
 * keep the clear button shown only while the field is focused and not empty, and the public
 * methods forward to the inner edit text.
 */
package com.lanvebex.base.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R
import com.lanvebex.application.R as AppR

class EditTextLogin : RelativeLayout, View.OnClickListener {
    constructor(context: Context?) : super(context, null) {
        init(null)
    }
    constructor(context: Context, attrs : AttributeSet?) : super(context, attrs) {
        init(attrs)
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }
    private lateinit var mImgLeft: AppCompatImageView
    private lateinit var mEdtInput: AppCompatEditText
    private lateinit var mBtnClear: View
    private fun init(attributeSet: AttributeSet?) {
        View.inflate(context, R.layout.edt_login, this)

        mImgLeft = findViewById(R.id.img_left)
        // The edit text is taken as the second child of the inflated layout, by position rather
        // than by id.
        mEdtInput = getChildAt(1) as AppCompatEditText
        mBtnClear = findViewById(R.id.btn_clear)

        // get default padding
        val padding = context.resources.getDimensionPixelSize(R.dimen.dp_12)
        setPadding(padding, padding, padding, padding)

        // set default background
        setBackgroundResource(R.drawable.bg_edt_login)

        var layoutParams = mImgLeft.layoutParams as LayoutParams
        layoutParams.addRule(CENTER_VERTICAL)
        mImgLeft.layoutParams = layoutParams

        layoutParams = mEdtInput.layoutParams as LayoutParams
        // The edit text fills the space between the icon and the clear button, with the dp_16
        // margin on either side.
        layoutParams.addRule(END_OF, R.id.img_left)
        layoutParams.addRule(START_OF, R.id.btn_clear)
        layoutParams.marginStart = context.resources.getDimensionPixelSize(R.dimen.dp_16)
        layoutParams.marginEnd = context.resources.getDimensionPixelSize(R.dimen.dp_16)
        layoutParams.addRule(CENTER_VERTICAL)
        mEdtInput.layoutParams = layoutParams

        layoutParams = mBtnClear.layoutParams as LayoutParams
        layoutParams.addRule(CENTER_VERTICAL)
        layoutParams.addRule(ALIGN_PARENT_END)
        mBtnClear.layoutParams = layoutParams

        val attr =  context.theme.obtainStyledAttributes(attributeSet , AppR.styleable.EditTextLogin, 0, 0)
        if(attr.hasValue(AppR.styleable.EditTextLogin_edt_hint)) {
            mEdtInput.hint = attr.getString(AppR.styleable.EditTextLogin_edt_hint)
        }
        if(attr.hasValue(AppR.styleable.EditTextLogin_edt_left_icon)) {
            mImgLeft.setImageDrawable(attr.getDrawable(AppR.styleable.EditTextLogin_edt_left_icon))
        }
        if(attr.hasValue(AppR.styleable.EditTextLogin_edt_max_length)) {
            // This replaces any filters already on the edit text; 100 is only the fallback the
            // getter needs.
            mEdtInput.filters = arrayOf(InputFilter.LengthFilter(attr.getInt(AppR.styleable.EditTextLogin_edt_max_length, 100)))
        }
        if(attr.hasValue(AppR.styleable.EditTextLogin_edt_id)) {
            // The id comes from an integer attribute, not an id reference, and replaces the inner
            // edit text's id.
            mEdtInput.id = attr.getInt(AppR.styleable.EditTextLogin_edt_id, 0)
        }
        // Recycling must follow the last read from attr.
        attr.recycle()
        mEdtInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Both this watcher and the focus listener below apply the same rule, since text
                // and focus can each change alone.
                mBtnClear.visibility = if(s.toString().isNotEmpty() && mEdtInput.hasFocus()) VISIBLE else GONE
            }

        })

        mEdtInput.setOnFocusChangeListener { _, hasFocus ->
            mBtnClear.visibility = if(hasFocus && mEdtInput.text.toString().isNotEmpty()) VISIBLE else GONE
        }

        mBtnClear.setOnClickListener(this)
    }

    /**
     * Listeners added here run alongside the internal watcher that drives the clear button.
     */
    fun addTextChangeListener(textWatcher: TextWatcher) {
        mEdtInput.addTextChangedListener(textWatcher)
    }

    fun setInputType(inputType: Int) {
        mEdtInput.inputType = inputType
    }

    fun getText() : String {
        // Trimmed, so "  abc " reads back as "abc", while setText stores the text unchanged.
        return mEdtInput.text.toString().trim()
    }

    fun setText(text: String?) {
        mEdtInput.setText(text)
    }

    fun getTextInput() : AppCompatEditText {
        return mEdtInput
    }

    fun setOnEditorListener(onEditorListener : TextView.OnEditorActionListener) {
        mEdtInput.setOnEditorActionListener(onEditorListener)
    }

    fun showKeyboard() {
        mEdtInput.requestFocus()
        Utils.showSoftKeyboard(context, mEdtInput)
    }

    /**
     * Clearing fires the watcher, which then hides the button again.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btn_clear -> {
                mEdtInput.setText("")
            }
        }
    }
}
