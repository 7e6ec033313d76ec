/*
 * Tests FindServiceActivity, opened with selected_company_id 1 and selected_company_code "RIVER"
 * as a booking would open it. search waits for the service groups to load and types a keyword. It
 * returns the picker and its service list. One test taps the single match and expects it back as a
 * MedicalService with RESULT_OK. The other expects the empty label and no rows.
 */
package com.lanvebex.main.find_service.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.TestSupport
import com.lanvebex.apiservice.model.main.response.MedicalService
import com.lanvebex.reserve.AppointmentScreens.click
import com.lanvebex.reserve.AppointmentScreens.pass
import com.lanvebex.reserve.AppointmentScreens.row
import com.lanvebex.standin.StandInServer
import com.smedic365.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The service picker of a booking (FindServiceActivity, opened with the booking's hospital): searching by keyword. */
@RunWith(RobolectricTestRunner::class)
class FindServiceActivityTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer.start()
        TestSupport.pointAppAt(server)
        TestSupport.signInAsPatient(server)
    }

    @After
    fun tearDown() {
        server.stop()
        TestSupport.stopApp()
    }

    /**
     * Returns the picker as well, since its result code, result intent and empty label are read
     * from the activity.
     */
    private fun search(keyword: String): Pair<Activity, RecyclerView> {
        val intent = Intent(TestSupport.context(), FindServiceActivity::class.java)
            .putExtra("selected_company_id", 1).putExtra("selected_company_code", "RIVER")
        val picker = Robolectric.buildActivity(FindServiceActivity::class.java, intent).setup().get()
        // The groups are awaited first so the keyword is not typed before the first load, which
        // could otherwise overwrite the search results.
        TestSupport.awaitMain { (picker.findViewById<RecyclerView>(R.id.list_service_group).adapter?.itemCount ?: 0) > 0 }
        picker.findViewById<EditText>(R.id.edt_search).setText(keyword)
        pass(600)
        return picker to picker.findViewById(R.id.list_service)
    }

    @Test
    fun aServiceFoundByKeywordIsReturnedToTheBooking() {
        val (picker, found) = search("skin")
        val name = { row(found, 0).findViewById<AppCompatTextView>(R.id.tv_service_name).text.toString() }
        // the row's texts are bound on a later main-looper message than the row itself
        TestSupport.awaitMain { found.adapter?.itemCount == 1 && name().isNotEmpty() }
        assertEquals("Skin examination", name())

        click(row(found, 0))
        // A tapped service finishes the picker right away, with no wait needed before the check.
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // The returned "service" extra must be the matching service, id 301.
        assertEquals(301, shadowOf(picker).resultIntent.getParcelableExtra<MedicalService>("service")!!.serviceId)
    }

    @Test
    fun aKeywordWithoutServicesShowsTheEmptyLabel() {
        val (picker, found) = search("xray")
        val empty = picker.findViewById<View>(R.id.tv_no_data)
        TestSupport.awaitMain { empty.visibility == View.VISIBLE }
        // The adapter must exist and hold zero rows; a missing adapter gives null, which does not
        // equal 0.
        assertEquals(0, found.adapter?.itemCount)
    }
}
