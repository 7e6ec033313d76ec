package com.lanvebex.category

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.lanvebex.TestSupport
import com.lanvebex.standin.StandInServer
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Reads of the stand-in server's state and of the app's toasts, for the category-area tests. */
object CategoryTestSupport {

    fun serverUser(server: StandInServer, userName: String): JsonObject =
        server.state.getAsJsonArray("users").map { it.asJsonObject }.first { it.get("user_name").asString == userName }

    /** The stand-in's data of the category screens (seed key "category"). */
    fun serverData(server: StandInServer): JsonObject = server.state.getAsJsonObject("category")

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun text(id: Int): String = TestSupport.context().getString(id)

    /** The rows a list shows, after laying it out on a phone-sized screen. */
    fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Lays a whole screen out on a phone-sized window (pagers make their pages on layout). */
    fun layOut(activity: Activity) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
    }

    /** Waits until [shown] gives [expected]; if it never does, fails showing what it gave last. */
    fun <T> awaitShown(expected: T, shown: () -> T) {
        try {
            TestSupport.awaitMain { shown() == expected }
        } catch (timeout: AssertionError) {
            assertEquals(expected, shown())
            throw timeout
        }
    }

    /** Runs what the main looper has queued (a navigation's fragment transaction). */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper for [millis] of real time, for answers that should not come. */
    fun settle(millis: Long = 500) {
        val end = System.currentTimeMillis() + millis
        TestSupport.awaitMain { System.currentTimeMillis() > end }
    }

    /** Lets the main looper's clock run on by [millis] (delayed posts of the screens). */
    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}
