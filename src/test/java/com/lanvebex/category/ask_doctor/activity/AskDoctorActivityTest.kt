/*
 * Drives AskDoctorActivity, whose screens live under a NavHostFragment, as a patient or a doctor
 * against seeded questions in the server's "category.faq" data. Each test signs in first and then
 * calls open(), so the role and any replaced route are in place before the first load. Screen
 * changes are checked through destination(), after idle() has run the queued fragment transaction.
 * Lists are read by laying out their rows once the adapter reaches the expected count. Posting a
 * question or an answer is then checked against the server's faq array.
 */
package com.lanvebex.category.ask_doctor.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.lanvebex.TestSupport
import com.lanvebex.category.CategoryTestSupport.idle
import com.lanvebex.category.CategoryTestSupport.idleFor
import com.lanvebex.category.CategoryTestSupport.lastToast
import com.lanvebex.category.CategoryTestSupport.rows
import com.lanvebex.category.CategoryTestSupport.serverData
import com.lanvebex.category.CategoryTestSupport.settle
import com.lanvebex.category.CategoryTestSupport.text
import com.lanvebex.standin.StandInServer
import com.smedic365.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** K3-K6: doctors' questions and answers (CategoryFragment -> AskDoctorActivity). */
@RunWith(RobolectricTestRunner::class)
class AskDoctorActivityTest {

    private lateinit var server: StandInServer
    private lateinit var activity: AskDoctorActivity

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
     * Opening is kept out of setUp because tests first choose a role or replace a route.
     */
    private fun open() {
        activity = Robolectric.buildActivity(AskDoctorActivity::class.java).setup().get()
    }

    /** Taps a view that navigates, and lets the new screen come up. */
    private fun tap(view: View) {
        view.performClick()
        // Navigation commits its fragment transaction through the main looper, so destination()
        // would still report the old screen without this.
        idle()
    }

    /**
     * This gives the id of the nav controller's current destination, or null before any
     * destination is set.
     */
    private fun destination() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .navController.currentDestination?.id

    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    /** The question texts of a list, once it has [count] rows. */
    private fun questions(listId: Int, count: Int): List<String> {
        // Questions load asynchronously, so this waits for the adapter count before laying out the
        // rows.
        TestSupport.awaitMain { view<RecyclerView>(listId).adapter?.itemCount == count }
        return rows(view(listId)).map { it.findViewById<TextView>(R.id.question).text.toString() }
    }

    /**
     * Looks up a seeded question by its _id and throws if none has it.
     */
    private fun faq(id: String) = serverData(server).getAsJsonArray("faq").map { it.asJsonObject }.first { it.get("_id").asString == id }

    @Test
    fun questionsOfTheChosenSpecialtyAreListedWithTheirAnswerCount() {
        TestSupport.signInAsPatient(server)
        open()
        // The default specialty lists faq-1 and faq-2 in the server's order.
        assertEquals(listOf(faq("faq-1").get("desc").asString, faq("faq-2").get("desc").asString),
            questions(R.id.rv_question, 2))
        val counts = rows(view(R.id.rv_question)).map { it.findViewById<TextView>(R.id.total_answer).text.toString() }
        // faq-1 has one answer and shows "(1)" after the answer label; faq-2 has none and shows
        // the no-answer text.
        assertEquals(listOf(text(R.string.msg_answer) + " (1)", text(R.string.msg_no_answer)), counts)

        view<View>(R.id.tv_type_sick).performClick()
        // The specialty picker is a dialog; tapping a row in it reloads the list for that
        // specialty.
        val choices = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.list_hospital)
        rows(choices).first { (it as TextView).text == "Paediatrics" }.performClick()
        TestSupport.awaitMain { view<TextView>(R.id.tv_type_sick).text == "Paediatrics" }
        // Only faq-3 belongs to Paediatrics, so the list shrinks to one row.
        assertEquals(listOf(faq("faq-3").get("desc").asString), questions(R.id.rv_question, 1))
    }

    @Test
    fun aFailedLoadShowsTheServersMessage() {
        // The route is set before open, so the first load gets the 400 and its errors.message
        // becomes the toast.
        server.route("GET", "company/faq") {
            StandInServer.Response(400, JsonParser.parseString("""{"status":false,"errors":{"code":400,"message":"Questions are being moved"}}"""))
        }
        TestSupport.signInAsPatient(server)
        open()
        TestSupport.awaitMain { lastToast() != null }
        assertEquals("Questions are being moved", lastToast())
    }

    @Test
    fun aPatientsQuestionIsPostedAndTheListReloadedOnce() {
        TestSupport.signInAsPatient(server)
        open()
        questions(R.id.rv_question, 2)
        tap(view(R.id.bg_type_question))
        assertEquals(R.id.type_question_fragment, destination())
        // The send button stays disabled while the question box is empty.
        assertFalse(view<View>(R.id.btn_send).isEnabled)
        view<EditText>(R.id.edt_question).setText("Can I drink coffee with a heart murmur?")
        view<View>(R.id.btn_send).performClick()
        TestSupport.awaitMain { destination() == R.id.ask_doctor_fragment }

        assertEquals(text(R.string.msg_send_faq_successful), lastToast())
        // The new question is appended last, tagged with the patient's user name and service
        // category 1.
        val posted = serverData(server).getAsJsonArray("faq").last().asJsonObject
        assertEquals("Can I drink coffee with a heart murmur?", posted.get("desc").asString)
        assertEquals("0987654321", posted.get("user_name").asString)
        assertEquals(1, posted.get("service_category_id").asInt)
        // This advances the looper clock past the screen's delayed posts. Three rows with the new
        // question first show one reload, with no duplicate row.
        idleFor(1000)
        assertEquals("Can I drink coffee with a heart murmur?", questions(R.id.rv_question, 3).first())
    }

    @Test
    fun aBlankQuestionIsRefused() {
        TestSupport.signInAsPatient(server)
        open()
        questions(R.id.rv_question, 2)
        tap(view(R.id.bg_type_question))
        view<EditText>(R.id.edt_question).setText("   ")
        view<View>(R.id.btn_send).performClick()
        TestSupport.awaitMain { lastToast() != null }
        assertEquals(text(R.string.msg_fail_to_cancel_appointment), lastToast())
        assertEquals(R.id.type_question_fragment, destination())
        // The faq array still holds only its three seeded questions, so nothing was posted.
        assertEquals(3, serverData(server).getAsJsonArray("faq").size())
    }

    @Test
    fun aDoctorAnswersAQuestion() {
        TestSupport.signInAsDoctor(server)
        open()
        // Doctors get no ask-a-question entry.
        assertEquals(View.GONE, view<View>(R.id.bg_type_question).visibility)
        questions(R.id.rv_question, 2)
        // The second row is faq-2, which has no answers yet; its answer group opens the answer
        // screen.
        tap(rows(view(R.id.rv_question))[1].findViewById(R.id.group_answer))
        assertEquals(R.id.answer_doctor_fragment, destination())
        assertEquals(View.VISIBLE, view<View>(R.id.gr_type_answer).visibility)

        // An empty answer is refused inside the app, so the toast is already there without
        // waiting.
        view<View>(R.id.btn_send).performClick()
        assertEquals(text(R.string.msg_error_answer), lastToast())
        view<EditText>(R.id.edt_answer).setText("A resting pulse of 95 is at the upper end; let us check it.")
        view<View>(R.id.btn_send).performClick()
        TestSupport.awaitMain { lastToast() == text(R.string.msg_send_answer_successful) }

        // The answer is stored on faq-2 under the doctor's user name. The screen then lists it and
        // clears the box.
        val answers = faq("faq-2").getAsJsonArray("answers")
        assertEquals(1, answers.size())
        assertEquals("0912345678", answers[0].asJsonObject.get("user_name").asString)
        assertEquals(1, view<RecyclerView>(R.id.recyclerview).adapter!!.itemCount)
        assertEquals("", view<EditText>(R.id.edt_answer).text.toString())
    }

    @Test
    fun aPatientReadsTheAnswersWithoutAnAnswerBox() {
        TestSupport.signInAsPatient(server)
        open()
        questions(R.id.rv_question, 2)
        // faq-1 has one answer; for a patient the screen shows it but hides the box for typing
        // one.
        tap(rows(view(R.id.rv_question))[0].findViewById(R.id.view_group_answer))
        assertEquals(R.id.answer_doctor_fragment, destination())
        assertEquals(View.GONE, view<View>(R.id.gr_type_answer).visibility)
        val answer = rows(view(R.id.recyclerview)).single().findViewById<TextView>(R.id.answer).text.toString()
        assertEquals(faq("faq-1").getAsJsonArray("answers")[0].asJsonObject.get("content").asString, answer)
    }

    @Test
    fun myQuestionsAreListedAndKeptOnceAfterReadingOne() {
        TestSupport.signInAsPatient(server)
        open()
        questions(R.id.rv_question, 2)
        // This button opens the patient's own questions, and of the seed only faq-1 is theirs.
        tap(view(R.id.btn_action_1))
        assertEquals(R.id.your_question_fragment, destination())
        assertEquals(listOf(faq("faq-1").get("desc").asString), questions(R.id.rv_your_question, 1))

        tap(rows(view(R.id.rv_your_question))[0].findViewById(R.id.view_group_answer))
        assertEquals(R.id.answer_doctor_fragment, destination())
        activity.onBackPressed()
        TestSupport.awaitMain { destination() == R.id.your_question_fragment }
        // The clock is advanced and the looper run for real time so that any delayed reload has
        // finished. A count of 1 then shows the list was not filled twice after coming back.
        idleFor(1000)
        settle()
        assertEquals(1, view<RecyclerView>(R.id.rv_your_question).adapter!!.itemCount)
    }
}
