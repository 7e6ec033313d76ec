/*
 * Robolectric checks of DiseaseHistoryActivity, which finds a patient's past visits and opens
 * their details. setUp only starts the server and points the app at it; each test signs in as a
 * doctor or a patient before open builds the activity. The doctor picks a patient through
 * FindPatientActivity, whose result is handed back by hand, then searches. The doctor then moves
 * through the navigation graph's fragments: visit list, examination detail, prescription, back
 * twice, then test results. ReceptionTestKit's destination gives the current destination's id, and
 * row gives the item view at a position.
 */
package com.lanvebex.main.disease_history.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.TestSupport
import com.lanvebex.TestSupport.awaitMain
import com.lanvebex.main.ReceptionTestKit.dayFromToday
import com.lanvebex.main.assign.adapter.ReceivedPatientAdapter
import com.lanvebex.main.ReceptionTestKit.destination
import com.lanvebex.main.ReceptionTestKit.pickDate
import com.lanvebex.main.ReceptionTestKit.row
import com.lanvebex.main.assign.PaymentsTestSupport.texts
import com.lanvebex.main.find_patient.activity.FindPatientActivity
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's height: the finder shows the week's patients, yesterday's among them
class DiseaseHistoryActivityTest {

    private lateinit var server: StandInServer
    private lateinit var activity: DiseaseHistoryActivity

    @Before
    fun setUp() {
        server = StandInServer.start()
        // There is no sign-in here; each test signs in with its own role before calling open.
        TestSupport.pointAppAt(server)
    }

    @After
    fun tearDown() {
        server.stop()
        TestSupport.stopApp()
    }

    private fun open() {
        // Called only after the test has signed in.
        activity = Robolectric.buildActivity(DiseaseHistoryActivity::class.java).setup().get()
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun click(id: Int) = activity.findViewById<View>(id).performClick()

    private fun list(id: Int) = activity.findViewById<RecyclerView>(id)

    private fun back() {
        // btn_left serves as back; idling the main looper lets the navigation pop before the next
        // check.
        click(R.id.btn_left)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** The service categories of the first visit shown, each row of the inner lists by its category name. */
    private fun serviceRows(): Map<String, View> {
        val visit = row(list(R.id.list_disease_history), 1)
        val groups = visit.findViewById<RecyclerView>(R.id.list_data)
        // Walks two levels of nested lists, the groups in list_data and the services in
        // list_examination, and keys each service row by its shown name; a repeated name keeps the
        // last row.
        return (0 until groups.adapter!!.itemCount).flatMap { g ->
            val services = row(groups, g).findViewById<RecyclerView>(R.id.list_examination)
            (0 until services.adapter!!.itemCount).map { row(services, it) }
        }.associateBy { it.findViewById<TextView>(R.id.tv_examination_service).text.toString() }
    }

    @Test
    fun aDoctorPicksAPatientThenReadsAVisitsExaminationPrescriptionAndTests() {
        TestSupport.signInAsDoctor(server)
        open()
        click(R.id.spinner_patient)
        // nextStartedActivity returns the FindPatientActivity intent, which is then used both to
        // build the finder and to hand its result back.
        val request = shadowOf(activity).nextStartedActivity
        assertEquals(FindPatientActivity::class.java.name, request.component!!.className)
        val finder = Robolectric.buildActivity(FindPatientActivity::class.java, request).setup().get()
        val patients = finder.findViewById<RecyclerView>(R.id.list_patient)
        // Le Thi Hoa's reception of yesterday (she is received today too)
        val hoa = { (patients.adapter as ReceivedPatientAdapter).currentList?.indexOfFirst { it?.bookingCode == "RC0901" } ?: -1 }
        // hoa is recomputed on each poll because the adapter's list can change while loading; the
        // wait also needs the row's name to be bound.
        awaitMain { hoa() >= 0 && row(patients, hoa()).findViewById<TextView>(R.id.tv_name).text.toString() == "Le Thi Hoa" }
        row(patients, hoa()).performClick()
        // The finder's result code and intent are passed to the activity as if the finder had
        // returned.
        shadowOf(activity).receiveResult(request, shadowOf(finder).resultCode, shadowOf(finder).resultIntent)
        awaitMain { text(R.id.spinner_patient) == "Le Thi Hoa" }

        click(R.id.btn_search)
        // The wait needs both the detail destination and the visit list's two rows.
        awaitMain { destination(activity) == R.id.diseaseHistoryDetailFragment && list(R.id.list_disease_history)?.adapter?.itemCount == 2 }
        assertEquals("Le Thi Hoa", text(R.id.tv_patient_name))
        // The keys are compared as a set, so the order of categories does not matter.
        assertEquals(setOf("Blood tests", "General examination"), serviceRows().keys)
        // The vitals' fourth row, blood pressure: systolic over diastolic.
        val vitals = row(list(R.id.list_disease_history), 1).findViewById<RecyclerView>(R.id.list_survival)
        assertEquals("120/80 mmHg", texts(row(vitals, 3)).last())

        // Tapping the examination row opens its detail, and position 1 of that detail list carries
        // the diagnosis.
        serviceRows().getValue("General examination").performClick()
        awaitMain { destination(activity) == R.id.diseaseDetailFragment }
        val detail = row(list(R.id.list_detail), 1)
        assertTrue(detail.findViewById<TextView>(R.id.tv_diagnosis).text.contains("Viral fever"))
        detail.findViewById<View>(R.id.btn_see_prescription).performClick()
        awaitMain { destination(activity) == R.id.prescriptionMedicineFragment }
        assertEquals("Rest and drink plenty of water", text(R.id.tv_doctor_recommendation))
        // startsWith allows more text after the medicine name.
        assertTrue(row(list(R.id.list_prescription), 0).findViewById<TextView>(R.id.tv_medicine_name).text.startsWith("Paracetamol 500mg"))

        // Two backs leave the prescription and then the detail, returning to the visit list.
        back()
        back()
        awaitMain { destination(activity) == R.id.diseaseHistoryDetailFragment }
        serviceRows().getValue("Blood tests").performClick()
        awaitMain { destination(activity) == R.id.testResultFragment }
        val results = list(R.id.list_test_result)
        // mapNotNull drops rows that have no tv_test_name view.
        val names = { (0 until results.adapter!!.itemCount).mapNotNull { row(results, it).findViewById<TextView>(R.id.tv_test_name)?.text?.toString() } }
        // The names must match exactly and in this order.
        awaitMain { names() == listOf("White blood cells", "Influenza A antigen") }
    }

    @Test
    fun aPatientSearchesTheirOwnRecordAndTheRangeIsChecked() {
        TestSupport.signInAsPatient(server)
        open()
        // The patient's own name is filled in without picking; the wait also needs search to be
        // enabled.
        awaitMain { text(R.id.spinner_patient) == "Le Thi Hoa" && activity.findViewById<View>(R.id.btn_search).isEnabled }

        click(R.id.spinner_start_time)
        // A start date of tomorrow is later than the end date, so the screen refuses it with a
        // toast.
        pickDate(dayFromToday(days = 1))
        assertEquals(activity.getString(R.string.error_start_time_must_be_smaller_than_endtime), ShadowToast.getTextOfLatestToast())

        click(R.id.spinner_start_time)
        pickDate(dayFromToday())
        click(R.id.btn_search)
        awaitMain { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.txt_no_result_found) }
        // With no result found, the screen stays on diseaseHistoryFragment.
        assertEquals(R.id.diseaseHistoryFragment, destination(activity))
    }
}
