/*
 * Data binding adapters that turn raw model values from layout expressions into text, colors,
 * drawables and spans on text and image views. Each adapter is a standalone top-level function
 * keyed by its XML attribute name, and none shares state with another. Integer codes for approval,
 * payment, survival type and sex map to string and drawable resources. Prices, ages, genders and
 * dates are formatted by Utils and TimeUtils. Where several attributes feed one adapter with
 * requireAll false, an attribute left out of the layout arrives as null for these nullable
 * parameters.
 */
package com.lanvebex.base.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import com.lanvebex.apiservice.constants.PaymentState
import com.smedic365.android.R
import java.text.DecimalFormat
import java.text.ParsePosition
import java.util.Calendar
import java.util.Date

@BindingAdapter("approved_state")
fun setApproveState(textView: AppCompatTextView, state: Int?) {
    // Only codes 1, 2 and 3 are handled. Null or any other value leaves the text, drawable and
    // selection from the previous binding in place.
    when (state) {
        1 -> {
            textView.setText(R.string.txt_request_confirm_as_medical_doctor)
            textView.setCompoundDrawablesWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(textView.context.resources, R.drawable.bg_ic_tickable, null),
                    null,
                    null,
                    null
            )
            textView.isSelected = false
        }
        // Clears isSelected, so a recycled view does not keep its earlier selection here.
        2 -> {
            textView.setText(R.string.txt_state_update_pending_approved)
            textView.isSelected = false
            textView.setCompoundDrawablesWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(textView.context.resources, R.drawable.bg_ic_tickable, null),
                    null,
                    null,
                    null
            )
        }
        // Uses the same text and drawable as state 1, so only the view's selected flag tells the
        // two states apart.
        3 -> {
            textView.setText(R.string.txt_request_confirm_as_medical_doctor)
            textView.setCompoundDrawablesWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(textView.context.resources, R.drawable.bg_ic_tickable, null),
                    null,
                    null,
                    null
            )
            textView.isSelected = true
        }
    }
}

@BindingAdapter("payment_state")
fun setPaymentState(textView: AppCompatTextView, state: Int?) {
    // Compares against PaymentState values. Null and any unlisted code fall to the unpaid branch.
    when (state) {
        PaymentState.PAID.value -> {
            textView.text = textView.context.getString(R.string.txt_paid)
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.green))
        }
        // A refund is shown in the same green as a paid state.
        PaymentState.REFUND.value -> {
            textView.text = textView.context.getString(R.string.txt_refunded)
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.green))
        }
        PaymentState.CANCEL.value -> {
            textView.text = textView.context.getString(R.string.txt_cancelled)
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.red_1))
        }
        else -> {
            textView.text = textView.context.getString(R.string.txt_unpaid)
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.red_1))
        }
    }
}

@BindingAdapter(value = ["assign_payment_status", "assign_quantity_cancelled"], requireAll = false)
fun setAssignPaymentStatus(textView: AppCompatTextView, paymentStatus: Int?, quantityCancelled: Int?) {
    when {
        // Must stay before the plain paid check. With status 1 and quantityCancelled 1 the next
        // branch would also match and show paid instead of cancelled.
        paymentStatus == 1 && quantityCancelled == 1 -> {
            textView.text = textView.context.getString(R.string.txt_cancelled)
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.red_1))

        }
        paymentStatus == 1 -> {
            textView.text = textView.context.getString(R.string.txt_paid)
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.green))
        }
        // Status 4 is the only orange, in-process case. Null or any other status shows unpaid in
        // red.
        paymentStatus == 4 -> {
            textView.text = textView.context.getString(R.string.txt_process)
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.orange))
        }
        else -> {
            textView.text = textView.context.getString(R.string.txt_unpaid)
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.red_1))
        }
    }
}

@BindingAdapter("patient_type")
fun setPatientType(textView: AppCompatTextView, type: Int?) {
    textView.text = Utils.getPatientType(textView.context, type)
}

@BindingAdapter("formatted_price")
fun setFormattedPrice(textView: AppCompatTextView, price: Long?) {
    // A null price is formatted as 0.
    textView.text = Utils.formatPrice(textView.context, price ?: 0L)
}

@BindingAdapter("payment_quantity")
fun setAssignQuantity(textView: AppCompatTextView, quantity: Int?) {
    textView.text = textView.context.getString(R.string.format_payment_quantity, quantity)
}

@BindingAdapter("survivalImage")
fun setSurvivalImage(imageView: AppCompatImageView, survivalType: Int?) {
    // Codes 1 to 6 pick the icon. Any other value gives resource id 0, which leaves the view with
    // no drawable.
    val drawableId = when (survivalType) {
        1 -> R.drawable.ic_survival_pulse
        2 -> R.drawable.ic_survival_breathing
        3 -> R.drawable.ic_survival_temperature
        4 -> R.drawable.ic_survival_blood_pressure
        5 -> R.drawable.ic_survival_height
        6 -> R.drawable.ic_survival_weight
        else -> 0
    }
    imageView.setImageResource(drawableId)
}

@BindingAdapter("survivalContent")
fun setSurvivalContent(textView: AppCompatTextView, survivalType: Int?) {
    // Uses the same 1 to 6 codes as setSurvivalImage, so the label and icon for a vital sign stay
    // paired. Unknown codes clear the text.
    val content = when (survivalType) {
        1 -> textView.context.getString(R.string.txt_pulse)
        2 -> textView.context.getString(R.string.txt_breathing)
        3 -> textView.context.getString(R.string.txt_temperature)
        4 -> textView.context.getString(R.string.txt_blood_pressure)
        5 -> textView.context.getString(R.string.txt_height)
        6 -> textView.context.getString(R.string.txt_weight)
        else -> ""
    }
    textView.text = content
}

@BindingAdapter("header_disease_date")
fun setHeaderDiseaseDate(textView: AppCompatTextView, date: Long?) {
    // A null date blanks the text, so a reused view does not keep an earlier header.
    if (date != null)
        textView.text = TimeUtils.formatDateHeader(textView.context, date)
    else
        textView.text = ""
}

@BindingAdapter("avatar_url")
fun setAvatar(imageView: AppCompatImageView, url: String?) {
    // A null url skips loading and keeps whatever image the view already shows.
    url?.let {
        Utils.displayCircleImage(imageView.context, imageView, url)
    }
}

/**
 * Shares the name setAvatar with the url adapter. The two are told apart by attribute name and
 * parameter type.
 */
@BindingAdapter("avatar")
fun setAvatar(imageView: AppCompatImageView, sex: Int?) {
    when (sex) {
        1 -> imageView.setImageResource(R.drawable.ic_avt_male)
        2 -> imageView.setImageResource(R.drawable.ic_avt_female)
        else -> imageView.setImageResource(R.drawable.ic_default_avatar)
    }
}

@BindingAdapter("date_of_birth")
fun setDateOfBirth(textView: AppCompatTextView, date: Long?) {
    // Null becomes 0, the epoch instant, so a missing birth date still prints a date in dd/MM/yyyy
    // rather than leaving the text blank.
    val dateOfBirth = date ?: 0L
    val calendar = Date(dateOfBirth)

    textView.text = TimeUtils.dateFormat(calendar, "dd/MM/yyyy")
}


@BindingAdapter("age")
fun setAge(textView: AppCompatTextView, date: Long) {
    val dateOfBirth = Date(date)
    // The value must be non-null epoch milliseconds. It is set into a Calendar because
    // Utils.getAge takes one.
    val calendar = Calendar.getInstance()
    calendar.time = dateOfBirth

    textView.text = Utils.getAge(textView.context, calendar)
}

@BindingAdapter("gender")
fun setGender(textView: AppCompatTextView, gender: Int) {
    textView.text = Utils.getGender(textView.context, gender)
}

@BindingAdapter("unit_test")
fun setUnitTest(textView: AppCompatTextView, unit: String) {
    // A blank unit, such as spaces only, gives empty text instead of the formatted unit string.
    textView.text = when (unit.isNotBlank()) {
        true -> textView.context.getString(R.string.format_unit_test, unit)
        else -> ""
    }
}

@BindingAdapter(value = ["test_result", "test_min", "test_max"], requireAll = false)
fun setTestResult(textView: AppCompatTextView, result: String, min: Double?, max: Double?) {
    val context = textView.context
    val spannableContent = SpannableStringBuilder().apply {
        // The span below colors the last result.length characters. It therefore lands on the value
        // only when the format places the result at its end.
        append(context.getString(R.string.format_test_result, result))
        // DecimalFormat reads grouping and decimal separators from the default locale. It gives
        // null when no leading number can be parsed, and the result is then left uncolored.
        val number = DecimalFormat("###,###.##").parse(result, ParsePosition(0))?.toDouble() ?: return@apply

        // Each bound is optional. For example, result 12.5 with min 10.0 and max 20.0 is inside
        // the range and shows green. With min 15.0 it is below and shows red. With neither bound
        // it is always green.
        val validRange = !((min != null && number < min) || (max != null && number > max))
        setSpan(
                ForegroundColorSpan(
                        when (validRange) {
                            true -> ContextCompat.getColor(context, R.color.green)
                            else -> ContextCompat.getColor(context, R.color.spec_red)
                        }
                ),
                this.length - result.length, this.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }

    textView.text = spannableContent
}

@BindingAdapter(value = ["min_range", "max_range"], requireAll = false)
fun setTestRange(textView: AppCompatTextView, min: Double?, max: Double?) {
    textView.setText(
            textView.context.getString(
                    R.string.format_test_normal_range,
                    when {
                        // For example, min 3.5 and max 7.0 give "3.5 - 7.0", since a Double prints
                        // its decimal part. Only min 3.5 gives ">=3.5". No bounds give the dashes
                        // placeholder.
                        min != null && max != null -> "$min - $max"
                        min != null -> ">=$min"
                        max != null -> "<=$max"
                        else -> "- - -"
                    }
            )
    )
}
