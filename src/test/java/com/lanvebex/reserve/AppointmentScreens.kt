package com.lanvebex.reserve

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.lanvebex.TestSupport
import com.lanvebex.standin.StandInServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** Small helpers the appointment-screen tests share: clicks, list rows, sub-screens and the server's appointments. */
object AppointmentScreens {

    /** Clicks after a pause, as SafeOnClickListener drops clicks within a second of the last. */
    fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(1100, TimeUnit.MILLISECONDS)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets delayed work of the main thread run (debounces, delayed selections). */
    fun pass(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS)

    /** The row at [position] once the list holds it, laid out as the screen shows it. */
    fun row(list: RecyclerView, position: Int): View {
        TestSupport.awaitMain { (list.adapter?.itemCount ?: 0) > position }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Clicks [opener] on [host], runs the screen it starts for a result with the intent it was
     * given, lets [act] work on it, and hands its result back to [host] as Android would.
     */
    fun pickOn(host: Activity, opener: View, act: (Activity) -> Unit): Activity {
        click(opener)
        val started = shadowOf(host).nextStartedActivityForResult!!
        // The same start is also queued among the plain starts: taken off there too.
        shadowOf(host).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(
            Class.forName(started.intent.component!!.className) as Class<Activity>, started.intent
        ).setup().get()
        act(screen)
        TestSupport.awaitMain { screen.isFinishing }
        shadowOf(host).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /** The appointments the server holds. */
    fun calendar(server: StandInServer): List<JsonObject> =
        server.state.getAsJsonObject("appointments").getAsJsonArray("calendar").map { it.asJsonObject }

    fun appointment(server: StandInServer, id: String): JsonObject =
        calendar(server).first { it.get("_id").asString == id }
}
