/*
 * Builds a toolbar by inflating a fixed layout and configuring its title, back button, action
 * icons, right-hand text, badge and a hidden search field from XML attributes. All setup happens
 * once in init, called by every constructor; after that, the public setters and the search
 * open/close methods only change text, listeners and visibility. Three flags recorded during setup
 * and by setBadgeCount decide which right-side views setRightVisibility may bring back. A Handler
 * delays focusing the search field and is cleared on detach. onMeasure pins the height to a
 * dimension resource.
 */
package com.lanvebex.base.widget

import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R

class BaseToolbar : RelativeLayout {
    private lateinit var mBtnBack: AppCompatImageView
    private lateinit var mBtnAction1: AppCompatImageView
    private lateinit var mTvActionRight: AppCompatTextView
    private lateinit var mBtnActionRight: AppCompatImageView
    private lateinit var edtSearch: AppCompatEditText
    private lateinit var bgrSearch: RelativeLayout
    private lateinit var btnClearText: View
    private lateinit var mTvTitle: AppCompatTextView
    private lateinit var mTvBadge: AppCompatTextView
    private lateinit var drawableRightTitle: AppCompatImageView
    /**
     * Set in init only when the matching attribute is present, so setRightVisibility(VISIBLE)
     * never reveals an icon that was never configured.
     */
    private var isShowRightIcon = false
    private var isShowTextRight = false
    private var isShowBadge = false
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view.
     */
    private val mHandler = Handler()

    constructor(context: Context?) : super(context, null) {
        init(null)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        init(attributeSet)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyle: Int
    ) : super(context, attributeSet, defStyle) {
        init(attributeSet)
    }

    private fun init(attributeSet: AttributeSet?) {
        // Inflating with this as root attaches the layout's children directly, so the findViewById
        // calls below must follow it.
        inflate(context, R.layout.layout_toolbar, this)
        mBtnBack = findViewById(R.id.btn_left)
        drawableRightTitle = findViewById(R.id.drawable_right)
        mTvTitle = findViewById(R.id.tv_title)
        mBtnAction1 = findViewById(R.id.btn_action_1)
        mTvActionRight = findViewById(R.id.tv_action_right)
        mBtnActionRight = findViewById(R.id.btn_action_right)
        mTvBadge = findViewById(R.id.tv_badge)
        bgrSearch = findViewById(R.id.bgr_search)
        edtSearch = findViewById(R.id.edt_search_toolbar)
        btnClearText = findViewById(R.id.img_clear_toolbar)
        // Any editor action, not just search, drops focus and hides the keyboard; returning true
        // consumes the action.
        edtSearch.setOnEditorActionListener { _, _, _ ->
            edtSearch.clearFocus()
            Utils.hideSoftKeyboard(context, edtSearch)
            return@setOnEditorActionListener true
        }
        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkShowBtnClearText()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // Focus changes also rerun the check, because the clear button depends on focus as well as
        // text.
        edtSearch.onFocusChangeListener = OnFocusChangeListener { _, _ -> checkShowBtnClearText() }
        btnClearText.setOnClickListener { edtSearch.setText("") }
        // Attributes are read by their index in the BaseToolbar styleable
        val array = this.context.theme.obtainStyledAttributes(attributeSet,
            com.lanvebex.application.R.styleable.BaseToolbar, 0, 0)
        if (array.hasValue(6)) {
            mTvTitle.text = array.getString(6)
        }
        if (array.hasValue(8)) {
            // A false value leaves the view's visibility as the layout inflated it.
            val hasDrawableRightTitle = array.getBoolean(8, true)
            if (hasDrawableRightTitle) {
                drawableRightTitle.visibility = View.VISIBLE
            }
        }

        if (array.hasValue(2)) {
            setBackgroundColor(array.getColor(2,
                ContextCompat.getColor(context, R.color.colorPrimary)))
        }else{
            setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
        }
        if (array.hasValue(5)) {
            // A false value uses INVISIBLE, not GONE; the title rule further down then skips
            // RIGHT_OF because the back button is not VISIBLE.
            mBtnBack.visibility =
                    if (array.getBoolean(5, true)) View.VISIBLE else View.INVISIBLE
        }
        if (array.hasValue(4)) {
            mBtnBack.setImageDrawable(array.getDrawable(4))
        }
        if (array.hasValue(0)) {
            mBtnAction1.visibility = View.VISIBLE
            mBtnAction1.setImageDrawable(array.getDrawable(0))
        } else {
            mBtnAction1.visibility = View.GONE
        }
        if (array.hasValue(1)) {
            mBtnActionRight.visibility = View.VISIBLE
            // Remembered for setRightVisibility, which restores this icon only when the flag is
            // set.
            isShowRightIcon = true
            mBtnActionRight.setImageDrawable(array.getDrawable(1))
        } else {
            mBtnActionRight.visibility = View.GONE
        }
        if (array.hasValue(7)) {
            mTvTitle.setTextColor(array.getColor(7,
                ContextCompat.getColor(context, R.color.text_primary)))
        }
        if (array.hasValue(10)) {
            mTvActionRight.visibility = View.VISIBLE
            isShowTextRight = true
            mTvActionRight.text = array.getString(10)
        } else {
            mTvActionRight.visibility = View.GONE
        }
        if (array.hasValue(3)) {
            mTvActionRight.setTextColor(array.getColor(3,
                ContextCompat.getColor(context, R.color.white)))
        }
        val params = mTvActionRight.layoutParams as RelativeLayout.LayoutParams
        params.addRule(RelativeLayout.ALIGN_PARENT_END)
        mTvActionRight.layoutParams = params
        val params1 = mBtnActionRight.layoutParams as LayoutParams
        params1.addRule(ALIGN_PARENT_END)
        mBtnActionRight.layoutParams = params1
        // Read before recycle, since the TypedArray must not be used after it is recycled.
        val titleGravity = array.getInt(9, 1)
        array.recycle()

        val params2 = (mTvTitle.layoutParams as RelativeLayout.LayoutParams).apply {
            // With the default value 1 the title is vertically centred and, if the back button is
            // visible, placed right of it; any other value centres it in the whole toolbar.
            addRule(if (titleGravity == 1) RelativeLayout.CENTER_VERTICAL else RelativeLayout.CENTER_IN_PARENT)
            if (mBtnBack.visibility == View.VISIBLE && titleGravity == 1) {
                addRule(RIGHT_OF, R.id.btn_left)
            }
        }
        mTvTitle.layoutParams = params2

        val params3 = (mBtnAction1.layoutParams as RelativeLayout.LayoutParams).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
            addRule(RelativeLayout.ALIGN_PARENT_END)
        }
        mBtnAction1.layoutParams = params3
        val params4 = (mTvBadge.layoutParams as RelativeLayout.LayoutParams).apply {
            addRule(ALIGN_PARENT_END)
            topMargin = Utils.dpToPx(context, 12)
            marginEnd = Utils.dpToPx(context, 8)
        }
        mTvBadge.layoutParams = params4
    }

    private fun checkShowBtnClearText() {
        // A null or blank text gives GONE; for example, "  " hides the button. Non-blank text
        // shows it only while the field has focus.
        btnClearText.visibility = if (edtSearch.text?.toString()
                ?.isBlank() != false
        ) View.GONE else if (edtSearch.isFocused) View.VISIBLE else View.GONE
    }

    fun showSearchLayout() {
        bgrSearch.visibility = View.VISIBLE
        mBtnAction1.visibility = View.GONE
        // The 300 ms delay runs after the search background becomes visible; onDetachedFromWindow
        // removes this callback if the view goes away first.
        mHandler.postDelayed({
            edtSearch.requestFocus()
            Utils.showSoftKeyboard(context, edtSearch)
        }, 300)
    }

    /**
     * Returns true only when the search layout was open and has now been hidden, and false when
     * there was nothing to close.
     */
    fun closeSearchLayout(): Boolean {
        if (bgrSearch.visibility == View.VISIBLE) {
            bgrSearch.visibility = View.GONE
            mBtnAction1.visibility = View.VISIBLE
            edtSearch.clearFocus()
            Utils.hideSoftKeyboard(context, edtSearch)
            return true
        }
        return false
    }

    fun setRightVisibility(visibility: Int) {
        // Values other than VISIBLE and GONE, such as INVISIBLE, fall through and change nothing.
        when (visibility) {
            View.VISIBLE -> {
                // VISIBLE restores only views whose flags were set, while GONE hides all three and
                // leaves the flags alone, so a later VISIBLE brings back the same set.
                if (isShowRightIcon) {
                    mBtnActionRight.visibility = visibility
                }
                if (isShowTextRight) {
                    mTvActionRight.visibility = visibility
                }
                if (isShowBadge)
                    mTvBadge.visibility = visibility

            }
            View.GONE -> {
                mBtnActionRight.visibility = visibility
                mTvActionRight.visibility = visibility
                mTvBadge.visibility = visibility
            }
        }

    }

    fun setRightIcon(@DrawableRes res: Int) {
        mBtnActionRight.setImageResource(res)
    }

    fun setTitle(title: String) {
        mTvTitle.text = title
    }

    /**
     * The text is always updated; for example, count 3 shows "3" and sets isShowBadge, while 0 or
     * a negative count hides the badge and clears the flag.
     */
    fun setBadgeCount(count: Int) {
        mTvBadge.text = count.toString()
        isShowBadge = count > 0
        mTvBadge.visibility = if(count <= 0) View.GONE else View.VISIBLE
    }

    fun setTitle(spannableString: SpannableString) {
        mTvTitle.text = spannableString
    }

    fun setOnActionClickListener(onClickListener: OnClickListener) {
        mBtnAction1.setOnClickListener(onClickListener)
    }

    fun setOnActionClickRightListener(onClickListener: OnClickListener) {
        mBtnActionRight.setOnClickListener(onClickListener)
    }

    fun getEdtSearch(): AppCompatEditText = edtSearch

    fun setSearchHint(hint: String) = edtSearch.setHint(hint)

    fun setOnClickLeftIconListener(onClickListener: OnClickListener) {
        mBtnBack.setOnClickListener(onClickListener)
    }

    fun setOnClickTextViewActionRight(onClickListener: OnClickListener) {
        mTvActionRight.setOnClickListener(onClickListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the pending focus-and-keyboard callback from showSearchLayout so it cannot run on
        // a detached view.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Children are measured with the parent's spec first, then the toolbar keeps its measured
        // width and forces its height to the toolbar_height dimension, whatever height spec was
        // given.
        setMeasuredDimension(measuredWidth,
            context.resources.getDimensionPixelSize(R.dimen.toolbar_height))
    }
}
