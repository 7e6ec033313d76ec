package com.lanvebex.main.records_manager.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.TestSupport
import com.lanvebex.TestSupport.awaitMain
import com.lanvebex.apiservice.model.main.response.PatientRecord
import com.lanvebex.category.account_information.activity.UpdateInformationActivity
import com.lanvebex.main.ReceptionTestKit.records
import com.lanvebex.main.ReceptionTestKit.row
import com.lanvebex.main.activity.MyCodeActivity
import com.lanvebex.standin.StandInServer
import com.smedic365.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RecordsManagerActivityTest {

    private lateinit var server: StandInServer
    private lateinit var activity: RecordsManagerActivity

    @Before
    fun setUp() {
        server = StandInServer.start()
        TestSupport.pointAppAt(server)
        TestSupport.signInAsPatient(server)
        activity = Robolectric.buildActivity(RecordsManagerActivity::class.java).setup().get()
        awaitMain { list().adapter?.itemCount == 3 }
    }

    @After
    fun tearDown() {
        server.stop()
        TestSupport.stopApp()
    }

    private fun list() = activity.findViewById<RecyclerView>(R.id.rv_list_records)

    private fun names() = (0 until list().adapter!!.itemCount).map { row(list(), it).findViewById<TextView>(R.id.tv_name).text.toString() }

    private fun search(text: String) = activity.findViewById<EditText>(R.id.edt_search_records).setText(text)

    @Test
    fun theRecordsAreListedAndFoundByNameOrMedicalCode() {
        assertEquals(listOf("Le Thi Hoa", "Le Minh Khoa", "Le Van Binh"), names())
        assertEquals(View.GONE, row(list(), 0).findViewById<View>(R.id.btn_delete_record).visibility)

        search("van binh")
        assertEquals(listOf("Le Van Binh"), names())
        search("103")
        assertEquals(listOf("Le Minh Khoa"), names())
        search("Tran")
        assertEquals(emptyList<String>(), names())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_no_data).visibility)
    }

    @Test
    fun aSwipedRecordIsDeletedAfterConfirming() {
        val rowView = row(list(), 2)
        val y = rowView.top + rowView.height / 2f
        val w = rowView.width.toFloat()
        val t = SystemClock.uptimeMillis()
        // Drag the row to the left, which reveals the delete button behind it, then tap that button.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to w * 0.9f, MotionEvent.ACTION_MOVE to w * 0.6f, MotionEvent.ACTION_MOVE to w * 0.1f,
                MotionEvent.ACTION_UP to w * 0.1f, MotionEvent.ACTION_DOWN to w - 10f, MotionEvent.ACTION_UP to w - 10f)) {
            list().dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        }
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(activity.getString(R.string.msg_confirm_delete_info), shadowOf(dialog).message.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        awaitMain { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.msg_delete_infor_successful) }
        assertEquals(listOf("Le Thi Hoa", "Le Minh Khoa"), names())
        assertFalse(records(server).any { it.get("_id").asString == "rec-2" })
    }

    @Test
    fun aRowOpensItsQrCodeOrItsEditor() {
        row(list(), 1).findViewById<View>(R.id.btn_scan_qr_code).performClick()
        val code = shadowOf(activity).nextStartedActivity
        assertEquals(MyCodeActivity::class.java.name, code.component!!.className)
        assertEquals(103L, code.getParcelableExtra<PatientRecord>("user_info")!!.patientId)
        assertFalse(code.getBooleanExtra("is_mine", true))

        row(list(), 0).findViewById<View>(R.id.row_foreground).performClick()
        assertEquals(UpdateInformationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        row(list(), 1).findViewById<View>(R.id.row_foreground).performClick()
        val editor = shadowOf(activity).nextStartedActivity
        assertEquals(UpdateRecordActivity::class.java.name, editor.component!!.className)
        assertEquals("rec-1", editor.getParcelableExtra<PatientRecord>("update_record")!!.id)
    }
}
