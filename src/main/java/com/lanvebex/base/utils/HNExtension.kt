/*
 * Small extensions shared across the app: string comparison and number checks, a text watcher
 * reduced to one callback, and a background runner. Day-boundary helpers adjust a Calendar, and
 * HTML parsing picks the Html.fromHtml overload by API level. The functions are independent and
 * keep no state.
 */
package com.lanvebex.base.utils

import android.os.AsyncTask
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextWatcher
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Calendar

/**
 * Private reified helpers for Gson list conversion. toJsonList builds its type token from T, so
 * the element type survives erasure.
 */
private inline fun <reified T> Gson.fromJson(json: String, type: Type): ArrayList<T> = this.fromJson(json, type)

private inline fun <reified T> Gson.toJsonList(arrayList: ArrayList<T>): String =
        this.toJson(arrayList, object : TypeToken<ArrayList<T>>() {}.type)

fun String.isEqualWithNullCheck(second: String?): Boolean {
    // A null second string counts as empty, and both sides are trimmed. So " a " equals "a", and "
    // " equals null.
    return this.trim() == (second ?: "").trim()
}

fun TextView.addTextChangedCallback(callback: (Editable?) -> Unit) {
    this.addTextChangedListener(
            object : TextWatcher {
                // Only afterTextChanged forwards to the callback. The other two watcher methods do
                // nothing.
                override fun afterTextChanged(s: Editable?) {
                    callback(s)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            }
    )
}

fun ViewModel.executeBackgroundTask(runnable: () -> Unit) {
    // Runs the block off the main thread and discards the empty result. Nothing reports
    // completion, so UI work has to be posted by the block itself.
    object : AsyncTask<Void, Void, String>() {
        override fun doInBackground(vararg params: Void?): String {
            runnable()
            return ""
        }
    }.execute()
}

fun Calendar.toFirstOfDay(): Calendar {
    // Mutates and returns the same Calendar. Seconds are set to 1, and milliseconds are left as
    // they were.
    this.apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 1)
    }

    return this
}

/**
 * Also mutates the receiver in place, so pass a copy when the original instant is still needed.
 */
fun Calendar.toEndOfDay(): Calendar {
    this.apply {
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
    }

    return this
}

fun AppCompatTextView.setHtml(content: String) {
    this.text =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
            else
                Html.fromHtml(content)
}

fun String.toHtml(): Spanned {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    else
        Html.fromHtml(this)
}

fun String.isNumber(): Boolean {
    return try {
        this.toDouble()
        true
    } catch (ex: Exception) {
        false
    }
}
