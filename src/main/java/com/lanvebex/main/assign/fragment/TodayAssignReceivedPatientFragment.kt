/*
 * Shows today's received patients in a swipe-refreshable list fed by a view model shared with the
 * hosting activity. The root view is inflated once and reused, and the setup in onActivityCreated
 * runs only once, so the same adapter and observers survive when the fragment's view is requested
 * again. LiveData from the view model drives the list contents, the empty-state text, error toasts
 * and both loading indicators. Tapping a patient stores it in the shared view model and navigates
 * to the service-assignment screen.
 */
package com.lanvebex.main.assign.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanvebex.apiservice.model.main.response.HNPatientInformation
import com.lanvebex.base.utils.TimeUtils
import com.lanvebex.base.utils.Utils
import com.lanvebex.main.assign.adapter.ReceivedPatientAdapter
import com.lanvebex.main.assign.viewmodel.AssignViewModel
import com.smedic365.android.R
import java.util.Date
import org.koin.android.viewmodel.ext.android.sharedViewModel
import com.lanvebex.application.R as AppR

class TodayAssignReceivedPatientFragment : Fragment() {
    /**
     * Scoped to the activity through Koin's sharedViewModel, so other fragments of that activity
     * obtaining it the same way see the same selectedPatient.
     */
    private val mViewModel by sharedViewModel<AssignViewModel>()

    private lateinit var mAdapterPatient: ReceivedPatientAdapter

    /**
     * Because mRootView is reused, running setup again would register duplicate observers and
     * replace the adapter; this flag prevents that.
     */
    private var isInitialized = false

    private var mRootView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Returns the view inflated earlier by this fragment, if any, instead of inflating a
        // second copy.
        return if (mRootView == null) {
            inflater.inflate(
                R.layout.fragment_today_received_patient,
                container,
                false).also { mRootView = it }
        } else mRootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (isInitialized) return
        isInitialized = true
        // Shows the current date in day/month/year form.
        requireView().findViewById<AppCompatTextView>(AppR.id.tv_today).text = TimeUtils.dateFormat(
            Date(), "dd/MM/yyyy")

        requireView().findViewById<RecyclerView>(AppR.id.list_patient)
            .layoutManager = LinearLayoutManager(requireActivity())
        mAdapterPatient = ReceivedPatientAdapter(
            requireActivity(), false, false,
            false, { patient: HNPatientInformation ->
            mViewModel.selectedPatient.postValue(patient)
            NavHostFragment.findNavController(this)
                .navigate(R.id.action_todayReceivedPatientFragment_to_assignServiceFragment)
        })

        requireView().findViewById<RecyclerView>(AppR.id.list_patient).adapter = mAdapterPatient
        // Observers are tied to the fragment's own lifecycle rather than the view's, which fits
        // the retained root view.
        mViewModel.listHNPatient.observe(this,
            Observer(mAdapterPatient::submitList)
        )
        mViewModel.isEmptyPatients.observe(this,
            Observer { isEmpty ->
                requireView().findViewById<AppCompatTextView>(
                    AppR.id.tv_no_data).visibility = if (isEmpty == true) View.VISIBLE else View.GONE
            }
        )
        mViewModel.errorLoadingPatient.observe(this,
            Observer { error ->
                error?.let {
                    // Null errors are ignored, and a blank message falls back to the generic
                    // string resource.
                    if (it.isBlank()) Utils.showToast(requireActivity(), R.string.msg_fail_to_get_list_patient)
                    else Utils.showToast(requireActivity(), it)
                }
            }
        )

        requireView().findViewById<SwipeRefreshLayout>(AppR.id.refresh_layout)
            .setOnRefreshListener { mViewModel.refreshPatientData() }

        mViewModel.isLoadingListPatient.observe(this,
            Observer { loading ->
                if (loading == false) requireView().findViewById<SwipeRefreshLayout>(AppR.id.refresh_layout).isRefreshing = false
                // The centre progress bar shows only while loading with an empty list and no swipe
                // spinner active. A null loading value hides the bar but does not stop the
                // spinner.
                requireView().findViewById<View>(AppR.id.progress_bar).visibility =
                    if (loading == true && mAdapterPatient.itemCount == 0) {
                        if (requireView().findViewById<SwipeRefreshLayout>(AppR.id.refresh_layout).isRefreshing) View.GONE
                        else View.VISIBLE
                    } else View.GONE

            }
        )

    }

}
