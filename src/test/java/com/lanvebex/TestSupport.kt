package com.lanvebex

import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.lanvebex.standin.StandInServer
import org.junit.Assert.fail
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

/** The app under test, pointed at a stand-in server through its own PREF_BASE_URL setting. */
object TestSupport {

    fun context(): Context = RuntimeEnvironment.getApplication()

    fun pointAppAt(server: StandInServer) {
        context().getSharedPreferences("PREF_LanveBex", Context.MODE_PRIVATE).edit()
            .putString("PREF_BASE_URL", server.baseUrl())
            .commit()
    }

    /** Each test gets a new Application; Koin, started by MainApplication, is global and must stop. */
    fun stopApp() {
        stopKoin()
    }

    /** Runs the main looper until [done] holds; network answers arrive from other threads. */
    fun awaitMain(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) fail("timed out waiting on the main looper")
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
