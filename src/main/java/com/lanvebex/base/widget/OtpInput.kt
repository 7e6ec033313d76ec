/*
 * Shows a one-time code as a horizontal row of cells drawn by OtpAdapter, while the typing itself
 * goes into a separate edit text. Every edit to that text runs through afterTextChanged, which
 * keeps at most six characters, makes typing inside the text overwrite, and passes the text plus a
 * cursor index to the adapter. Tapping a cell calls back with its position, which moves both
 * cursors there and raises the keyboard. onTextChanged runs before afterTextChanged and records
 * whether the edit added characters, which the overwrite rule reads.
 */
package com.lanvebex.base.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.lanvebex.base.utils.Utils
import com.smedic365.android.R

class OtpInput : FrameLayout, TextWatcher {

    private lateinit var mListOtpInput: RecyclerView
    private lateinit var mEdtInput: AppCompatEditText
    private lateinit var mAdapter: OtpAdapter
    /**
     * True when the latest edit added more characters than it removed; set in onTextChanged.
     */
    private var mIsInsert = false
    constructor(context: Context) : super(context, null) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        inflate(context, R.layout.layout_otp_input, this)
        mListOtpInput = findViewById(R.id.list_otp_input)
        val params = mListOtpInput.layoutParams as LayoutParams
        params.gravity = Gravity.CENTER
        mListOtpInput.layoutParams = params
        mEdtInput = findViewById(R.id.edt_input)
        mListOtpInput.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Turning off change animations lets cells redraw on each setText without the change
        // cross-fade.
        if (mListOtpInput.itemAnimator is SimpleItemAnimator) {
            (mListOtpInput.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        mAdapter = OtpAdapter {
            focus()
            // A tap past the typed text lands just after its last character: with three characters
            // typed, tapping cell 5 selects 3.
            val index = minOf(it, mEdtInput.length())
            mAdapter.setSelection(index)
            mEdtInput.setSelection(index)
        }
        mListOtpInput.adapter = mAdapter
        mEdtInput.addTextChangedListener(this)
    }

    fun getText(): String {
        // Reads the edit text, not the cells, with surrounding whitespace trimmed.
        return mEdtInput.text.toString().trim()
    }

    fun clearText() {
        mEdtInput.setText("")
    }

    override fun afterTextChanged(editable: Editable?) {
        val text = editable?.toString()?.trim().orEmpty()
        // Seven characters means one was added to an already full six-character code.
        if (text.length == 7) {
            // One character too many: drop the character after the cursor, or cut the tail
            if (mEdtInput.selectionStart in 1..5) {
                // Typing X with the cursor at 2 in 123456 gives 12X3456 with the cursor at 3;
                // dropping index 3 leaves 12X456.
                val newText = StringBuilder().append(text.substring(0, mEdtInput.selectionStart))
                    .append(text.substring(mEdtInput.selectionStart + 1)).toString()
                // The watcher is detached while the text is replaced, so the change does not
                // re-enter this method.
                mEdtInput.removeTextChangedListener(this)
                mEdtInput.setTextKeepState(newText)
                mAdapter.setText(newText, mEdtInput.selectionStart)
                mEdtInput.addTextChangedListener(this)
            } else {
                // With the cursor at 0 or past 5, keep the first six characters and put the
                // adapter cursor on the last cell.
                text.substring(0, 6).also {
                    mEdtInput.removeTextChangedListener(this)
                    mEdtInput.setTextKeepState(it)
                    mAdapter.setText(it, 5)
                    mEdtInput.addTextChangedListener(this)
                }
            }
        } else {
            // Typing inside the text overwrites the character after the cursor
            if (mIsInsert && mEdtInput.selectionStart < text.length - 1) {
                // X typed at the start of 12 gives X12 with the cursor at 1; removing index 1
                // leaves X2.
                val newText = StringBuilder().append(text.substring(0, mEdtInput.selectionStart))
                    .append(text.substring(mEdtInput.selectionStart + 1)).toString()
                mEdtInput.removeTextChangedListener(this)
                mEdtInput.setTextKeepState(newText)
                mAdapter.setText(newText, mEdtInput.selectionStart)
                mEdtInput.addTextChangedListener(this)
            } else {
                // Deletions and appends at the end only move the adapter cursor, capped at the
                // last cell index 5.
                val index = if (mEdtInput.selectionStart > 5) 5 else mEdtInput.selectionStart
                mAdapter.setText(text, index)
            }
        }
    }

    fun addTextChangeListener(textWatcher: TextWatcher) {
        // Outside watchers go on the same edit text as this view's own watcher.
        mEdtInput.addTextChangedListener(textWatcher)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width comes from normal measuring; height is always the otp_height dimension.
        setMeasuredDimension(measuredWidth, context.resources.getDimensionPixelSize(R.dimen.otp_height))
    }

    fun focus() {
        mEdtInput.requestFocus()
        Utils.showSoftKeyboard(context, mEdtInput)
    }

    fun clearOtpFocus() {
        mEdtInput.clearFocus()
        Utils.hideSoftKeyboard(context, mEdtInput)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Runs before afterTextChanged for the same edit, so the flag is current when that method
        // reads it.
        mIsInsert = count > before
    }
}
