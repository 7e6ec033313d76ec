/*
 * Checks the category tab of MainActivity for a signed-in doctor. setUp opens the main screen,
 * taps the category tab and takes the menu RecyclerView from pager page 2. open() taps the menu
 * row whose text matches a string resource. The tests cover each row's target screen, the store
 * link, and the hospital and role chooser. That chooser writes preferences and the server's
 * current user. Logout ends the server session and opens LoginActivity.
 */
package com.lanvebex.main.fragment

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.TestSupport
import com.lanvebex.base.widget.NonSwipableViewPager
import com.lanvebex.category.account_information.activity.UpdateInformationActivity
import com.lanvebex.category.ask_doctor.activity.AskDoctorActivity
import com.lanvebex.category.icd.activity.ICDActivity
import com.lanvebex.category.medical_answer.MedicalAnswerActivity
import com.lanvebex.login.activity.LoginActivity
import com.lanvebex.main.MainScreenTesting.prefs
import com.lanvebex.main.MainScreenTesting.row
import com.lanvebex.main.MainScreenTesting.startMain
import com.lanvebex.main.MainScreenTesting.startedActivity
import com.lanvebex.main.MainScreenTesting.tap
import com.lanvebex.main.activity.MainActivity
import com.lanvebex.main.find_assignment.activity.FindAssignmentActivity
import com.lanvebex.main.search_pharma.SearchForPharmaActivity
import com.lanvebex.main.setting.SettingActivity
import com.lanvebex.standin.StandInServer
import com.smedic365.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CategoryFragmentTest {

    private lateinit var server: StandInServer
    private lateinit var main: MainActivity
    private lateinit var menu: RecyclerView

    @Before
    fun setUp() {
        server = StandInServer.start()
        TestSupport.pointAppAt(server)
        TestSupport.signInAsDoctor(server)
        main = startMain()
        // The tab is tapped before the page view is read because requireView throws while the
        // fragment has no view.
        tap(main.findViewById(R.id.tab_category))
        val pager = main.findViewById<NonSwipableViewPager>(R.id.view_pager)
        // Page index 2 of the pager adapter is the category page holding rv_category.
        menu = (pager.adapter as FragmentStatePagerAdapter).getItem(2).requireView().findViewById(R.id.rv_category)
    }

    @After
    fun tearDown() {
        server.stop()
        TestSupport.stopApp()
    }

    /**
     * Rows are found by their visible title, so a changed string resource changes which row is
     * tapped.
     */
    private fun open(title: Int) = tap(row(menu, main.getString(title)))

    private fun page(index: Int) =
        ((main.findViewById<NonSwipableViewPager>(R.id.view_pager).adapter as FragmentStatePagerAdapter).getItem(index))

    @Test
    fun eachMenuRowOpensItsTool() {
        // Maps each menu title to the activity its row must start.
        val tools = mapOf(
            R.string.category_account_info to UpdateInformationActivity::class.java,
            R.string.category_search_specified to FindAssignmentActivity::class.java,
            R.string.category_idc to ICDActivity::class.java,
            R.string.category_search_pharma to SearchForPharmaActivity::class.java,
            R.string.category_ask_doctor to AskDoctorActivity::class.java,
            R.string.category_medical_answer to MedicalAnswerActivity::class.java,
            R.string.category_setting to SettingActivity::class.java
        )
        for ((title, screen) in tools) {
            open(title)
            // The title is the assertion message, so a failure names the row that opened the wrong
            // screen.
            assertEquals(main.getString(title), screen.name, startedActivity(main)!!.component!!.className)
        }
        open(R.string.category_reviews)
        val store = startedActivity(main)!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${main.packageName}", store.data.toString())
    }

    @Test
    fun switchingHospitalAndRoleIsSentAndHomeShowsTheNewRole() {
        open(R.string.category_choose_hospital)
        // The chooser is kept in a variable because the hospital spinner opens a second dialog,
        // which then becomes the latest one.
        val chooser = ShadowDialog.getLatestDialog()
        tap(chooser.findViewById(R.id.spinner_hospital))
        // The hospital is picked in the list of that second dialog, while the role is picked back
        // in the chooser.
        tap(row(ShadowDialog.getLatestDialog().findViewById(R.id.list_hospital), "Hillside Hospital"))
        tap(row(chooser.findViewById(R.id.list_role), main.getString(R.string.txt_patient)))
        tap(chooser.findViewById(R.id.btn_confirm))

        // The saved company id changes to 2 only after the switch completes, so it is awaited
        // before the other values are checked.
        TestSupport.awaitMain { prefs().getInt("PREF_KEY_SELECTED_COMPANY_ID", 0) == 2 }
        // Choosing the patient row stores role 3.
        assertEquals(3, prefs().getInt("PREF_KEY_CURRENT_ROLE", 0))
        // The first user's "current" object in server state must record the same company and role.
        val current = server.state.getAsJsonArray("users")[0].asJsonObject.getAsJsonObject("current")
        assertEquals(2, current.get("company_id").asInt)
        assertEquals(3, current.get("role_id").asInt)
        // After the switch the pager is back on page 0, page 1 becomes FindDoctorFragment, and
        // page 2 shows the new role label.
        assertEquals(0, main.findViewById<NonSwipableViewPager>(R.id.view_pager).currentItem)
        assertTrue(page(1) is FindDoctorFragment)
        assertEquals("Patient", page(2).requireView().findViewById<TextView>(R.id.tv_role).text.toString())
    }

    @Test
    fun logoutAfterConfirmEndsTheSessionAndOpensLogin() {
        // The token is read before logout so the server's sessions can be checked for it
        // afterwards; the default is empty.
        val token = prefs().getString("PREF_USER_TOKEN", "")!!
        open(R.string.category_logout)
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The started intent is captured inside the wait lambda so the awaited value is kept.
        var next: Intent? = null
        TestSupport.awaitMain { next = startedActivity(main); next != null }
        assertEquals(LoginActivity::class.java.name, next!!.component!!.className)
        assertTrue(main.isFinishing)
        // A confirmed logout must remove the token from the server's sessions.
        assertFalse(server.state.getAsJsonObject("sessions").has(token))
    }
}
