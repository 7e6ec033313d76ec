/*
 * Shows the patients received on one chosen day and lets the user pick one of them to hand back to
 * the previous screen. The chosen day lives in the shared ReceivingPatientViewModel as
 * start-of-day milliseconds, and the list view model is given that day in seconds. Changing the
 * date through the picker posts a new day, and its observer relabels the date and reloads the
 * list. Tapping a row stores the patient in the shared view model and navigates up.
 */
package com.lanvebex.main.receive_patient.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.lanvebex.base.utils.TimeUtils
import com.lanvebex.base.utils.Utils
import com.lanvebex.base.utils.toFirstOfDay
import com.lanvebex.main.receive_patient.adapter.ListReceivedPatientAdapter
import com.lanvebex.main.receive_patient.viewmodel.ListReceivedPatientViewModel
import com.lanvebex.main.receive_patient.viewmodel.ReceivingPatientViewModel
import com.smedic365.android.R

import java.util.Calendar
import java.util.Date

import org.koin.android.viewmodel.ext.android.sharedViewModel

class ListReceivedPatientFragment : Fragment(),View.OnClickListener {

    /**
     * Shared with the screen that opened this list, so the chosen date and the picked patient
     * outlive this fragment.
     */
    private val patientViewModel by sharedViewModel<ReceivingPatientViewModel>()
    private lateinit var mViewModel : ListReceivedPatientViewModel
    private lateinit var mAdapterPatient : ListReceivedPatientAdapter
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_list_received_patient, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<AppCompatTextView>(R.id.spinner_time).setOnClickListener(this)
        mViewModel =
            ViewModelProviders.of(this).get(ListReceivedPatientViewModel::class.java)
        // The repository is copied over before initData runs, so the first load already has it.
        mViewModel.let {it.apiRepository = patientViewModel.apiRepository}
        // Milliseconds are turned into seconds. For example, 1,700,000,000,000 ms becomes
        // 1,700,000,000 s. With no stored date, the start of today is used instead.
        mViewModel.initData(patientViewModel.selectedTimeListPatient.value?.div(1000) ?: Calendar.getInstance().toFirstOfDay().timeInMillis / 1000)

        //set and get time list patient
        if(patientViewModel.selectedTimeListPatient.value == null){
            requireView().findViewById<AppCompatTextView>(R.id.spinner_time).text = TimeUtils.dateFormat(Date(), "d/M/yyyy")
        }

        // LiveData also hands a newly added observer any value it already holds. A stored date
        // therefore reloads the list here too. Null or zero values are skipped.
        patientViewModel.selectedTimeListPatient.observe(viewLifecycleOwner, Observer {
            if((it ?: 0L) > 0L){
                requireView().findViewById<AppCompatTextView>(R.id.spinner_time).text = TimeUtils.dateFormat(Date(it ?: 0L), "d/M/yyyy")
                //transform to seconds
                mViewModel.factoryGetListPatient.updateTime((it ?: 0L) / 1000)
                mViewModel.refreshPatientData()
            }
        })

        // The overlay spinner shows only for loads that the user did not start by pulling, so two
        // spinners never appear at once. Once loading ends, the pull spinner is stopped.
        mViewModel.isLoadingListPatient.observe(viewLifecycleOwner, Observer { isLoading->
            if(isLoading == false){
                requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
            }
            requireView().findViewById<FrameLayout>(R.id.progress_bar).visibility = if(isLoading == true && requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing.not())View.VISIBLE else View.GONE
        })
        requireView().findViewById<RecyclerView>(R.id.list_patient).layoutManager = LinearLayoutManager(requireActivity())
        // The row callback sets the flag before posting the patient, so the previous screen can
        // tell where the selection came from.
        mAdapterPatient = ListReceivedPatientAdapter(requireActivity()){
            patientViewModel.isChooseFromReceivedPatient = true
            patientViewModel.selectedPatient.postValue(it)
            NavHostFragment.findNavController(this).navigateUp()
        }
        requireView().findViewById<RecyclerView>(R.id.list_patient).adapter = mAdapterPatient
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                mViewModel.refreshPatientData()
            }
        })
        mViewModel.listHNPatient.observe(viewLifecycleOwner, Observer {
            mAdapterPatient.submitList(it)
        })
        // A null or false value hides the no-data text.
        mViewModel.isEmpty.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<AppCompatTextView>(R.id.tv_no_data).visibility = if(it == true)View.VISIBLE else View.GONE
        })
    }


    override fun onClick(v: View?) {
        when(v?.id){
            R.id.spinner_time ->{
                val calendar = Calendar.getInstance()
                // The picker opens on the stored day, or on today if none is stored.
                if(patientViewModel.selectedTimeListPatient.value !=null){
                    calendar.timeInMillis = patientViewModel.selectedTimeListPatient.value ?: 0
                }
                // Calendar months count from zero, so the month is shifted by one before it is
                // passed to the picker.
                Utils.showDatePicker(requireActivity(), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DATE)){year, month, day->
                    val mCalendar = Calendar.getInstance()
                    mCalendar.set(Calendar.YEAR, year)
                    mCalendar.set(Calendar.MONTH, month)
                    mCalendar.set(Calendar.DATE, day)
                    // The day is cut back to its start. Picking today then gives a time earlier
                    // than now, which passes the check below, while tomorrow is rejected with a
                    // toast.
                    val date = mCalendar.toFirstOfDay()
                    if(date.timeInMillis > System.currentTimeMillis()){
                        Utils.showToast(requireActivity(), getString(R.string.error_time_must_be_earlier_than_current))
                    }else{
                        // Posting the new day triggers the observer above, which updates the label
                        // and refreshes the list.
                        patientViewModel.selectedTimeListPatient.postValue(date.timeInMillis)
                    }
                }
            }
        }
    }
}
