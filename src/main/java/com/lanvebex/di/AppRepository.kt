/*
 * Loads the saved alarm list and notification switch from shared preferences into LiveData once,
 * when the repository is built. The list is stored as a JSON string and parsed with Gson into a
 * list of alarm models.
 */
package com.lanvebex.di

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanvebex.apiservice.di.SharedPreferencesCore
import com.lanvebex.main.setting.AlarmClockDialog

class AppRepository constructor(sharePreferencesCore: SharedPreferencesCore) {
    var listAlarmAppointmentSchedule: MutableLiveData<ArrayList<AlarmClockDialog.AlarmClockModel>>
    var turnOnNotification: MutableLiveData<Boolean>

    /**
     * Uses setValue, which must run on the main thread, so the repository has to be constructed
     * there.
     */
    init {
        this.listAlarmAppointmentSchedule = MutableLiveData()
        this.turnOnNotification = MutableLiveData()
        val pref = sharePreferencesCore.prefs
        val listAlarmString = pref.getString("PREF_KEY_ALARM_APPOINTMENT_SCHEDULE", "")
        // With no stored string the list LiveData stays unset and observers get null, not an empty
        // list.
        if (listAlarmString != null && listAlarmString.isNotEmpty()) {
            val gson = Gson()
            this.listAlarmAppointmentSchedule.setValue(
                gson.fromJson(
                    listAlarmString,
                    object : TypeToken<ArrayList<AlarmClockDialog.AlarmClockModel>>() {
                    }.type
                )
            )
        }
        // A missing key means notifications default to on.
        this.turnOnNotification.setValue(
            pref.getBoolean(
                "PREF_KEY_TURNON_NOTIFICATION",
                true
            )
        )
    }
}
