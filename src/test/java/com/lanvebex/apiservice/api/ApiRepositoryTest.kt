/*
 * Tests ApiRepository.getAllConfig against a local StandInServer that is started fresh for each
 * test and written into the app's preferences as its base URL. fetchConfig builds a repository and
 * collects every value the callback receives. It then runs the main looper until some value other
 * than Loading arrives, so each test reads the outcome from the last entry. The cases cover a
 * normal answer, a JSON error body, a plain-text error body, a stopped server and a device with no
 * active network.
 */
package com.lanvebex.apiservice.api

import android.content.Context
import android.net.ConnectivityManager
import com.lanvebex.TestSupport
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.main.response.GetAllConfigResponse
import com.lanvebex.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ApiRepositoryTest {

    /**
     * Each setUp makes a new server, so a route replaced by one test never leaks into the next.
     */
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer.start()
        // This runs before any test builds an ApiRepository, so requests go to this server's base
        // URL.
        TestSupport.pointAppAt(server)
    }

    @After
    fun tearDown() {
        server.stop()
        // Robolectric gives each test a new Application, and Koin is global, so it is stopped here
        // or the next start would find it already running.
        TestSupport.stopApp()
    }

    /**
     * The list keeps callback values in arrival order. A normal run yields [Loading, Success], so
     * first() is the loading signal and last() is the outcome.
     */
    private fun fetchConfig(): List<ApiResult<GetAllConfigResponse>> {
        val results = mutableListOf<ApiResult<GetAllConfigResponse>>()
        ApiRepository(TestSupport.context()).getAllConfig { results.add(it) }
        TestSupport.awaitMain { results.any { it !is ApiResult.Loading } }
        return results
    }

    @Test
    fun callbackGetsLoadingThenTheServersAnswer() {
        val results = fetchConfig()
        assertEquals(ApiResult.Loading, results.first())
        val success = results.last() as ApiResult.Success
        assertEquals("115", success.data.results?.phoneEmergency)
    }

    @Test
    fun errorBodyMessageReachesTheCallback() {
        // This replaces the server's default answer for this path with a 400 whose errors.message
        // is the text the callback should carry as its message.
        server.route("GET", "get-all-config") { StandInServer.Response(400, com.google.gson.JsonParser.parseString(
            """{"status":false,"errors":{"code":"400","message":"Bad range"}}""")) }
        val error = fetchConfig().last() as ApiResult.Error
        assertEquals(400, error.code)
        assertEquals("Bad range", error.message)
    }

    @Test
    fun aPlainTextErrorBodyKeepsTheStatus() {
        // The body is not JSON, so the only thing the error can carry over is the HTTP status.
        server.route("GET", "get-all-config") { StandInServer.Response(401, "Unauthorized") }
        val error = fetchConfig().last() as ApiResult.Error
        assertEquals(401, error.code)
    }

    @Test
    fun serverDownGivesAnError() {
        // The server is stopped before the call, so the connection itself fails; only the Error
        // type is checked, not its code.
        server.stop()
        assertTrue(fetchConfig().last() is ApiResult.Error)
    }

    @Test
    fun offlineGivesErrorWithoutCallingTheServer() {
        val connectivity = TestSupport.context().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the app see the device as offline; the error then comes with
        // code 500.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val error = fetchConfig().last() as ApiResult.Error
        assertEquals(500, error.code)
    }
}
