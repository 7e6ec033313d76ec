package com.lanvebex

import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.google.gson.JsonParser
import com.lanvebex.standin.StandInServer
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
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

    /**
     * Stores what a finished log-in leaves behind (as LoginViewModel.saveDataAfterLoginSuccess and
     * the company/role choice do), for a seed user of the stand-in server; later screens start from it.
     */
    fun signIn(server: StandInServer, userName: String, password: String, companyId: Int, roleId: Int) {
        val json = MediaType.get("application/json")
        val client = OkHttpClient()
        val login = client.newCall(Request.Builder().url(server.baseUrl() + "login")
            .post(RequestBody.create(json, """{"results":{"user_name":"$userName","password":"$password"}}""")).build())
            .execute().use { JsonParser.parseString(it.body()!!.string()).asJsonObject }
        val token = login.get("token").asString
        val results = login.getAsJsonObject("results")
        client.newCall(Request.Builder().url(server.baseUrl() + "company/current").header("Authorization", "Bearer $token")
            .post(RequestBody.create(json, """{"results":{"company_id":$companyId,"role_id":$roleId}}""")).build())
            .execute().close()
        context().getSharedPreferences("PREF_LanveBex", Context.MODE_PRIVATE).edit()
            .putString("PREF_USER_TOKEN", token)
            .putString("PREF_USER_INFO", results.get("user_info").toString())
            .putString("PREF_KEY_LAST_USER_PHONE_NUMBER", userName)
            .putString("PREF_KEY_USER_INFO_AT_COMPANY", results.get("user_info_at_company").toString())
            .putString("PREF_KEY_COMPANIES", results.get("companies").toString())
            .putString("PREF_LIST_SERVICES", results.get("services").toString())
            .putInt("PREF_KEY_SELECTED_COMPANY_ID", companyId)
            .putInt("PREF_KEY_CURRENT_ROLE", roleId)
            .commit()
    }

    fun signInAsDoctor(server: StandInServer) = signIn(server, "0912345678", "doctor123", 1, 1)

    fun signInAsPatient(server: StandInServer) = signIn(server, "0987654321", "patient123", 1, 3)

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
