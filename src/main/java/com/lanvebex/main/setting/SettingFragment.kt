/*
 * Builds the settings screen from a fixed three-row list: appointment alarm, notification switch
 * and password change. On start it restores the saved alarm choices from AppRepository into a
 * local option list. It also fetches the device's notification status by its stored token and
 * mirrors the result into AppRepository and shared preferences before rebinding the list. Tapping
 * a row opens the alarm dialog, sends a toggled notification status, or navigates to
 * change-password; the notification flag flips locally only once the server confirms.
 */
package com.lanvebex.main.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.main.response.DeviceNotificationStatus
import com.lanvebex.base.utils.Utils
import com.lanvebex.di.AppRepository
import com.smedic365.android.R
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

const val REQUEST_CODE_CHECK_PHONENUMBER = 99
/**
 * Row types read by SettingAdapter: switch rows show a toggle, arrow rows a right-hand icon.
 */
const val SETTING_TYPE_SWITCH = 1
const val SETTING_TYPE_ARROW = 2

class SettingFragment : Fragment() {

    private val settingViewModel by viewModel<SettingViewModel>()
    private lateinit var adapter: SettingAdapter
    private val userRepository: UserRepository by inject()
    private val appRepository: AppRepository by inject()

    /**
     * Local copy of the notification flag, kept equal to appRepository.turnOnNotification and used
     * to build the next toggle request.
     */
    var isNotification = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_setting, container, false)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Ids 1 to 3 select the action in the click handler below, and index 0 must stay the alarm
        // row because its content is updated by index; the type values match the constants above,
        // 2 arrow and 1 switch.
        val listSetting = arrayListOf(
            SettingModel(
                id = 1,
                icon = R.drawable.ic_lichhen,
                title = getString(R.string.txt_alarm_appointment_schedule),
                content = "",
                type = 2
            ),
            SettingModel(
                id = 2,
                icon = R.drawable.ic_notification,
                title = getString(R.string.btn_notification),
                content = "",
                type = 1
            ),
            SettingModel(
                id = 3,
                icon = R.drawable.ic_change_pass,
                title = getString(R.string.txt_change_pass),
                content = "",
                type = 2
            )

        )

        // Option ids 1 to 7 are matched against saved entries by id, so they must stay in step
        // with what has been persisted.
        var arrayList = arrayListOf(
            AlarmClockDialog.AlarmClockModel(1, getString(R.string.txt_alarm_curent), false),
            AlarmClockDialog.AlarmClockModel(2, getString(R.string.txt_alarm_before_15m), false),
            AlarmClockDialog.AlarmClockModel(3, getString(R.string.txt_alarm_before_1h), false),
            AlarmClockDialog.AlarmClockModel(4, getString(R.string.txt_alarm_before_2h), false),
            AlarmClockDialog.AlarmClockModel(5, getString(R.string.txt_alarm_before_1d), false),
            AlarmClockDialog.AlarmClockModel(6, getString(R.string.txt_alarm_before_2d), false),
            AlarmClockDialog.AlarmClockModel(7, getString(R.string.txt_alarm_before_1w), false)
        )
        // Restore the checked state of the saved alarm options
        appRepository.listAlarmAppointmentSchedule.value?.let {
            // Only saved entries marked checked are copied, the first id match ends the inner
            // search, and saved ids with no matching option are ignored.
            for (i in it) {
                for (j in arrayList) {
                    if (j.id == i.id && i.checked) {
                        j.checked = i.checked
                        break
                    }
                }
            }
        }

        // With nothing checked the summary is empty and the alarm row keeps no content line.
        val contentAlarmClock = getContentAlarmClock(arrayList)
        if (!TextUtils.isEmpty(contentAlarmClock))
            listSetting[0].content = contentAlarmClock

        val token = requireContext().getSharedPreferences("HNUtils", Context.MODE_PRIVATE)
            .getString("fcmToken", "")

        // The fetch and its observer are set up only when a token string came back; a missing key
        // yields the empty default.
        token?.let {
            settingViewModel.getDeviceNotificationStatus(token)

            settingViewModel.deviceNotificationStatus.observe(this, Observer {
                when (it) {
                    is ApiResult.Success -> {
                        // A response whose status is false is handled like an error and forces the
                        // flag off; status must be non-null because of the !! check.
                        if (it.data.status!!) {
                            isNotification = it.data.results?.status ?: false
                            appRepository.turnOnNotification.value = isNotification
                        } else {
                            isNotification = false
                            appRepository.turnOnNotification.value = false
                        }
                        requireView().findViewById<RecyclerView>(com.lanvebex.application.R.id.recyclerview).adapter?.notifyDataSetChanged()
                    }
                    is ApiResult.Error -> {
                        isNotification = false
                        appRepository.turnOnNotification.value = false
                        requireView().findViewById<RecyclerView>(com.lanvebex.application.R.id.recyclerview).adapter?.notifyDataSetChanged()
                    }
                }

                // Persists the flag just written in either branch; commit writes synchronously on
                // the calling thread.
                Utils.getSharedPreference(requireContext()).edit()
                    .putBoolean("PREF_KEY_TURNON_NOTIFICATION", appRepository.turnOnNotification.value!!)
                    .commit()
            })
        }

        requireView().findViewById<RecyclerView>(com.lanvebex.application.R.id.recyclerview).layoutManager =
            LinearLayoutManager(requireContext())
        adapter = SettingAdapter(requireContext(), listSetting, appRepository, onClickItem =
        { model ->
            when (model.id) {
                1 -> {
                    // The dialog receives the current option list and returns an edited list, and
                    // the summary derived from that list decides whether the choice is persisted
                    // or cleared.
                    AlarmClockDialog(requireContext(), arrayList, { list: ArrayList<AlarmClockDialog.AlarmClockModel> ->
                        arrayList.clear()
                        arrayList = ArrayList(list)

                        val contentAlarmClock = getContentAlarmClock(arrayList)
                        if (!TextUtils.isEmpty(contentAlarmClock)) {
                            listSetting[0].content = contentAlarmClock
                            requireView().findViewById<RecyclerView>(com.lanvebex.application.R.id.recyclerview).adapter?.notifyItemChanged(
                                0
                            )
                            // For a non-empty selection the list goes to AppRepository and is
                            // stored as Gson JSON, serialized with an explicit
                            // ArrayList<AlarmClockModel> type.
                            appRepository.listAlarmAppointmentSchedule.setValue(arrayList)

                            val setPref =
                                Utils.getSharedPreference(requireContext()).edit()
                            val strInput = Gson().toJson(
                                arrayList,
                                object : TypeToken<ArrayList<AlarmClockDialog.AlarmClockModel>>() {}.type
                            )
                            setPref.putString("PREF_KEY_ALARM_APPOINTMENT_SCHEDULE", strInput)
                                .commit()
                        } else {
                            val contentAlarmClock = ""
                            listSetting[0].content = contentAlarmClock
                            requireView().findViewById<RecyclerView>(com.lanvebex.application.R.id.recyclerview).adapter?.notifyItemChanged(
                                0
                            )
                            // With no option checked the repository value becomes null and the
                            // preference is set to an empty string rather than removed.
                            appRepository.listAlarmAppointmentSchedule.setValue(null)

                            val setPref =
                                Utils.getSharedPreference(requireContext()).edit()
                            setPref.putString("PREF_KEY_ALARM_APPOINTMENT_SCHEDULE", "")
                                .commit()
                        }

                    }).show()
                }

                2 -> {
                    // The request carries the opposite of the current flag, e.g. isNotification
                    // false sends status true; the flag itself changes only in the result observer
                    // below.
                    val device = DeviceNotificationStatus.Result(
                        token,
                        !isNotification
                    )
                    val notificationStatus = DeviceNotificationStatus(null, true, null, device, null)

                    settingViewModel.setDeviceNotificationStatus(notificationStatus)

                }

                3 -> {
                    NavHostFragment.findNavController(this).navigate(R.id.action_setting_fragment_to_changepass_fragment)
                }
            }
        }
        )

        requireView().findViewById<RecyclerView>(com.lanvebex.application.R.id.recyclerview).adapter = adapter

        // A Success whose status is true flips both the repository flag and isNotification. Any
        // Success then rebinds the rows, so a rejected toggle redraws the switch from the
        // unchanged flag and the user's tap is undone on screen.
        settingViewModel.setNotificationResult.observe(viewLifecycleOwner, Observer {
            if (it is ApiResult.Success) {
                if (it.data.status!!) {
                    appRepository.turnOnNotification.value = !isNotification
                    isNotification = !isNotification
                }
                adapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Joins the titles of checked options with newlines and drops the final one; e.g. checked
     * titles "A" and "B" give "A\nB\n" and then "A\nB", and nothing checked gives "".
     */
    fun getContentAlarmClock(arrayList: java.util.ArrayList<AlarmClockDialog.AlarmClockModel>): String {
        var contentAlarmClock = ""
        for (value in arrayList)
            if (value.checked)
                contentAlarmClock = "$contentAlarmClock${value.title}\n"

        if (!TextUtils.isEmpty(contentAlarmClock))
            contentAlarmClock = contentAlarmClock.substring(0, contentAlarmClock.length - 1)
        return contentAlarmClock
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Compares the input with the current userName turned into a string, where a missing user
     * becomes "null"; a match opens change-password, otherwise an error toast is shown.
     */
    fun checkPhoneNumber(phoneNumberString: String) {

        (userRepository.userInfo.value?.userName).toString().let {
            if (phoneNumberString == it) {
                NavHostFragment.findNavController(this).navigate(R.id.action_setting_fragment_to_changepass_fragment)
            } else {
                Utils.showToast(requireContext(), getString(R.string.error_wrong_phonenumber))
            }
        }
    }
}
