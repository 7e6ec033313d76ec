/*
 * Exercises FindDoctorActivity for a signed-in patient. The first test narrows the loaded doctor
 * list with a padded keyword and opens the single match's profile. It then books from the profile,
 * building each next activity from the intent the previous one recorded. The second test scrolls
 * to reach the second page and re-sorts the list through the filter dialog. Each test builds its
 * own FindDoctorActivity after setUp has signed in.
 */
package com.lanvebex.main.find_doctor

import android.widget.EditText
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.TestSupport
import com.lanvebex.main.activity.DoctorInformationActivity
import com.lanvebex.reserve.AppointmentScreens.click
import com.lanvebex.reserve.AppointmentScreens.latestDialog
import com.lanvebex.reserve.AppointmentScreens.row
import com.lanvebex.reserve.activity.MakingAppointmentActivity
import com.lanvebex.standin.StandInServer
import com.smedic365.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Finding a doctor from FindDoctorActivity (the home "find a doctor" tile), the profile and booking from it. */
@RunWith(RobolectricTestRunner::class)
class FindDoctorActivityTest {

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
     * Reads a row's R.id.name text, which holds a different form of the doctor's name than the
     * profile's tv_doctor_name.
     */
    private fun name(list: RecyclerView, position: Int) =
        row(list, position).findViewById<AppCompatTextView>(R.id.name).text.toString()

    @Test
    fun aSearchedDoctorsProfileOpensAndBooksWithThatDoctor() {
        val finder = Robolectric.buildActivity(FindDoctorActivity::class.java).setup().get()
        val list = finder.findViewById<RecyclerView>(R.id.rv_doctor)
        // Waiting for more than two rows makes sure the unfiltered list has loaded, so a later
        // count of 1 can only come from the search.
        TestSupport.awaitMain { (list.adapter?.itemCount ?: 0) > 2 }

        // The keyword has spaces on both sides, yet exactly one match is expected, so the padding
        // must not stop the match.
        finder.findViewById<EditText>(R.id.edt_search_doctor).setText("  quang ")
        TestSupport.awaitMain { list.adapter?.itemCount == 1 }
        assertEquals("le.quang", name(list, 0))

        click(row(list, 0))
        // Robolectric only records started activities; the recorded intent is used to build the
        // profile so it receives the same extras.
        val profileIntent = shadowOf(finder).nextStartedActivity
        assertEquals(DoctorInformationActivity::class.java.name, profileIntent.component!!.className)
        val profile = Robolectric.buildActivity(DoctorInformationActivity::class.java, profileIntent).setup().get()
        assertEquals("Le Quang", profile.findViewById<AppCompatTextView>(R.id.tv_doctor_name).text.toString())

        click(profile.findViewById(R.id.btn_make_appointment))
        val bookingIntent = shadowOf(profile).nextStartedActivity
        val booking = Robolectric.buildActivity(MakingAppointmentActivity::class.java, bookingIntent).setup().get()
        // The booking screen fills the chosen doctor after it is set up, so its label is awaited
        // before it is compared.
        TestSupport.awaitMain { booking.findViewById<AppCompatTextView>(R.id.spinner_choose_doctor).text.isNotEmpty() }
        assertEquals("Le Quang", booking.findViewById<AppCompatTextView>(R.id.spinner_choose_doctor).text.toString())
    }

    @Test
    fun theListPagesOnAndSortsByRate() {
        val finder = Robolectric.buildActivity(FindDoctorActivity::class.java).setup().get()
        val list = finder.findViewById<RecyclerView>(R.id.rv_doctor)
        assertEquals("nguyen.lan", name(list, 0))
        // Showing the first page's rows brings the second page (11 doctors, 10 a page).
        row(list, 9)
        // The list holds 11 doctors at 10 a page, so a count of 11 means exactly one more row
        // arrived.
        TestSupport.awaitMain { list.adapter?.itemCount == 11 }
        assertEquals("ly.binh", name(list, 10))

        click(finder.findViewById(R.id.gr_filter))
        val sort = latestDialog().findViewById<RadioGroup>(R.id.radiogroup_filter)
        // The radio button at index 1 is the one that leads to the lowest_rate label and puts the
        // lowest-rated doctor first.
        click(sort.getChildAt(1))
        TestSupport.awaitMain { name(list, 0) == "hoang.son" }
        assertEquals(finder.getString(R.string.lowest_rate), finder.findViewById<AppCompatTextView>(R.id.tv_filter).text.toString())
    }
}
