/*
 * A phone-number input that inflates a layout with a dial-code label, a flag image, a text field
 * and a clear button, and keeps the chosen Country beside the typed digits. setPhoneNumber parses
 * a string, writes its national digits into the field, picks a country and calls setUpCountryInfo
 * to show that country's dial code and flag. Tapping the label or flag opens a picker dialog whose
 * choice replaces selectedCountry. A text watcher and a focus listener together show the clear
 * button only while the field is focused and holds non-blank text.
 */
package com.lanvebex.base.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.lanvebex.base.dialog.CountryPickerDialog
import com.mukesh.countrypicker.Country
import com.mukesh.countrypicker.CountryPicker
import com.smedic365.android.R

class PhoneNumberEditText : LinearLayoutCompat, View.OnClickListener {

    var onCountryChangeListener: OnCountryChangeListener? = null

    var onClickClearTextListener: OnClickClearTextListener? = null

    /**
     * Readers treat null as an empty dial code and a zero flag resource.
     */
    var selectedCountry: Country? = null

    /**
     * Every constructor calls initView, which assigns this before any other method can run.
     */
    lateinit var mEdtContent: AppCompatEditText

    private lateinit var mTvDialCode: AppCompatTextView

    private lateinit var mImgFlag: AppCompatImageView

    private lateinit var mBtnClear: View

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

    /**
     * Views are looked up before listeners are attached and before setPhoneNumber(""), which
     * writes into the text field and dial-code label.
     */
    private fun initView(attributeSet: AttributeSet?) {
        inflate(context, R.layout.layout_edt_phone_number, this)
        val vewPadding = context.resources.getDimensionPixelOffset(R.dimen.dp_12)
        setPadding(vewPadding, vewPadding, vewPadding, vewPadding)
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(R.drawable.bg_edt_login)
        mEdtContent = findViewById(R.id.edt_phone_number)
        mTvDialCode = findViewById(R.id.tv_country_code)
        mImgFlag = findViewById(R.id.img_country_flag)
        mBtnClear = findViewById(R.id.btn_clear)

        mTvDialCode.setOnClickListener(this)
        mImgFlag.setOnClickListener(this)
        mBtnClear.setOnClickListener(this)

        mEdtContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(text: Editable?) {
                val textContent = text?.toString()?.trim()?.toString() ?: ""
                // Both conditions are required, so text set from code while the field is unfocused
                // leaves the button hidden.
                mBtnClear.isVisible = textContent.isNotBlank() && mEdtContent.isFocused
            }
        })

        // Starts the widget showing the fallback country, since the empty string does not parse.
        setPhoneNumber("")

        // Uses the same rule as the text watcher: the button appears on gaining focus only when
        // text is present, and hides when focus leaves.
        findViewById<AvoidAutoFillEditText>(com.lanvebex.application.R.id.edt_phone_number)
            .setOnFocusChangeListener { _, isFocusOn ->
                val isVisible = isFocusOn && findViewById<AvoidAutoFillEditText>(com.lanvebex.application.R.id.edt_phone_number)
                    .text?.toString()?.isNotBlank() ?: false
                mBtnClear.isVisible = isVisible
            }
    }

    fun setPhoneNumber(phone: String) {
        // A number with a leading '+' keeps its own country; one in national form, such as the
        // stored last user name "0912345678", is read as a "VN" number. Anything that does not
        // parse, including the empty string, throws and falls back to the "VN" country.
        val phoneNumber: Phonenumber.PhoneNumber? = try {
            val phoneNumberUtil = PhoneNumberUtil.getInstance()
            phoneNumberUtil.parse(phone, "VN")
        } catch (e: Exception) {
            null
        }

        val countryPicker = CountryPicker.Builder().build()

        selectedCountry = if (phoneNumber != null) {
            // The national number is numeric, so a trunk zero is not kept: "0912345678" parsed as
            // "VN" puts "912345678" in the field. On the failure branch the field text is left
            // unchanged.
            mEdtContent.setText(phoneNumber.nationalNumber.toString())
            countryPicker.getCountryByISO(
                PhoneNumberUtil.getInstance().getRegionCodeForNumber(phoneNumber)
                    ?: "VN"
            )
        } else {
            countryPicker.getCountryByISO("VN")
        }
        setUpCountryInfo()
    }

    /**
     * Only the first LengthFilter is swapped, in the array returned by filters, for a cap of 10 or
     * Int.MAX_VALUE. With no LengthFilter present, nothing is added.
     */
    fun limitMaxLength(isLimited: Boolean) {
        mEdtContent.filters?.let {
            for (i in it.indices) {
                val filter = it[i]
                if (filter is InputFilter.LengthFilter) {
                    it[i] = InputFilter.LengthFilter(if (isLimited) 10 else Int.MAX_VALUE)
                    break
                }
            }
        }
    }

    fun clearText() {
        mEdtContent.setText("")
    }

    /**
     * Disabled views deliver no clicks, so the flag and label cannot open the picker. The clear
     * button is not changed here.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        mEdtContent.isFocusable = enabled
        mEdtContent.isFocusableInTouchMode = enabled
        mImgFlag.isEnabled = enabled
        mTvDialCode.isEnabled = enabled
    }

    /**
     * This ignores focus and text; the next text or focus change recomputes the visibility.
     */
    fun showDeleteButton() {
        mBtnClear.visibility = View.VISIBLE
    }

    private fun setUpCountryInfo() {
        val countryCode = selectedCountry?.dialCode ?: ""
        mTvDialCode.text = countryCode

        mImgFlag.setImageResource(selectedCountry?.flag ?: 0)
    }

    /**
     * Only length is checked: trimmed "912345678" (9 characters) passes and "12345678" (8) fails.
     * Digits and region are not checked.
     */
    fun isPhoneValid(): Boolean {
        return try {
            val phone = this.mEdtContent.text?.toString() ?: ""
            phone.trim().length > 8
        } catch (e: Exception) {
            false
        }
    }

    fun getPhoneNumber(): String {
        return mEdtContent.text?.toString() ?: ""
    }

    fun getRawPhoneNumber(): String {
        val dialCode = selectedCountry?.dialCode ?: ""
        var phoneNumber = mEdtContent.text?.toString() ?: ""
        // Drop the national trunk prefix before prepending the dial code
        if (phoneNumber.startsWith("0") && phoneNumber.length > 2) {
            phoneNumber = phoneNumber.substring(1)
        }
        return dialCode + phoneNumber
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_country_code,
            R.id.img_country_flag -> {
                // The display is refreshed before the listener is told, so the listener sees the
                // new dial code already shown.
                CountryPickerDialog(context, selectedCountry) {
                    selectedCountry = it
                    setUpCountryInfo()
                    onCountryChangeListener?.onCountryChanged(it)
                }.show()
            }
            R.id.btn_clear -> {
                // Clearing fires the text watcher, which hides the button before onClear runs.
                mEdtContent.setText("")
                onClickClearTextListener?.onClear()
            }
        }
    }

    interface OnCountryChangeListener {
        fun onCountryChanged(country: Country)
    }

    interface OnClickClearTextListener {
        fun onClear()
    }

    fun addTextChangedListener(textWatcher: TextWatcher) {
        // The internal watcher stays registered alongside any watcher added here.
        mEdtContent.addTextChangedListener(textWatcher)
    }
}
