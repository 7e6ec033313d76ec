/*
 * Exercises ICDActivity as a doctor: chapters expand to their groups, and a group opens the
 * icdinfo screen with its codes. The chapter list, the group filter and the code search are all
 * shown through RecyclerView rows read after layout. The first test stops the server and reopens
 * the activity, so the chapters it still shows come from data kept on the device. Lists fill
 * asynchronously, so checks go through awaitShown, which fails with the last rows seen.
 */
package com.lanvebex.category.icd.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.TestSupport
import com.lanvebex.category.CategoryTestSupport.awaitShown
import com.lanvebex.category.CategoryTestSupport.idle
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

/** K8, K9: ICD chapters, groups and codes, cached on the device (CategoryFragment -> ICDActivity). */
@RunWith(RobolectricTestRunner::class)
class ICDActivityTest {

    private lateinit var server: StandInServer
    private lateinit var activity: ICDActivity

    @Before
    fun setUp() {
        server = StandInServer.start()
        TestSupport.pointAppAt(server)
        // A doctor is signed in for every test before open() builds the activity.
        TestSupport.signInAsDoctor(server)
    }

    @After
    fun tearDown() {
        server.stop()
        TestSupport.stopApp()
    }

    private fun open() {
        activity = Robolectric.buildActivity(ICDActivity::class.java).setup().get()
    }

    private fun destination() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .navController.currentDestination?.id

    private fun list(id: Int) = activity.findViewById<RecyclerView>(id)

    /** Chapter names and, under an open chapter, "code: name" of its groups. */
    private fun chapterRows(): List<String> = rows(list(R.id.recyclerview)).map {
        (it.findViewById<TextView>(R.id.tv_title) ?: it.findViewById(R.id.content)).text.toString()
    }

    private fun codes(listId: Int): List<String> =
        rows(list(listId)).map { it.findViewById<TextView>(R.id.tv_title).text.toString() }

    @Test
    fun chaptersOpenOnTheirGroupsAndAGroupOnItsCodesAlsoFromTheCache() {
        open()
        val chapters = listOf("Bệnh nhiễm trùng và ký sinh trùng", "Bệnh hệ tuần hoàn")
        awaitShown(chapters) { chapterRows() }
        // Tapping the second chapter expands its group directly beneath it, which is why the group
        // is row 2 next.
        rows(list(R.id.recyclerview))[1].performClick()
        awaitShown(chapters + "I10-I15: Bệnh tăng huyết áp") { chapterRows() }

        rows(list(R.id.recyclerview))[2].performClick()
        idle()
        assertEquals(R.id.icdinfo, destination())
        // The title joins the chapter name and the group name with a slash.
        assertEquals("Bệnh hệ tuần hoàn/Bệnh tăng huyết áp", activity.findViewById<TextView>(R.id.title_icd).text.toString())
        awaitShown(listOf("I10", "I11")) { codes(R.id.rv_icd_info) }
        val description = rows(list(R.id.rv_icd_info))[0].findViewById<TextView>(R.id.tv_description).text.toString()
        // A code's description is its Vietnamese name, a newline, then its English name.
        assertEquals("Tăng huyết áp vô căn\nEssential (primary) hypertension", description)

        // With the server stopped, the reopened activity can only show chapters the first run
        // stored. Only the first two rows are compared.
        server.stop()
        open()
        awaitShown(chapters) { chapterRows().take(2) }
    }

    @Test
    fun groupsAreFilteredByNameWithoutDiacritics() {
        open()
        awaitShown(2) { chapterRows().size }
        // A search without diacritics still matches a group name written with them, leaving only
        // the chapter that holds it.
        activity.findViewById<EditText>(R.id.edt_search_icd).setText("huyet ap")
        awaitShown(listOf("Bệnh hệ tuần hoàn")) { chapterRows() }
        activity.findViewById<EditText>(R.id.edt_search_icd).setText("no such group")
        awaitShown(View.VISIBLE) { activity.findViewById<View>(R.id.tv_no_data).visibility }
    }

    @Test
    fun codesAreSearchedByNameEnglishNameOrCode() {
        open()
        awaitShown(2) { chapterRows().size }
        // This button navigates to the code search screen.
        activity.findViewById<View>(R.id.btn_action_1).performClick()
        idle()
        assertEquals(R.id.searchicd, destination())
        val keyword = activity.findViewById<EditText>(R.id.edt_search_toolbar)

        // Matching ignores case against the English name, so "HYPERTENS" finds I10 and I11.
        keyword.setText("HYPERTENS")
        awaitShown(listOf("I10", "I11")) { codes(R.id.recyclerview) }
        // "a0" matches the codes A00 and A01 regardless of case.
        keyword.setText("a0")
        awaitShown(listOf("A00", "A01")) { codes(R.id.recyclerview) }
        // "hô hấp" matches the Vietnamese name of A15 only.
        keyword.setText("hô hấp")
        awaitShown(listOf("A15")) { codes(R.id.recyclerview) }

        // Clearing the keyword empties the results and shows the no-data view rather than listing
        // every code.
        activity.findViewById<View>(R.id.img_clear_toolbar).performClick()
        awaitShown(View.VISIBLE) { activity.findViewById<View>(R.id.tv_no_data).visibility }
        assertEquals(0, list(R.id.recyclerview).adapter!!.itemCount)
    }
}
