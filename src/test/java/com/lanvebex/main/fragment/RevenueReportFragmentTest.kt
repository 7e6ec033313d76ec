package com.lanvebex.main.fragment

import android.app.Dialog
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.TestSupport
import com.lanvebex.base.utils.Utils
import com.lanvebex.base.widget.NonSwipableViewPager
import com.lanvebex.main.MainScreenTesting.row
import com.lanvebex.main.MainScreenTesting.rows
import com.lanvebex.main.MainScreenTesting.startMain
import com.lanvebex.main.MainScreenTesting.tap
import com.lanvebex.main.MainScreenTesting.texts
import com.lanvebex.standin.StandInServer
import com.smedic365.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RevenueReportFragmentTest {

    private lateinit var server: StandInServer
    private lateinit var report: View

    @Before
    fun setUp() {
        server = StandInServer.start()
        TestSupport.pointAppAt(server)
        TestSupport.signInAsDoctor(server)
        val main = startMain()
        tap(main.findViewById(R.id.tab_find_doctor))
        val pager = main.findViewById<NonSwipableViewPager>(R.id.view_pager)
        report = (pager.adapter as FragmentStatePagerAdapter).getItem(pager.currentItem).requireView()
    }

    @After
    fun tearDown() {
        server.stop()
        TestSupport.stopApp()
    }

    private fun price(amount: Long) = Utils.formatPrice(report.context, amount)

    private fun text(id: Int) = report.findViewById<TextView>(id).text.toString()

    @Test
    fun lastSevenDaysByPatientThenInternalRevenueOverThirtyDays() {
        val list = report.findViewById<RecyclerView>(R.id.list_report)
        TestSupport.awaitMain { rows(list).size == 2 && text(R.id.tv_total_revenue) == price(1_000_000) }
        assertEquals(price(700_000), text(R.id.tv_total_profit))
        assertEquals(listOf("Le Thi Hoa", "2", price(550_000)), texts(rows(list)[0]))
        assertEquals(listOf("Pham Van Nam", "1", price(150_000)), texts(rows(list)[1]))

        tap(report.findViewById(R.id.tv_filter_type))
        val types = ShadowDialog.getLatestDialog().findViewById<RadioGroup>(R.id.radiogroup_filter)
        tap(types.getChildAt(1))
        TestSupport.awaitMain { text(R.id.tv_sum_order) == price(1_000_000) && rows(list).size == 2 }
        assertEquals(View.VISIBLE, report.findViewById<View>(R.id.layout_internal_total).visibility)
        assertEquals(price(600_000), text(R.id.tv_sum_used))
        assertEquals(listOf("General check-up", price(600_000), "SL: 2", price(300_000), "SL: 1"),
            texts(row(list, "General check-up")))

        tap(report.findViewById(R.id.tv_filter_time))
        val period = ShadowDialog.getLatestDialog()
        tap(period.findViewById<RadioButton>(R.id.rb10))
        tap(period.findViewById(R.id.tvConfirm))
        TestSupport.awaitMain { text(R.id.tv_sum_order) == price(1_100_000) && text(R.id.tv_total_revenue) == price(1_100_000) }
        assertEquals(listOf("X-ray", price(100_000), "SL: 1", price(100_000), "SL: 1"), texts(row(list, "X-ray")))
        assertEquals(period.findViewById<RadioButton>(R.id.rb10).text.toString(), text(R.id.tv_filter_time))
    }

    @Test
    fun customPeriodNeedsBothDates() {
        tap(report.findViewById(R.id.tv_filter_time))
        val period: Dialog = ShadowDialog.getLatestDialog()
        tap(period.findViewById<RadioButton>(R.id.rb12))
        tap(period.findViewById(R.id.tvConfirm))
        assertEquals(TestSupport.context().getString(R.string.msg_select_date), ShadowToast.getTextOfLatestToast())
        assertTrue(period.isShowing)
    }
}
