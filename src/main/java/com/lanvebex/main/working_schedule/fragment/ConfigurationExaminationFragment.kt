/*
 * Shows the current user's configuration examinations in a pull-to-refresh list, backed by a
 * WorkingScheduleViewModel shared with the host activity. On first activity creation it shows the
 * selected company name, builds the adapter, requests the list by user name and observes both the
 * list and the network state. Tapping an item resets the shared view model, fills it with a copy
 * of the item plus derived dates and times, and navigates to the detail screen, which reads that
 * shared state.
 */
package com.lanvebex.main.working_schedule.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.model.login.response.UserInfoCompany
import com.lanvebex.apiservice.model.main.response.ResultsConfigurationExamination
import com.lanvebex.application.databinding.FragmentConfigurationExaminationBinding
import com.lanvebex.main.working_schedule.adapter.ConfigurationExaminationAdapter
import com.lanvebex.main.working_schedule.viewmodel.WorkingScheduleViewModel
import com.smedic365.android.R
import java.util.Calendar
import kotlinx.android.synthetic.main.fragment_configuration_examination.*
import org.koin.android.ext.android.getKoin
import org.koin.android.viewmodel.ext.android.sharedViewModel

class ConfigurationExaminationFragment : Fragment() ,View.OnClickListener{

    private val userRepository: UserRepository by lazy{ getKoin().get<UserRepository>() }
    private var isInitialized = false
    private var mUserInfoCompany: UserInfoCompany? = null
    private val mViewModel: WorkingScheduleViewModel by sharedViewModel()
    private lateinit var mAdapter: ConfigurationExaminationAdapter
    lateinit var mBinding: FragmentConfigurationExaminationBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept across view recreation, so inflating and wiring the click listener
        // happen only the first time; later calls return the same root.
        if (!::mBinding.isInitialized) {
            mBinding = FragmentConfigurationExaminationBinding.inflate(inflater, container, false)
            mBinding.setOnClick(this)
        }
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Setup runs once per fragment instance, because the observers are tied to the fragment's
        // own lifecycle and repeating this on a recreated view would register them twice.
        if (isInitialized) {
            return
        }
        isInitialized = true
        // Chon benh vien
        mUserInfoCompany = userRepository.getSelectedUserInfoCompany()
        spinner_hospital.text = mUserInfoCompany?.companyName

        mViewModel.networkState.observe(this, Observer {
            if (it == LoadingNetworkState.LOADED) {
                swipe_refresh_layout.isRefreshing = false
            }
            // The spinner shows only for the initial load: while loading, with an empty adapter
            // and no swipe refresh in progress.
            progress_bar.visibility =
                    if (it == LoadingNetworkState.LOADING && mAdapter.itemCount == 0 && !swipe_refresh_layout.isRefreshing) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
        })
        // The adapter must exist before any value is delivered, since both observers use the
        // lateinit mAdapter.
        setDataRecyclerview()
        // With no user info, the request is made with an empty user name.
        mViewModel.getAllConfigurationExamination(userRepository.userInfo.value?.userName ?: "")
        rv_examination.layoutManager = LinearLayoutManager(requireActivity())
        mViewModel.listConfigurationExamination.observe(
            this,
            Observer { itemPagedList ->
                mAdapter.listItem = itemPagedList
                mAdapter.notifyDataSetChanged()
                checkShowNoData()
            })
        swipe_refresh_layout.setOnRefreshListener {
            mViewModel.getAllConfigurationExamination(userRepository.userInfo.value?.userName ?: "")
        }
    }

    override fun onClick(v: View?) {

    }

    private fun setDataRecyclerview() {
        mAdapter = ConfigurationExaminationAdapter(
            requireActivity(),
            ArrayList<ResultsConfigurationExamination>()
        ) {
            mViewModel.resetAll()
            // The slots are cloned so that edits on the detail screen do not change the list
            // item's own slot list.
            mViewModel.selectedExamination.value = ResultsConfigurationExamination(
                id = it.id,
                created_at = it.created_at,
                created_by = it.created_by,
                dayInWeek = it.dayInWeek,
                end = it.end,
                slots = it.slots?.clone() as ArrayList<String>? ?: arrayListOf(),
                start = it.start,
                updated_at = it.updated_at,
                updated_by = it.updated_by,
                user_name = it.user_name
            )
            mViewModel.numberExamination.postValue(it.slots?.size)
            mViewModel.dayInWeek.postValue(it.dayInWeek)
            mViewModel.currentListSlots.postValue(it.slots)
            mViewModel.selectedStartDate.postValue(it.start)
            mViewModel.selectedEndDate.postValue(it.end)

            // Start time: start date (seconds) with the hour and minute of the first slot ("HH:mm ...")
            val startTime = Calendar.getInstance().apply {
                // start is in seconds, so it is scaled to milliseconds; a null start gives the
                // epoch.
                timeInMillis = (it.start ?: 0) * 1000
            }
            val startSplit = (it.slots?.firstOrNull()?.split(":") ?: arrayListOf())
            // Both parts are needed; the minute is the text before the first space in the second
            // part, so "08:30 x" gives hour 8 and minute 30.
            if (startSplit.size > 0 && startSplit.size > 1) {
                startTime.set(Calendar.HOUR_OF_DAY, startSplit[0].toInt())
                startTime.set(Calendar.MINUTE, startSplit[1].split(" ")[0].toInt())
            }
            mViewModel.selectedStartTime.postValue(startTime.timeInMillis)

            val endTime = Calendar.getInstance().apply {
                timeInMillis = (it.start ?: 0) * 1000
            }
            if ((it.slots?.size ?: 0) > 1) {
                // The end reference is the second slot's time on the same start date, so the gap
                // between the first two slots sets the slot length.
                val endSplit = (it.slots?.get(1)?.split(":") ?: arrayListOf())
                endTime.set(Calendar.HOUR_OF_DAY, endSplit[0].toInt())
                endTime.set(Calendar.MINUTE, endSplit[1].split(" ")[0].toInt())
            }
            // Example: slots "08:00 ..." and "08:30 ..." with four slots give a 30-minute gap
            // times 4, so 120 minutes. The posted end time is then 08:00 plus 120 minutes, which
            // is 10:00. With fewer than two slots the end time equals the start time, so the
            // duration is 0.
            val duration = (endTime.timeInMillis - startTime.timeInMillis) * (it.slots?.size ?: -1)
            mViewModel.selectedEndTime.postValue(startTime.timeInMillis + duration)
            // This flag and selectedExamination are set synchronously, unlike the posted values,
            // so they already hold their new values when navigation runs.
            mViewModel.isAddConfigurationExamination.value = false
            NavHostFragment.findNavController(this).navigate(R.id.action_configuration_examination_to_detail_configuration_examination)
        }
        rv_examination.adapter = mAdapter
    }

    private fun checkShowNoData() {
        // A null list hides the no-data text; only a loaded, empty list shows it.
        if (mViewModel.listConfigurationExamination.value != null && (mViewModel.listConfigurationExamination.value as ArrayList<*>).size == 0) {
            tv_no_data.visibility = View.VISIBLE
        } else {
            tv_no_data.visibility = View.GONE
        }
    }
}
