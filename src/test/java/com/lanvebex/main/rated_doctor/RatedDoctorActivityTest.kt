/*
 * Checks RatedDoctorActivity for a signed-in patient: choosing a doctor, sending a rating and
 * seeing the stored rating again. pickDoctor runs the real FindDoctorActivity on the intent the
 * doctor field starts, taps its first row and returns that result. rate sets the stars and note,
 * sends, and waits for a toast. The server's comments array, read through comments(), shows what
 * each send stored, so the tests check both the toast and the stored record.
 */
package com.lanvebex.main.rated_doctor

import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import com.lanvebex.TestSupport
import com.lanvebex.apiservice.model.main.response.GetListCategoryDoctorData
import com.lanvebex.base.widget.UpdateInfoEdittext
import com.lanvebex.category.CategoryTestSupport.lastToast
import com.lanvebex.category.CategoryTestSupport.serverData
import com.lanvebex.category.CategoryTestSupport.text
import com.lanvebex.main.find_doctor.FindDoctorActivity
import com.lanvebex.reserve.AppointmentScreens.click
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
import org.robolectric.shadows.ShadowToast

/** A patient rates a doctor (CategoryFragment EVALUATION_DOCTOR -> RatedDoctorActivity). */
@RunWith(RobolectricTestRunner::class)
class RatedDoctorActivityTest {

    private lateinit var server: StandInServer
    private lateinit var activity: RatedDoctorActivity

    @Before
    fun setUp() {
        server = StandInServer.start()
        TestSupport.pointAppAt(server)
        TestSupport.signInAsPatient(server)
        activity = Robolectric.buildActivity(RatedDoctorActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        server.stop()
        TestSupport.stopApp()
    }

    /**
     * Reads the server state on each call, so a count taken after a send reflects that send.
     */
    private fun comments() = serverData(server).getAsJsonArray("comments")

    /** The doctor field opens FindDoctorActivity; the first doctor it lists is chosen there and returned. */
    private fun pickDoctor(): GetListCategoryDoctorData {
        activity.findViewById<View>(R.id.tv_doctor).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FindDoctorActivity::class.java.name, pick.intent.component!!.className)
        // The request uses code 18, sets is_selecting and passes company_id 1. The result is
        // delivered back under that same intent.
        assertEquals(18, pick.requestCode)
        assertTrue(pick.intent.getBooleanExtra("is_selecting", false))
        assertEquals(1, pick.intent.getIntExtra("company_id", 0))
        val finder = Robolectric.buildActivity(FindDoctorActivity::class.java, pick.intent).setup().get()
        // The first doctor the finder lists is the one chosen. Its data comes back as the "doctor"
        // parcelable extra.
        click(row(finder.findViewById(R.id.rv_doctor), 0))
        val picked = shadowOf(finder).resultIntent
        shadowOf(activity).receiveResult(pick.intent, shadowOf(finder).resultCode, picked)
        val doctor = picked.getParcelableExtra<GetListCategoryDoctorData>("doctor")!!
        // The chosen doctor's full name must show in the doctor field before the helper returns.
        TestSupport.awaitMain { activity.findViewById<TextView>(R.id.tv_doctor).text == doctor.userFullname }
        return doctor
    }

    /** Opens the screen again and picks the doctor: the stored rating shows. */
    private fun reopenShows(rate: Int, comment: String) {
        // Replaces the activity field, so later rate calls act on the reopened screen.
        activity = Robolectric.buildActivity(RatedDoctorActivity::class.java).setup().get()
        pickDoctor()
        // The stored rating loads once a doctor is picked; for example, 4 must show as 4.0 stars.
        TestSupport.awaitMain { activity.findViewById<RatingBar>(R.id.ratingbar).rating == rate.toFloat() }
        assertEquals(comment, activity.findViewById<UpdateInfoEdittext>(R.id.edt_rate).getText())
    }

    private fun rate(stars: Float, note: String) {
        activity.findViewById<RatingBar>(R.id.ratingbar).rating = stars
        activity.findViewById<UpdateInfoEdittext>(R.id.edt_rate).setText(note)
        // Clears earlier toasts so the wait below ends only on the toast this send produces.
        ShadowToast.reset()
        activity.findViewById<View>(R.id.btn_rate).performClick()
        TestSupport.awaitMain { lastToast() != null }
    }

    @Test
    fun aListedDoctorsRatingIsSavedShownAgainAndChanged() {
        assertEquals("Riverside Clinic", activity.findViewById<TextView>(R.id.spinner_hospital).text.toString())
        val doctor = pickDoctor()
        rate(4f, "Very kind and clear")
        assertEquals(text(R.string.msg_send_rate_successfully), lastToast())
        // single() fails if the send stored no comment or more than one.
        val saved = comments().single().asJsonObject
        val id = saved.get("_id").asString
        assertEquals("0987654321", saved.get("user_name").asString)
        // The rated doctor is stored by the picked doctor's userName, and the company by the
        // clinic shown, id 1.
        assertEquals(doctor.userName, saved.get("user_name_rated").asString)
        assertEquals(4, saved.get("rate").asInt)
        assertEquals("Very kind and clear", saved.get("comment").asString)
        assertEquals(1, saved.get("company_id").asInt)

        reopenShows(4, "Very kind and clear")
        // Rating the same doctor again changes the one stored comment: the count stays one and the
        // _id is unchanged.
        rate(3f, "Second visit felt rushed.")
        assertEquals(text(R.string.msg_send_rate_successfully), lastToast())
        val changed = comments().single().asJsonObject
        assertEquals(id, changed.get("_id").asString)
        assertEquals(doctor.userName, changed.get("user_name_rated").asString)
        assertEquals(3, changed.get("rate").asInt)
        assertEquals("Second visit felt rushed.", changed.get("comment").asString)
        reopenShows(3, "Second visit felt rushed.")
    }

    @Test
    fun withoutADoctorTheAppAsksForOne() {
        // The button is enabled before any doctor is chosen. The missing doctor is reported only
        // on send, as msg_require_choose_doctor.
        assertTrue(activity.findViewById<View>(R.id.btn_rate).isEnabled)
        rate(4f, "Nice")
        assertEquals(text(R.string.msg_require_choose_doctor), lastToast())
        // Refused sends store nothing, so the comments array stays empty.
        assertEquals(0, comments().size())
    }

    @Test
    fun aRatingWithoutStarsIsRefused() {
        pickDoctor()
        // Zero stars with a doctor chosen gives msg_send_rate_fail and stores nothing.
        rate(0f, "No stars")
        assertEquals(text(R.string.msg_send_rate_fail), lastToast())
        assertEquals(0, comments().size())
    }
}
