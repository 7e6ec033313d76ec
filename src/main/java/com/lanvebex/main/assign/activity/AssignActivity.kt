/*
 * Hosts the assignment flow in a navigation host and picks its first screen from the role in
 * UserRepository.selectedRole. A destination listener, registered before any navigation, retitles
 * the shared toolbar on each screen change and calls clearData on the view model whenever the
 * today-received list is shown. Role 1 goes straight to the service screen when the "patient_info"
 * extra holds a patient, first storing it in AssignViewModel.selectedPatient, and otherwise opens
 * the today-received list. Any other role opens the history screen and forwards the patient and
 * the "current_day_time" extra as navigation arguments.
 */
package com.lanvebex.main.assign.activity

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.model.main.response.HNPatientInformation
import com.lanvebex.apiservice.model.main.response.PatientRecord
import com.lanvebex.base.activity.BaseActivity
import com.lanvebex.base.widget.BaseToolbar
import com.lanvebex.main.assign.viewmodel.AssignViewModel
import com.smedic365.android.R
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

class AssignActivity : BaseActivity() {
    /**
     * Both fields are delegated, so Koin resolves them lazily on first use, which happens inside
     * onCreate.
     */
    private val userRepository: UserRepository by inject()
    private val mViewModel: AssignViewModel by viewModel()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assign)

        // The toolbar's left icon is wired to onBackPressed, so it behaves like the system back
        // key.
        findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar).setOnClickLeftIconListener {
            onBackPressed()
        }

        (supportFragmentManager.findFragmentById(com.lanvebex.application.R.id.nav_host_fragment)!!)
            .findNavController().addOnDestinationChangedListener { _, destination, _ ->

                when (destination.id) {
                    // The history title uses the role as it is when the destination changes. Role
                    // 1 shows the assign label, and every other role, including a null value,
                    // shows the assignment-info label.
                    R.id.assignHistoryFragment -> {
                        findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar)
                            .setTitle(
                                when (userRepository.selectedRole.value) {
                                    1 -> getString(R.string.btn_assign)
                                    else -> getString(R.string.title_assignment_info)
                                }
                            )
                    }

                    R.id.assignServiceFragment -> {
                        findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar)
                            .setTitle(getString(R.string.title_assign_service))
                    }
                    // The confirm screen and the pay screen share one title.
                    R.id.confirmAssignInfoFragment -> {
                        findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar)
                            .setTitle(getString(R.string.title_confirm_payment))
                    }
                    R.id.payAssignFragment -> {
                        findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar)
                            .setTitle(getString(R.string.title_confirm_payment))
                    }
                    R.id.paymentMethodFragment -> {
                        findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar)
                            .setTitle(getString(R.string.payment_method))
                    }

                    R.id.todayReceivedPatientFragment -> {
                        findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar)
                            .setTitle(
                                getString(R.string.title_today_received_patient)
                            )

                        // clearData runs on every arrival at this screen, including a return
                        // through back navigation. Whatever it resets is therefore dropped each
                        // time the list is shown.
                        mViewModel.clearData()

                    }
                }
            }

        // The start destination depends on the selected role. A restored activity keeps its back
        // stack, so it only fills the view model again and navigates nowhere.
        when (userRepository.selectedRole.value)
        {
            // The listener added above also receives the navigate calls below, so the first screen
            // gets its title too. The nav_host_fragment lookup uses !!, so the layout must contain
            // that fragment or onCreate throws.
            1 -> {
                @Suppress("DEPRECATION")
                val patientInfo =
                    intent?.getParcelableExtra<HNPatientInformation>("patient_info")

                // The patient is written into selectedPatient before navigating, so it is already
                // set when the service screen opens. The cast requires the view model to expose a
                // MutableLiveData at runtime.
                if (patientInfo == null) {
                    if (savedInstanceState == null) (supportFragmentManager.findFragmentById(com.lanvebex.application.R.id.nav_host_fragment)!!)
                        .findNavController()
                        .navigate(R.id.action_global_todayReceivedPatientFragment)
                } else {
                    (mViewModel.selectedPatient as MutableLiveData<HNPatientInformation>).value = patientInfo
                    if (savedInstanceState == null) (supportFragmentManager.findFragmentById(com.lanvebex.application.R.id.nav_host_fragment)!!)
                        .findNavController()
                        .navigate(R.id.action_global_assignServiceFragment)
                }
            }
            2 -> {

                @Suppress("DEPRECATION")
                val patientInfoAssignment =
                    intent?.getParcelableExtra<HNPatientInformation>("patient_info")

                // A missing extra and a null intent both yield 0.
                val currentTime =
                    intent?.getLongExtra("current_day_time", 0L) ?: 0L


                // The bundle is filled only when a patient came in. Without one, current_day_time
                // is dropped as well, and the history screen receives an empty bundle.
                if (savedInstanceState == null) (supportFragmentManager.findFragmentById(com.lanvebex.application.R.id.nav_host_fragment)!!)
                    .findNavController().navigate(
                        R.id.action_global_assignHistoryFragment, Bundle().apply {
                            patientInfoAssignment?.let {
                                putParcelable(
                                    "patient_info",
                                    it
                                )
                                putLong("current_day_time", currentTime)
                            }
                        }
                    )

            }
            else -> {

                    // Roles other than 1 and 2 read the same key as a PatientRecord instead of an
                    // HNPatientInformation. They then navigate exactly as role 2 does, with the
                    // same empty-bundle case.
                    @Suppress("DEPRECATION")
                    val patientInfoPrescribed =
                        intent?.getParcelableExtra<PatientRecord>("patient_info")

                    val currentTime = intent?.getLongExtra(
                        "current_day_time",
                        0L
                    ) ?: 0L

                if (savedInstanceState == null) (supportFragmentManager.findFragmentById(com.lanvebex.application.R.id.nav_host_fragment)!!)
                    .findNavController().navigate(
                        R.id.action_global_assignHistoryFragment,
                        Bundle().apply {
                            patientInfoPrescribed?.let {
                                putParcelable(
                                    "patient_info",
                                    it
                                )
                                putLong("current_day_time", currentTime)
                            }
                        }
                    )

            }
        }



    }


}
