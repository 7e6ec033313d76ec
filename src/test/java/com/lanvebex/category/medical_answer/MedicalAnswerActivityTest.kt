/*
 * Opens MedicalAnswerActivity for a signed-in patient and checks the answers of the default
 * specialty. Each question is shown expanded, with its answer as the following row, so two
 * questions make four rows. The search box filters these rows as text is typed, without regard to
 * case or Vietnamese diacritics, and the clear button restores the full list. No waiting follows
 * the edits, so the filtering is applied before setText returns.
 */
package com.lanvebex.category.medical_answer

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.TestSupport
import com.lanvebex.category.CategoryTestSupport.rows
import com.lanvebex.standin.StandInServer
import com.smedic365.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** K7: medical answers of a specialty with a local search (CategoryFragment -> MedicalAnswerActivity). */
@RunWith(RobolectricTestRunner::class)
class MedicalAnswerActivityTest {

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

    /** Each question's title followed, when it is expanded, by its answer. */
    private fun shown(activity: MedicalAnswerActivity): List<String> =
        rows(activity.findViewById(R.id.recyclerview)).map {
            (it.findViewById<TextView>(R.id.tv_title) ?: it.findViewById(R.id.content)).text.toString()
        }

    @Test
    fun answersAreShownExpandedAndFilteredWithoutCaseOrDiacritics() {
        val activity = Robolectric.buildActivity(MedicalAnswerActivity::class.java).setup().get()
        // The wait ends at four rows: two questions, each followed by its answer.
        TestSupport.awaitMain { activity.findViewById<RecyclerView>(R.id.recyclerview).adapter?.itemCount == 4 }
        assertEquals("Cardiology", activity.findViewById<TextView>(R.id.tv_type_sick).text.toString())
        assertEquals(listOf("Huyết áp cao là gì?", "Huyết áp luôn từ 140/90 mmHg trở lên.",
            "Can I exercise after a heart attack?", "Yes, with a rehabilitation plan from your doctor."), shown(activity))

        // Uppercase text without diacritics still matches the accented question, and its answer
        // row is kept with it.
        activity.findViewById<EditText>(R.id.edt_search_records).setText("HUYET AP")
        assertEquals(listOf("Huyết áp cao là gì?", "Huyết áp luôn từ 140/90 mmHg trở lên."), shown(activity))

        activity.findViewById<EditText>(R.id.edt_search_records).setText("nothing like this")
        // When no question matches, the no-data view is shown.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_no_data).visibility)

        // Clearing brings back all four rows and hides the no-data view again.
        activity.findViewById<View>(R.id.img_clear).performClick()
        assertEquals(4, shown(activity).size)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_no_data).visibility)
    }
}
