package com.lanvebex.main.assign.fragment

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.TestSupport
import com.lanvebex.base.utils.Utils
import com.lanvebex.main.assign.PaymentsTestSupport.destination
import com.lanvebex.main.assign.PaymentsTestSupport.receivedPatient
import com.lanvebex.main.assign.PaymentsTestSupport.settle
import com.lanvebex.main.assign.activity.AssignActivity
import com.lanvebex.standin.StandInServer
import com.smedic365.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ConfirmAssignInfoFragmentTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer.start()
        TestSupport.pointAppAt(server)
        TestSupport.signInAsDoctor(server)
    }

    @After
    fun tearDown() {
        server.stop()
        TestSupport.stopApp()
    }

    /** The confirm screen checks the live total: once its bills are removed, Pay is refused. */
    @Test
    fun payIsRefusedOnceTheTotalIsZero() {
        val activity = Robolectric.buildActivity(AssignActivity::class.java,
            Intent(TestSupport.context(), AssignActivity::class.java).putExtra("patient_info", receivedPatient(server, "BK0001")))
            .setup().get()
        TestSupport.awaitMain { activity.findViewById<RecyclerView>(R.id.list_service).adapter?.itemCount == 2 }
        settle()
        activity.findViewById<View>(R.id.btn_pay).performClick()
        TestSupport.awaitMain { destination(activity) is ConfirmAssignInfoFragment }
        settle()
        val bills = activity.findViewById<RecyclerView>(R.id.list_bill)
        assertEquals(1, bills.adapter!!.itemCount) // only the unpaid blood test is payable

        bills.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals(Utils.formatPrice(activity, 0), activity.findViewById<AppCompatTextView>(R.id.tv_total_price).text.toString())
        activity.findViewById<View>(R.id.btn_pay).performClick()

        assertEquals(activity.getString(R.string.msg_amount_money_must_be_greater_than_zero), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
