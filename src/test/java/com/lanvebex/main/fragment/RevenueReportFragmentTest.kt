/*
 * Checks the revenue report that a signed-in doctor reaches by tapping tab_find_doctor on the main
 * screen. The expected figures are worked out here from the server's paid bills, not read back
 * from the app. setUp starts a server, signs the doctor in and takes the report's view from the
 * pager's current page. Each test then drives the report's filter dialogs through tap and uses
 * awaitMain to wait until the shown text equals those figures. The helpers build each expected row
 * and total in the form the screen prints it, and every amount goes through price.
 */
package com.lanvebex.main.fragment

import android.app.Dialog
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.lanvebex.TestSupport
import com.lanvebex.base.utils.Utils
import com.lanvebex.base.widget.NonSwipableViewPager
import com.lanvebex.main.MainScreenTesting.Bill
import com.lanvebex.main.MainScreenTesting.paidBills
import com.lanvebex.main.MainScreenTesting.row
import com.lanvebex.main.MainScreenTesting.rows
import com.lanvebex.main.MainScreenTesting.startMain
import com.lanvebex.main.MainScreenTesting.startedActivity
import com.lanvebex.main.MainScreenTesting.tap
import com.lanvebex.main.MainScreenTesting.texts
import com.lanvebex.main.activity.MainActivity
import com.lanvebex.main.payment_history.activity.PaymentDetailActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RevenueReportFragmentTest {

    private lateinit var server: StandInServer
    private lateinit var main: MainActivity
    private lateinit var report: View

    @Before
    fun setUp() {
        server = StandInServer.start()
        TestSupport.pointAppAt(server)
        TestSupport.signInAsDoctor(server)
        main = startMain()
        tap(main.findViewById(R.id.tab_find_doctor))
        val pager = main.findViewById<NonSwipableViewPager>(R.id.view_pager)
        // The view belongs to the fragment that the pager's adapter returns for the current page.
        // requireView throws if that fragment has no view yet, so a report that never attached
        // fails here in setUp.
        report = (pager.adapter as FragmentStatePagerAdapter).getItem(pager.currentItem).requireView()
    }

    @After
    fun tearDown() {
        server.stop()
        TestSupport.stopApp()
    }

    /**
     * Uses the report's own context and Utils.formatPrice, so expected amounts are formatted
     * exactly as the screen formats them.
     */
    private fun price(amount: Long) = Utils.formatPrice(report.context, amount)

    /**
     * Reads the text of any TextView under the report by id, as a String so it compares equal to
     * price results.
     */
    private fun text(id: Int) = report.findViewById<TextView>(id).text.toString()

    /** Per patient of [bills], as the list shows them: name, number of bills and amount paid, the largest first. */
    private fun byPatient(bills: List<Bill>) = bills.groupBy { it.patient }.entries.sortedByDescending { (_, paid) -> paid.sumOf { it.amount } }
        .map { (name, paid) -> listOf(name, "${paid.size}", price(paid.sumOf { it.amount })) }

    /** The signed-in doctor's (user 1) orders among [bills]. */
    private fun ordered(bills: List<Bill>) = bills.flatMap { it.orders }.filter { it.get("user_id").asInt == 1 }

    /**
     * Sums service_price_ordered times quantity over the orders. For example, orders at 100 x 2
     * and 50 x 1 give 250.
     */
    private fun orderedAmount(orders: List<JsonObject>) = orders.sumOf { it.get("service_price_ordered").asLong * it.get("quantity").asInt }

    /**
     * Same sum, but with the used price and quantity_used, so an order with quantity_used 0 adds
     * nothing.
     */
    private fun usedAmount(orders: List<JsonObject>) = orders.sumOf { it.get("service_price_used").asLong * it.get("quantity_used").asInt }

    /** An internal revenue row: the service, the amount and quantity ordered, the amount and quantity used. */
    private fun internalRow(orders: List<JsonObject>, service: String) = orders.filter { it.get("service_name").asString == service }.let {
        // The row has five strings: the service, the ordered amount, the ordered count, the used
        // amount and the used count. The counts carry the "SL: " prefix the screen prints before
        // them.
        listOf(service, price(orderedAmount(it)), "SL: ${it.sumOf { o -> o.get("quantity").asInt }}",
            price(usedAmount(it)), "SL: ${it.sumOf { o -> o.get("quantity_used").asInt }}")
    }

    @Test
    fun lastSevenDaysByPatientThenInternalRevenueOverThirtyDays() {
        // paidBills(server, 7) gives the bills of the report's default period, so the first checks
        // need no filter change.
        val week = paidBills(server, 7)
        val list = report.findViewById<RecyclerView>(R.id.list_report)
        // Waits for both the row count and tv_total_revenue, since the list and the totals may
        // fill at different moments. Revenue sums each bill's listValue, while profit on the next
        // line sums amount.
        TestSupport.awaitMain { rows(list).size == byPatient(week).size && text(R.id.tv_total_revenue) == price(week.sumOf { it.listValue }) }
        assertEquals(price(week.sumOf { it.amount }), text(R.id.tv_total_profit))
        assertEquals(byPatient(week), rows(list).map { texts(it) })

        // Opens the type filter. The radio child at index 1 switches to internal revenue, which
        // shows one row per distinct service_id among the doctor's orders.
        tap(report.findViewById(R.id.tv_filter_type))
        val types = ShadowDialog.getLatestDialog().findViewById<RadioGroup>(R.id.radiogroup_filter)
        tap(types.getChildAt(1))
        val mine = ordered(week)
        // The count uses ordered(week), so only orders with user_id 1 decide how many internal
        // rows are expected.
        TestSupport.awaitMain { text(R.id.tv_sum_order) == price(orderedAmount(mine)) && rows(list).size == mine.map { it.get("service_id") }.distinct().size }
        // Once the internal view applies, the internal totals block must be visible.
        assertEquals(View.VISIBLE, report.findViewById<View>(R.id.layout_internal_total).visibility)
        assertEquals(price(usedAmount(mine)), text(R.id.tv_sum_used))
        assertEquals(internalRow(mine, "General check-up"), texts(row(list, "General check-up")))

        // rb10 followed by tvConfirm applies a new period. The expected figures that follow come
        // from thirty days of paid bills.
        tap(report.findViewById(R.id.tv_filter_time))
        val period = ShadowDialog.getLatestDialog()
        tap(period.findViewById<RadioButton>(R.id.rb10))
        tap(period.findViewById(R.id.tvConfirm))
        val month = paidBills(server, 30)
        val ofMonth = ordered(month)
        // Without this guard the next wait could pass even if the period never changed, because
        // the totals would match either way.
        assertTrue("the thirty days hold more than the seven", orderedAmount(ofMonth) > orderedAmount(mine))
        TestSupport.awaitMain { text(R.id.tv_sum_order) == price(orderedAmount(ofMonth)) && text(R.id.tv_total_revenue) == price(month.sumOf { it.listValue }) }
        // Takes a service from an order inside the thirty days but outside the seven, so its row
        // shows that older orders are counted. first() throws if every such order already falls in
        // the week.
        val older = (ofMonth - mine.toSet()).first().get("service_name").asString
        assertEquals(internalRow(ofMonth, older), texts(row(list, older)))
        // After confirming, the filter label shows the chosen radio button's own text.
        assertEquals(period.findViewById<RadioButton>(R.id.rb10).text.toString(), text(R.id.tv_filter_time))
    }

    /**
     * A patient's row opens what that patient paid for in the report's period (the seven days
     * that end yesterday): the services of the bills the row counts, under the row's total.
     */
    @Test
    fun aPatientsRowOpensTheServicesOfTheBillsItCounts() {
        // Only this patient's bills from the seven days; they decide both the detail total and its
        // lines.
        val hers = paidBills(server, 7).filter { it.patient == "Le Thi Hoa" }
        val list = report.findViewById<RecyclerView>(R.id.list_report)
        // Waits until a row naming the patient exists before tapping it.
        TestSupport.awaitMain { rows(list).any { "Le Thi Hoa" in texts(it) } }
        tap(row(list, "Le Thi Hoa"))
        // Tapping the row only records an intent. startedActivity(main) returns that intent, and
        // it is built here into a real PaymentDetailActivity so its views can be read.
        val detail = Robolectric.buildActivity(PaymentDetailActivity::class.java, startedActivity(main)).setup().get()
        val services = detail.findViewById<RecyclerView>(R.id.rvItem)
        // The service list is checked only once its adapter has been set.
        TestSupport.awaitMain { services.adapter != null }

        assertEquals(price(hers.sumOf { it.amount }), detail.findViewById<TextView>(R.id.tv_total_price).text.toString())
        // Groups the patient's orders by service_name and sums quantity and service_price times
        // quantity. For example, two orders of one service at 100 x 1 each give that service, "2"
        // and price(200).
        val lines = hers.flatMap { it.orders }.groupBy { it.get("service_name").asString }.map { (service, orders) ->
            listOf(service, "${orders.sumOf { it.get("quantity").asInt }}", price(orders.sumOf { it.get("service_price").asLong * it.get("quantity").asInt }))
        }
        // Compared as sets, so the order of rows in rvItem is not checked, and repeated identical
        // rows would collapse.
        assertEquals(lines.toSet(), rows(services).map { texts(it) }.toSet())
    }

    @Test
    fun customPeriodNeedsBothDates() {
        tap(report.findViewById(R.id.tv_filter_time))
        val period: Dialog = ShadowDialog.getLatestDialog()
        // Confirming rb12 without picking dates shows msg_select_date and leaves the period dialog
        // open.
        tap(period.findViewById<RadioButton>(R.id.rb12))
        tap(period.findViewById(R.id.tvConfirm))
        assertEquals(TestSupport.context().getString(R.string.msg_select_date), ShadowToast.getTextOfLatestToast())
        assertTrue(period.isShowing)
    }
}
