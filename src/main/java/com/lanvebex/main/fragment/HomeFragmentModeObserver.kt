/*
 * Reacts to the home mode value by switching the home menu items, the left button and the revenue
 * report panel on the host HomeFragment. Mode 3 shows a QR-code button and hides the report. Every
 * other mode hides the button and requests a seven-day revenue report, then makes the panel
 * visible when a successful, non-empty result arrives. The fragment's view must exist when a value
 * is delivered, because requireView throws otherwise.
 */
package com.lanvebex.main.fragment

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.main.response.RevenueReportResult
import com.lanvebex.application.R
import com.lanvebex.base.utils.Utils
import java.util.Calendar

internal class HomeFragmentModeObserver(
    private val fragment: HomeFragment
) : Observer<Int?> {

    // 3: patient home, 2: collaborator home, anything else: doctor home
    override fun onChanged(integer: Int?) {
        // A null mode also takes the doctor branch, because both checks need a non-null value.
        if (integer != null && integer == 3) {
            fragment.requireView().findViewById<AppCompatImageView>(R.id.btn_left).visibility = View.VISIBLE
            fragment.requireView().findViewById<AppCompatImageView>(R.id.btn_left).setImageResource(com.smedic365.android.R.drawable.ic_qrcode)
            fragment.homeAdapter.listItem = Utils.getListPatientHomeItem()
            fragment.requireView().findViewById<LinearLayoutCompat>(R.id.layout_report).visibility = View.GONE
        } else if (integer != null && integer == 2) {
            fragment.requireView().findViewById<AppCompatImageView>(R.id.btn_left).visibility = View.INVISIBLE
            fragment.homeAdapter.listItem = Utils.getListCollaboratorHomeItem()
            fragment.requireView().findViewById<LinearLayoutCompat>(R.id.layout_report).visibility = View.GONE
            // Report range: the seven days ending yesterday, in epoch seconds
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            calendar.add(Calendar.DATE, -1)
            // Dividing by 1000 drops the milliseconds, and +1 places the bound one second past
            // midnight. Ignoring daylight-saving shifts, if today's midnight is second 1000000,
            // toDate is 913601.
            val toDate = calendar.timeInMillis / 1000 + 1
            calendar.add(Calendar.DATE, -6)
            // Six more days back gives fromDate 395201 in that example, so the window spans seven
            // day-starts.
            val fromDate = calendar.timeInMillis / 1000 + 1
            // The request and the observer below work as a pair: the observer receives the
            // response on revenueReportResult and fills the panel through setData.
            fragment.reportModel.getRevenueReport(fromDate, toDate)
            fragment.reportModel.revenueReportResult.observe(fragment.viewLifecycleOwner, object : Observer<ApiResult<RevenueReportResult>?> {
                override fun onChanged(revenueReportResultApiResult: ApiResult<RevenueReportResult>?) {
                    if (revenueReportResultApiResult is ApiResult.Success) {
                        // A missing response body or results list becomes an empty list, so the
                        // panel stays hidden.
                        val data: ArrayList<RevenueReportResult.RevenueResult> = revenueReportResultApiResult.data?.results ?: ArrayList()
                        if (data.isNotEmpty()) {
                            fragment.requireView().findViewById<LinearLayoutCompat>(R.id.layout_report).visibility = View.VISIBLE
                            // Only the first result feeds the report panel.
                            fragment.setData(data[0])
                        }
                    }
                }
            })
        } else {
            fragment.requireView().findViewById<AppCompatImageView>(R.id.btn_left).visibility = View.INVISIBLE
            fragment.homeAdapter.listItem = Utils.getListDoctorHomeItem()
            // Report range: the seven days ending yesterday, in epoch seconds
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            calendar.add(Calendar.DATE, -1)
            val toDate = calendar.timeInMillis / 1000 + 1
            calendar.add(Calendar.DATE, -6)
            val fromDate = calendar.timeInMillis / 1000 + 1
            // This is the same seven-day request as the collaborator branch, but the panel is not
            // hidden first, so it keeps its earlier visibility until a non-empty result arrives.
            fragment.reportModel.getRevenueReport(fromDate, toDate)
            fragment.reportModel.revenueReportResult.observe(fragment.viewLifecycleOwner, object : Observer<ApiResult<RevenueReportResult>?> {
                override fun onChanged(revenueReportResultApiResult: ApiResult<RevenueReportResult>?) {
                    if (revenueReportResultApiResult is ApiResult.Success) {
                        val data: ArrayList<RevenueReportResult.RevenueResult> = revenueReportResultApiResult.data?.results ?: ArrayList()
                        if (data.isNotEmpty()) {
                            fragment.requireView().findViewById<LinearLayoutCompat>(R.id.layout_report).visibility = View.VISIBLE
                            fragment.setData(data[0])
                        }
                    }
                }
            })
        }
        // Runs after every branch, so the list redraws with the items just assigned.
        fragment.homeAdapter.notifyDataSetChanged()
    }

}
