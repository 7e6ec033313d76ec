/*
 * Hosts the appointment screens in one of two modes chosen from the launch intent. If the intent's
 * "data" bundle carries an "id", it asks the view model for that appointment and, on success,
 * opens ConfirmationCodeActivity with the appointment's fields. Otherwise it relies on the
 * navigation host fragment and retitles the toolbar on each destination change. In both modes,
 * toolbar search text goes through publishSubject, is debounced and deduplicated, and is then
 * posted to the view model's keyword. mViewModel must be created and given its repository before
 * the toolbar and search setup, because their callbacks read it.
 */
package com.lanvebex.main.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.interfaces.AppointmentSchedule
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.main.response.AppointmentScheduleData
import com.lanvebex.base.activity.BaseActivity
import com.lanvebex.base.widget.BaseToolbar
import com.lanvebex.main.viewmodel.AppointmentScheduleViewModel
import com.smedic365.android.R
import com.lanvebex.application.R as AppR

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import org.koin.android.ext.android.inject

import timber.log.Timber

class AppointmentScheduleActivity : BaseActivity() {

    /**
     * Injected through Koin and then handed to the view model, whose repository field is filled in
     * by hand.
     */
    private val apiRepository: ApiRepository by inject()

    /**
     * Holds the debounced search subscription so onDestroy can end it.
     */
    private var disposable: Disposable? = null
    /**
     * Receives every raw text change from the toolbar search field, before any debouncing.
     */
    val publishSubject: PublishSubject<String> = PublishSubject.create()
    private lateinit var mViewModel: AppointmentScheduleViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appointment_schedule)
        mViewModel = ViewModelProviders.of(this).get(AppointmentScheduleViewModel::class.java)
        // The view model's repository is lateinit, so it is set here, before
        // getAppointmentSchedule or any other call that uses it.
        mViewModel.apiRepository = apiRepository
        initToolbar()
        initSearchLayout()

        if (intent?.getBundleExtra("data")?.getString("id") != null) {
            getIntent()?.getBundleExtra("data")?.getString("id")?.let {
                mViewModel.getAppointmentSchedule(
                    it
                )

                // The observer is registered after the request starts, but LiveData delivers its
                // latest value to a newly active observer, so an early result still arrives.
                mViewModel.responseAppointment.observe(this, Observer {
                    run {
                        when (it) {
                            is ApiResult.Success -> {
                                try {
                                    // Missing data or results raises an exception that is caught
                                    // and logged, so no screen opens. Non-success results match no
                                    // branch and are ignored.
                                    it.data?.results?.let { it1 ->
                                        openConfirmationCode(it1)
                                    } ?: throw NullPointerException()
                                } catch (e: Exception) {
                                    Timber.e(e.toString())
                                }
                            }
                        }
                    }
                })
            }
        } else {


            // The `!!` requires the layout to contain nav_host_fragment in this mode.
            val controller =
                NavHostFragment.findNavController(supportFragmentManager.findFragmentById(AppR.id.nav_host_fragment)!!)
            controller.addOnDestinationChangedListener { controller, destination, arguments ->
                when (destination.id) {
                    R.id.appointmentListFragment -> {
                        findViewById<BaseToolbar>(AppR.id.tool_bar).setTitle(
                            getString(R.string.btn_reserve_schedule)
                        )
                    }
                    R.id.confirmationCodeFragment -> {
                        findViewById<BaseToolbar>(AppR.id.tool_bar).setTitle(
                            getString(R.string.title_confirmation_code)
                        )
                        // Entering the confirmation screen also hides any open search field.
                        findViewById<BaseToolbar>(AppR.id.tool_bar).closeSearchLayout()
                    }
                }
            }
        }

    }

    private fun initToolbar() {

        findViewById<BaseToolbar>(AppR.id.tool_bar).setOnClickLeftIconListener {

            // navigateUp returns false at the start destination. Only then does the back icon
            // close the search field or, if none was open, finish the activity.
            if (!NavHostFragment.findNavController(supportFragmentManager.findFragmentById(AppR.id.nav_host_fragment)!!)
                    .navigateUp()
            ) {
                if (!findViewById<BaseToolbar>(AppR.id.tool_bar).closeSearchLayout()) {
                    finish()
                } else {
                    // After the search field closes, the keyword is reset to null.
                    mViewModel.keyword.postValue(null)
                }
            }

        }

        findViewById<BaseToolbar>(AppR.id.tool_bar).setSearchHint(getString(R.string.hint_search_appointment_list))
        findViewById<BaseToolbar>(AppR.id.tool_bar).setOnActionClickListener {
            findViewById<BaseToolbar>(AppR.id.tool_bar).showSearchLayout()
        }

        findViewById<BaseToolbar>(AppR.id.tool_bar).getEdtSearch().addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is sent as an empty string, so the stream never carries null.
                publishSubject.onNext(s?.toString() ?: "")

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    private fun initSearchLayout() {
        // The 700 ms debounce emits only the last text, e.g. typing "a","ab","abc" quickly yields
        // just "abc". distinctUntilChanged then drops a value equal to the one before it. Debounce
        // emits off the main thread, so observeOn moves delivery back.
        disposable = publishSubject
            .debounce(700, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
                mViewModel.keyword.postValue(it)
            })
    }

    /**
     * Null fields fall back to defaults: 0L for time, "" for text and 0 for status. current_role
     * is read only from AppointmentScheduleData, else 0.
     */
    fun openConfirmationCode(appointmentSchedule: AppointmentSchedule) {
        val intent = Intent(this, ConfirmationCodeActivity::class.java)
        intent.putExtra("current_day_time", appointmentSchedule.time ?: 0L)
        intent.putExtra("name_patient", appointmentSchedule.patientName ?: "")
        intent.putExtra("doctor", appointmentSchedule.doctorName ?: "")
        intent.putExtra("test_type", appointmentSchedule.typeAppointment ?: "")
        intent.putExtra("address", appointmentSchedule.address ?: "")
        intent.putExtra("phone_number", appointmentSchedule.phoneNumber ?: "")
        intent.putExtra("booking_code", appointmentSchedule.code ?: "")
        intent.putExtra("status", appointmentSchedule.status ?: 0)
        intent.putExtra(
            "current_role",
            if (appointmentSchedule is AppointmentScheduleData) appointmentSchedule.cancelledRole else 0
        )
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops the search stream so no keyword is posted once the activity is gone.
        disposable?.dispose()
    }

}
