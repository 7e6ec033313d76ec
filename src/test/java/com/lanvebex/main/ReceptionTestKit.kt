package com.lanvebex.main

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.aigestudio.wheelpicker.widgets.WheelDatePicker
import com.google.gson.JsonObject
import com.lanvebex.standin.StandInServer
import com.smedic365.android.R
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Calendar

/** What the reception tests share: the shown screen, the date wheel, list rows and the server's reception state. */
object ReceptionTestKit {

    private fun navHost(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(com.lanvebex.application.R.id.nav_host_fragment)!!

    fun shownFragment(activity: FragmentActivity): Fragment = navHost(activity).childFragmentManager.primaryNavigationFragment!!

    fun destination(activity: FragmentActivity): Int = NavHostFragment.findNavController(navHost(activity)).currentDestination!!.id

    /**
     * In the open date wheel dialog: the wheel reports [date] as turned to (as the wheel view tells its
     * dialog), then OK. Dragging the stand-in wheel cannot be used here: under Robolectric its rows
     * have no height (no font metrics), so any drag jumps to the first value.
     */
    fun pickDate(date: Calendar) {
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        val picker = dialog.findViewById<WheelDatePicker>(R.id.date_picker)
        (dialog as WheelDatePicker.OnDateSelectedListener).onDateSelected(picker, date.time)
        dialog.findViewById<View>(R.id.btn_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Today moved by [days] and [years]. */
    fun dayFromToday(days: Int = 0, years: Int = 0): Calendar =
        Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days); add(Calendar.YEAR, years) }

    /**
     * Lets a second pass: buttons with a SafeOnClickListener drop clicks within a second of the last
     * one, and the clock of a just started test reads less than that.
     */
    fun aSecondLater() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** A finger on the icon at the right end of a field (a ClickableRightEdittext). */
    fun tapRightIcon(field: View) {
        aSecondLater()
        val t = SystemClock.uptimeMillis()
        field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, field.width - 18f, 18f, 0))
    }

    /** The row view at [position] of a list, laid out as the screen shows it. */
    fun row(list: RecyclerView, position: Int): View {
        list.measure(
            View.MeasureSpec.makeMeasureSpec(if (list.width > 0) list.width else 1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.AT_MOST)
        )
        list.layout(list.left, list.top, list.left + list.measuredWidth, list.top + list.measuredHeight)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun section(server: StandInServer, key: String) =
        server.state.getAsJsonObject("reception").getAsJsonArray(key).map { it.asJsonObject }

    fun receptions(server: StandInServer): List<JsonObject> = section(server, "receptions")

    fun records(server: StandInServer): List<JsonObject> = section(server, "profiles")
}
