/*
 * Shows today's date above a swipe-refreshable patient list whose data and loading state come from
 * a view model shared with the host activity. Observers on that view model drive the adapter, the
 * swipe indicator and the spinner. Reloads are triggered by view setup, by a swipe, and by a local
 * broadcast. Row buttons open the appointment screen for a result or the assign screen, each given
 * the patient under "patient_info". A successful appointment inside ReceivingPatientActivity
 * navigates back up.
 */
package com.lanvebex.main.receive_patient.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.lanvebex.application.R
import com.lanvebex.apiservice.model.main.response.HNPatientInformation
import com.lanvebex.base.utils.TimeUtils
import com.lanvebex.main.assign.activity.AssignActivity
import com.lanvebex.main.assign.adapter.ReceivedPatientAdapter
import com.lanvebex.main.receive_patient.activity.ReceivingPatientActivity
import com.lanvebex.main.receive_patient.viewmodel.ReceivingPatientViewModel
import com.lanvebex.reserve.activity.MakingAppointmentActivity

import java.util.Date

import org.koin.android.viewmodel.ext.android.sharedViewModel

class TodayReceivedPatientFragment : Fragment() {

    /**
     * Scoped to the host activity through Koin, so fragments of the same activity share one
     * patient list and loading state.
     */
    private val mViewModel: ReceivingPatientViewModel by sharedViewModel()

    /**
     * Assigned and registered in onActivityCreated, then unregistered in onDestroyView.
     */
    private lateinit var mBroadcastReceivingNewPatient: BroadcastReceiver

    private lateinit var mAdapterPatient: ReceivedPatientAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(com.smedic365.android.R.layout.fragment_today_received_patient, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Shows the device's current date as two-digit day, two-digit month and four-digit year,
        // separated by slashes.
        requireView().findViewById<AppCompatTextView>(R.id.tv_today).text =
            TimeUtils.dateFormat(Date(), "dd/MM/yyyy")

        mViewModel.isLoadingListPatient.observe(viewLifecycleOwner, Observer { isLoading ->
            if (isLoading == false) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing =
                    false
            }

            // The spinner appears only when a load runs against an empty list that was not started
            // by a swipe. A pull-to-refresh shows only the swipe indicator, and a reload with rows
            // already listed shows neither.
            requireView().findViewById<View>(R.id.progress_bar).visibility =
                if (isLoading == true && mAdapterPatient.itemCount == 0 && !requireView().findViewById<SwipeRefreshLayout>(
                        R.id.refresh_layout
                    ).isRefreshing
                ) View.VISIBLE else View.GONE
        })

        requireView().findViewById<RecyclerView>(R.id.list_patient).layoutManager =
            LinearLayoutManager(requireActivity())

        mAdapterPatient = ReceivedPatientAdapter(requireActivity(),
            isShowDivider = true,
            isShowFunctioButton = true,
            isShowMedicalCode = false,
            onClickMakeAppoinemt = { patientInfo: HNPatientInformation ->
                val intent = Intent(requireActivity(), MakingAppointmentActivity::class.java)
                intent.putExtra("patient_info", patientInfo)
                startActivityForResult(intent, RC_MAKING_APPOINTMENT)
            }, onClickAssign = { patientInfo: HNPatientInformation ->
                val intent = Intent(requireActivity(), AssignActivity::class.java)
                intent.putExtra("patient_info", patientInfo)
                startActivity(intent)
            })
        mViewModel.listHNPatient.observe(viewLifecycleOwner, Observer { patientList ->
            mAdapterPatient.submitList(patientList)
        })

        requireView().findViewById<RecyclerView>(R.id.list_patient).adapter = mAdapterPatient

        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            mViewModel.refreshPatientData()
        }

        // Loads the list every time the view is created, not only on the first visit.
        mViewModel.refreshPatientData()

        mBroadcastReceivingNewPatient = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                mViewModel.refreshPatientData()
            }
        }

        // Any in-app broadcast with the package name plus ".receiving_patient" reloads the list
        // while the view exists.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            mBroadcastReceivingNewPatient,
            IntentFilter(requireContext().packageName + ".receiving_patient")
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(mBroadcastReceivingNewPatient)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Navigates up only when hosted by ReceivingPatientActivity; in other hosts the fragment
        // stays.
        if (requestCode == RC_MAKING_APPOINTMENT && resultCode == Activity.RESULT_OK && activity is ReceivingPatientActivity) {
            NavHostFragment.findNavController(this).navigateUp()
        }
    }

}
