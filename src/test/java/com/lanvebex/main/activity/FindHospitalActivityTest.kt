/*
 * Follows a signed-in patient from the home tile into FindHospitalActivity and checks its branch
 * list against the server's branches for the selected company. A network location fix is fed
 * through the LocationManager shadow. The expected distance comes from Location.distanceBetween
 * and is compared with the route text in the branch dialog. The chosen branch's call and route
 * buttons must start a dial intent and a view intent with its coordinates. Finally the hospital
 * chooser switches to the second company, and the list must reload with that company's branches.
 */
package com.lanvebex.main.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.lanvebex.TestSupport
import com.lanvebex.base.widget.NonSwipableViewPager
import com.lanvebex.main.MainScreenTesting.row
import com.lanvebex.main.MainScreenTesting.rows
import com.lanvebex.main.MainScreenTesting.startMain
import com.lanvebex.main.MainScreenTesting.startedActivity
import com.lanvebex.main.MainScreenTesting.tap
import com.lanvebex.main.MainScreenTesting.texts
import com.lanvebex.standin.StandInServer
import com.smedic365.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The selected company's branches, with the distance from me (home "find a hospital" tile, patient). */
@RunWith(RobolectricTestRunner::class)
class FindHospitalActivityTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer.start()
        TestSupport.pointAppAt(server)
    }

    @After
    fun tearDown() {
        server.stop()
        TestSupport.stopApp()
    }

    /**
     * Finds the company's entry under appointments.branches and returns its branches in server
     * order; first throws if no entry has that company_id.
     */
    private fun branches(companyId: Int): List<JsonObject> =
        server.state.getAsJsonObject("appointments").getAsJsonArray("branches").map { it.asJsonObject }
            .first { it.get("company_id").asInt == companyId }.getAsJsonArray("branches").map { it.asJsonObject }

    /**
     * Reads each laid-out row's name in list order, so the comparisons below also check the order.
     */
    private fun names(list: RecyclerView) = rows(list).map { it.findViewById<TextView>(R.id.tvName).text.toString() }

    @Test
    fun branchesShowTheirDistanceFromTheFixAndTheChosenBranchIsCalledAndRouted() {
        // The patient is also at the second company, so the screen's chooser has another to pick.
        val patient = server.state.getAsJsonArray("users").map { it.asJsonObject }.first { it.get("user_name").asString == "0987654321" }
        val atCompanies = patient.getAsJsonArray("at_companies")
        // The copy keeps every field of the first entry except company_id, and it is added before
        // sign-in so the signed-in patient sees both companies.
        atCompanies.add(atCompanies[0].asJsonObject.deepCopy().apply { addProperty("company_id", 2) })
        TestSupport.signInAsPatient(server)
        // Location permissions are granted so the screen can listen for fixes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        val main = startMain()
        val pager = main.findViewById<NonSwipableViewPager>(R.id.view_pager)
        // The home page is pager item 0; its view holds the tile list.
        val home = (pager.adapter as FragmentStatePagerAdapter).getItem(0).requireView()
        tap(row(home.findViewById(R.id.list_item), main.getString(R.string.btn_find_hospital)))
        val intent = startedActivity(main)!!
        assertEquals(FindHospitalActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(FindHospitalActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rvLocation)
        val riverside = branches(1)
        // The list loads the first company's branches, and their names must match the server's in
        // order.
        TestSupport.awaitMain { names(list) == riverside.map { it.get("name").asString } }

        // A network fix 0.0075 degrees north of the first branch, as the device reports it.
        val fix = Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = riverside[0].get("lat").asDouble + 0.0075
            longitude = riverside[0].get("long").asDouble
            time = System.currentTimeMillis()
        }
        // simulateLocation hands the fix to the location listeners the screen registered.
        shadowOf(screen.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix)
        val branch = riverside[1]
        val metres = FloatArray(1)
        // distanceBetween writes the metres into index 0 of the array.
        Location.distanceBetween(fix.latitude, fix.longitude, branch.get("lat").asDouble, branch.get("long").asDouble, metres)
        // The distance view only shows once the fix has reached the screen, so the test waits for
        // it before tapping.
        TestSupport.awaitMain { row(list, branch.get("name").asString).findViewById<View>(R.id.tvDistance).visibility == View.VISIBLE }

        tap(row(list, branch.get("name").asString))
        val dialog = ShadowDialog.getLatestDialog()
        // Metres are shown in km to one decimal, formatted in the default locale; 1234 m gives
        // "1.2 km" where the decimal mark is a dot.
        assertEquals(String.format("%.1f km", metres[0] / 1000), dialog.findViewById<TextView>(R.id.tvRoute).text.toString())
        tap(dialog.findViewById(R.id.btn_call))
        val call = startedActivity(screen)!!
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals("tel:" + branch.get("call_number").asString, call.data.toString())
        // The route button is on the screen itself and routes to the branch chosen in the dialog.
        tap(screen.findViewById(R.id.btn_find_road))
        val route = startedActivity(screen)!!
        assertEquals(Intent.ACTION_VIEW, route.action)
        // daddr carries the branch's latitude and longitude joined by a comma.
        assertEquals("${branch.get("lat").asDouble},${branch.get("long").asDouble}", route.data!!.getQueryParameter("daddr"))

        val hillside = server.state.getAsJsonArray("companies")[1].asJsonObject.get("company_name").asString
        tap(screen.findViewById(R.id.choose_hospital))
        // The chooser dialog lists companies by name; tapping the second company's row selects it.
        tap(row(ShadowDialog.getLatestDialog().findViewById(R.id.list_hospital), hillside))
        TestSupport.awaitMain { names(list) == branches(2).map { it.get("name").asString } }
        // The chooser field then shows only the new company's name.
        assertEquals(hillside, texts(screen.findViewById(R.id.choose_hospital)).single())
    }
}
