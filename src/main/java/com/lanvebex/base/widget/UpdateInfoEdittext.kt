/*
 * A labelled text-input widget: it inflates a layout holding a header, an input field, a bottom
 * line and a clear button, then configures them once from styled attributes in initView. After
 * construction, a focus listener marks the bottom line selected and decides whether the clear
 * button appears, and the public methods mostly forward to the inner input. The clear button
 * appears only if the clear flag was set from attributes and a caller or the focus listener asks
 * for it. initView fills every lateinit view field, so the other methods rely on it having run in
 * a constructor first.
 */
package com.lanvebex.base.widget

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.lanvebex.base.utils.Utils
import com.smedic365.android.R

import java.util.ArrayList

class UpdateInfoEdittext : LinearLayoutCompat {

    private lateinit var mTvHeader: AppCompatTextView
    private lateinit var mEdtInput: ClickableRightEdittext
    private lateinit var mBottomLine: View
    private lateinit var mClearButton: AppCompatImageView
    /**
     * Set only from attributes during initView. It is a second gate in showClearButton, so no
     * caller can show the button when it is false.
     */
    private var isShowClear: Boolean = false
    private var isHintItalic = false
    private var onFocusListener: OnFocusEdittextListener? = null

    /**
     * Mirrors the watchers added and removed through this class's methods, in the same order as on
     * the input.
     */
    private val listTextChangeListener = ArrayList<TextWatcher>()

    constructor(context: Context) : super(context, null) {
        initView(null)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initView(attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        initView(attributeSet)
    }

    private fun initView(attributeSet: AttributeSet?) {
        // Passing this as root attaches the inflated children here, so the findViewById calls
        // below can resolve them.
        View.inflate(context, R.layout.layout_update_edittext, this)
        mTvHeader = findViewById(R.id.tv_header)
        mEdtInput = findViewById(R.id.edt_input)
        mBottomLine = findViewById(R.id.bottom_line)
        mClearButton = findViewById(R.id.btn_clear)

        orientation = VERTICAL
        val typedArray = context.theme.obtainStyledAttributes(
            attributeSet, com.lanvebex.application.R.styleable.UpdateInfoEdittext, 0, 0
        )
        // An absent or null header becomes an empty string, so the asterisk span below still has
        // valid indices.
        val header = if (typedArray.hasValue(4)) typedArray.getString(4) ?: "" else ""

        // This is read before the hint, because getHint checks isHintItalic when it builds the
        // hint.
        isHintItalic =
            if (typedArray.hasValue(8)) typedArray.getBoolean(
                8, false
            ) else false

        if (typedArray.hasValue(15)) {
            // This replaces the inflated id with the attribute's integer, so lookups by the
            // layout's original id no longer find the input.
            mEdtInput.id = typedArray.getInt(15, 0)
        }

        if (typedArray.hasValue(5)) {
            mTvHeader.setTextColor(
                typedArray.getColor(
                    5,
                    0
                )
            )
        }

        if (typedArray.hasValue(6)) {
            mEdtInput.hint =
                getHint(typedArray.getString(6) ?: "")
        }

        if (typedArray.hasValue(7)) {
            mEdtInput.setHintTextColor(
                typedArray.getColor(
                    7,
                    0
                )
            )
        }

        if (typedArray.hasValue(10)) {
            val minLines =
                typedArray.getInt(10, 1)
            // Setting a line count also switches to multi-line, sentence-capitalised text input.
            mEdtInput.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            mEdtInput.setLines(minLines)
        }

        if (typedArray.hasValue(14)) {
            mEdtInput.textSize = typedArray.getFloat(
                14,
                14f
            )
        }

        if (typedArray.hasValue(11)) {
            var maxLines = typedArray.getInt(11, 1)
            // Zero or negative values are clamped, so 0 becomes 1 and the single-line look is
            // kept.
            if (maxLines < 1) maxLines = 1
            mEdtInput.maxLines = maxLines
            if (maxLines > 1) {
                mBottomLine.visibility = GONE
                mEdtInput.setBackgroundResource(R.drawable.bg_edt_multiline)
                mEdtInput.gravity = Gravity.TOP or Gravity.START
                // This cast requires the input's parent in the inflated layout to be a
                // RelativeLayout, or it throws ClassCastException.
                val params = mEdtInput.layoutParams as RelativeLayout.LayoutParams
                params.topMargin = Utils.dpToPx(context, 16)
                mEdtInput.layoutParams = params
            }
        }

        if (typedArray.hasValue(13)) {
            mEdtInput.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                typedArray.getDrawable(13),
                null
            )
        }

        if (typedArray.hasValue(3)) {
            // One flag controls focusability, touch focus and the cursor, so a disabled field can
            // still receive clicks through setOnClickInputListener.
            val isEnable = typedArray.getBoolean(3, true)
            mEdtInput.isFocusable = isEnable
            mEdtInput.isFocusableInTouchMode = isEnable
            mEdtInput.isCursorVisible = isEnable
        }

        if (typedArray.hasValue(9)) {
            if (typedArray.getBoolean(9, false)) {
                // Required header: append a red asterisk
                val ssb = SpannableString("$header *")
                ssb.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context,
                            R.color.red
                        )
                    ),
                    header.length + 1,
                    ssb.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                mTvHeader.text = ssb
            } else mTvHeader.text = header
        } else mTvHeader.text = header

        if (typedArray.hasValue(12)) {
            val padding =
                typedArray.getDimensionPixelSize(12, 0)
            // Vertical padding is half the horizontal: 24px gives 24 left and right and 12 top and
            // bottom.
            mEdtInput.setPadding(padding, padding / 2, padding, padding / 2)
        }

        if (typedArray.hasValue(1)) {
            val isHeaderBold =
                typedArray.getBoolean(1, false)
            if (isHeaderBold) {
                mEdtInput.typeface =
                    ResourcesCompat.getFont(context, R.font.roboto_medium)
            }
        }

        isShowClear = if (typedArray.hasValue(2)) {
            typedArray.getBoolean(2, false)
        } else false

        // All attribute reads must come before recycle, because the TypedArray cannot be used
        // after it.
        typedArray.recycle()

        mClearButton.setOnClickListener {
            // Clearing goes through setText, so the registered text watchers see the change.
            mEdtInput.setText("")
        }

        // setFocusChangeListener replaces this listener, after which the bottom-line and
        // clear-button updates stop.
        mEdtInput.onFocusChangeListener =
            OnFocusChangeListener { _, hasFocus: Boolean ->
                mBottomLine?.isSelected = hasFocus
                mEdtInput?.let {
                    val input = it.text?.toString() ?: ""
                    // Visibility is only recomputed on focus changes; while typing, the button
                    // stays as it was unless showClearButton is called, for example from a
                    // watcher.
                    showClearButton(hasFocus && isShowClear && input.isNotBlank())
                    if (hasFocus) {
                        onFocusListener?.onFocus()
                    }
                }
            }
    }

    fun requestFocusEditText() {
        // The inner input takes this container's focusability, so calling this when the container
        // isn't focusable leaves the input unable to take focus.
        mEdtInput.isFocusable = isFocusable
        mEdtInput.isFocusableInTouchMode = isFocusable
        mEdtInput.isCursorVisible = isFocusable
        mEdtInput.requestFocus()
    }

    fun addTextChangeListener(textWatcher: TextWatcher) {
        mEdtInput.addTextChangedListener(textWatcher)
        listTextChangeListener.add(textWatcher)
    }

    fun removeTextChangeListener(textWatcher: TextWatcher) {
        mEdtInput.removeTextChangedListener(textWatcher)
        listTextChangeListener.remove(textWatcher)
    }

    fun setText(text: String?) {
        mEdtInput.setText(text ?: "")
    }

    fun setOnClickInputListener(onClickListener: OnClickListener) {
        // The listener is attached only when the input is already non-focusable, which means after
        // the attribute that disables it; otherwise the call does nothing.
        if (!mEdtInput.isFocusable) {
            mEdtInput.setOnClickListener(onClickListener)
        }
    }

    fun setOnClickRightIconListener(onClickListener: OnClickListener) {
        mEdtInput.onClickRightListener = onClickListener
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        mEdtInput.setOnEditorActionListener(listener)
    }

    fun setInputType(inputType: Int) {
        mEdtInput.inputType = inputType
    }

    fun setAction(action: Int) {
        mEdtInput.imeOptions = action
    }

    fun getText(): String {
        // Surrounding whitespace is trimmed, so "  a " returns "a" and a blank field returns "".
        return (mEdtInput.text ?: "").toString().trim()
    }

    @Suppress("DEPRECATION")
    private fun getHint(hint: String): Spanned {
        // Italics are added as HTML markup, so the hint string itself is also parsed as HTML.
        val str = if (isHintItalic) "<i>$hint</i>" else hint
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
            str,
            Html.FROM_HTML_MODE_LEGACY
        ) else Html.fromHtml(str)
    }

    fun setHint(text: String) {
        // Unlike the attribute hint, this sets plain text, with no italic or HTML handling.
        mEdtInput.hint = text
    }

    fun setFocusChangeListener(listener: OnFocusChangeListener) {
        mEdtInput.onFocusChangeListener = listener
    }

    fun showClearButton(isShow: Boolean) {
        mClearButton.visibility = if (isShow && isShowClear) View.VISIBLE else View.GONE
    }

    fun getBtnClear(): AppCompatImageView{
        return mClearButton
    }

    fun setOnFocusEdittextListener(listener: OnFocusEdittextListener) {
        this.onFocusListener = listener
    }

    interface OnFocusEdittextListener {
        fun onFocus()
    }
}
