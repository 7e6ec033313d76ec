/*
 * Screen that hosts a navigation graph for booking an appointment. Patient and doctor objects
 * passed in the intent are copied into MakingAppointmentViewModel. The toolbar's left icon steps
 * back through the graph, and the title follows the current destination.
 */
package com.lanvebex.reserve.activity

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.lanvebex.base.activity.BaseActivity
import com.lanvebex.base.widget.BaseToolbar
import com.lanvebex.reserve.viewmodel.MakingAppointmentViewModel
import com.smedic365.android.R
import org.koin.android.viewmodel.ext.android.viewModel

class MakingAppointmentActivity : BaseActivity() {
    override val delayHideKeyboard = 0L
    private val mViewModel: MakingAppointmentViewModel by viewModel()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_making_appointment)
        // The back icon first tries to go up within the graph and closes the activity only when
        // navigateUp reports that there is nowhere to go.
        findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar).setOnClickLeftIconListener {
            val navController =
                NavHostFragment.findNavController(supportFragmentManager.findFragmentById(com.lanvebex.application.R.id.nav_host_fragment)!!)
            if (!navController.navigateUp())
                finish()
        }
        // Each extra is copied only when present, so a missing key leaves the matching LiveData
        // value untouched.
        if ((intent != null) && intent.hasExtra("patient_info"))
            mViewModel.initPatientInfo.value =
                intent.getParcelableExtra("patient_info")
        if ((intent != null) && intent.hasExtra("doctor"))
            mViewModel.selectedDoctor.value =
                intent?.getParcelableExtra("doctor")
        // Only the making-appointment destination has a title; every other destination shows an
        // empty one.
        NavHostFragment.findNavController(supportFragmentManager.findFragmentById(com.lanvebex.application.R.id.nav_host_fragment)!!).addOnDestinationChangedListener { controller, destination, arguments ->
            findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar).setTitle(
                when (destination.id) {
                    R.id.makingAppointmentFragment -> getString(R.string.title_making_appointment)
                    else -> ""
                }

            )
        }
    }
}
