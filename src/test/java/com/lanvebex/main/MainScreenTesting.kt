package com.lanvebex.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lanvebex.TestSupport
import com.lanvebex.main.activity.MainActivity
import com.lanvebex.standin.StandInServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Calendar

/** Small helpers for the main screen tests: start signed in, tap like a user, read lists. */
object MainScreenTesting {

    fun prefs(name: String = "PREF_LanveBex") =
        TestSupport.context().getSharedPreferences(name, Context.MODE_PRIVATE)

    /** MainActivity as SplashActivity opens it for a stored log-in. */
    fun startMain(): MainActivity {
        val intent = Intent(TestSupport.context(), MainActivity::class.java).putExtra("need_update_user_info", false)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** A tap a second after the last one (the app drops taps closer than that). */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The row of the list that shows [text]. */
    fun row(list: RecyclerView, text: String): View =
        rows(list).firstOrNull { text in texts(it) } ?: throw AssertionError("no row shows \"$text\" in ${rows(list).map { texts(it) }}")

    fun startedActivity(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    fun mainscreen(server: StandInServer): JsonObject = server.state.getAsJsonObject("mainscreen")

    /** A paid bill of the server: the receipt and the orders it pays for. */
    class Bill(val receipt: JsonObject, val orders: List<JsonObject>) {
        val day get() = receipt.get("current_day_time").asLong
        val amount get() = receipt.get("amount").asLong
        val listValue get() = orders.sumOf { it.get("service_price").asLong * it.get("quantity").asInt }
        val patient: String get() = orders.first().get("patient_fullname").asString
    }

    /** The server's paid bills at company 1 of the [days] days that end yesterday (the reports' "last n days"). */
    fun paidBills(server: StandInServer, days: Int): List<Bill> {
        val payments = server.state.getAsJsonObject("payments")
        val orders = payments.getAsJsonArray("orders").map { it.asJsonObject }.associateBy { it.get("_id").asString }
        val today = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0) }
        val end = today.timeInMillis / 1000
        val start = today.apply { add(Calendar.DATE, -days) }.timeInMillis / 1000
        return payments.getAsJsonArray("receipts").map { it.asJsonObject }
            .filter { it.get("paid").asBoolean && it.get("company_id").asInt == 1 && it.get("current_day_time").asLong in start until end }
            .map { receipt -> Bill(receipt, receipt.getAsJsonArray("object_ids").map { orders.getValue(it.asString) }) }
    }

    /** What the server answers the signed-in user for GET [path] ("results"). */
    fun results(server: StandInServer, path: String): JsonObject {
        val request = Request.Builder().url(server.baseUrl() + path)
            .header("Authorization", "Bearer " + prefs().getString("PREF_USER_TOKEN", "")).build()
        return OkHttpClient().newCall(request).execute().use {
            JsonParser.parseString(it.body()!!.string()).asJsonObject.getAsJsonObject("results")
        }
    }
}
