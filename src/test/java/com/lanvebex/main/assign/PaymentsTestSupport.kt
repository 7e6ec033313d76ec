package com.lanvebex.main.assign

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lanvebex.apiservice.model.main.response.HNPatientInformation
import com.lanvebex.standin.StandInServer
import com.smedic365.android.R
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Calendar

/** Helpers of the payments screens' tests. */
object PaymentsTestSupport {

    /** Lets frames and short delays pass (lists lay out, bindings run); a real clock has long passed its first second. */
    fun settle(millis: Long = 1100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** The texts shown under [view]. */
    fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = if (view is TextView) listOf(view.text.toString()) else emptyList()
        return own + if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
    }

    /** The screen the activity's navigation graph shows. */
    fun destination(activity: FragmentActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** A received patient of the server, as FindPatientActivity or the reception list hands it on. */
    fun receivedPatient(server: StandInServer, bookingCode: String): HNPatientInformation =
        Gson().fromJson(server.state.getAsJsonObject("reception").getAsJsonArray("receptions")
            .first { it.asJsonObject.get("booking_code").asString == bookingCode }, HNPatientInformation::class.java)

    fun order(server: StandInServer, id: String): JsonObject? =
        server.state.getAsJsonObject("payments").getAsJsonArray("orders")
            .map { it.asJsonObject }.firstOrNull { it.get("_id").asString == id }

    /** The orders of today at the chosen company (1). */
    fun todaysOrders(server: StandInServer): List<JsonObject> {
        val today = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0) }
        return server.state.getAsJsonObject("payments").getAsJsonArray("orders").map { it.asJsonObject }.filter {
            it.get("company_id").asInt == 1 && it.get("current_day_time").asLong == today.timeInMillis / 1000
        }
    }

    /** Today's unpaid orders of a reception, with what the staff are shown for them (the ordered price times the quantity). */
    fun unpaidForStaff(server: StandInServer, bookingCode: String): Pair<List<String>, Long> {
        val unpaid = todaysOrders(server).filter { it.get("booking_code").asString == bookingCode && it.get("payment_status").asInt == 0 }
        return unpaid.map { it.get("_id").asString } to unpaid.sumOf { it.get("service_price_ordered").asLong * it.get("quantity").asInt }
    }

    fun receipts(server: StandInServer): List<JsonObject> =
        server.state.getAsJsonObject("payments").getAsJsonArray("receipts").map { it.asJsonObject }
}
