// The start command of README.md (not a test): brings the stand-in server up on 127.0.0.1, points
// the app at it, launches SplashActivity under Robolectric as Android's launcher would, follows the
// screens it starts, then prints the visible texts of the screen reached and saves it as a PNG.
package com.lanvebex.standin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanvebex.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val server = StandInServer.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            app.getSharedPreferences("PREF_LanveBex", Context.MODE_PRIVATE).edit()
                .putString("PREF_BASE_URL", server.baseUrl()).commit()
            val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SplashActivity::class.java)
            var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
            while (true) {
                settle()
                val next = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity ?: break
                val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                // Unlike Android, this ignores the intent's flags and back stack: it builds the
                // started class directly and follows only the newest activity.
                activity = Robolectric.buildActivity(cls, next).setup().get()
            }
            settle()
            val root = activity.window.decorView
            println("Screen reached: ${activity.javaClass.name}")
            visibleTexts(root).forEach { println("  $it") }
            root.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
            )
            root.layout(0, 0, 1080, 1920)
            val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File(System.getProperty("start.png", "target/start-screen.png"))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Saved ${file.absolutePath}")
        } finally {
            server.stop()
        }
    }

    /** Runs the main looper for a while so that network answers (other threads) are handled. */
    private fun settle() {
        // Unlike Android's main looper, which keeps running, work is handled here only for about
        // one second (100 idles, 10 ms apart); answers that arrive later wait for the next call.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun visibleTexts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = if (view is TextView) {
            listOf(view.text, view.hint).filter { !it.isNullOrBlank() }.map { it.toString() }.take(1)
        } else emptyList()
        val children = if (view is ViewGroup) (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) } else emptyList()
        return own + children
    }
}
