/*
 * Hosts the navigation graph for a patient's disease history and chooses the first screen from the
 * launching intent. A parcelled patient goes to the detail destination and is also put into the
 * view model. A "data" bundle carrying an id and a date range goes to the list destination
 * instead. With neither extra, the graph's own start destination stays. A destination listener
 * then keeps the toolbar title in step with whichever screen is current.
 */
package com.lanvebex.main.disease_history.activity

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.lanvebex.apiservice.model.main.response.DiseaseService
import com.lanvebex.apiservice.model.main.response.HNPatientInformation
import com.lanvebex.base.activity.BaseActivity
import com.lanvebex.base.widget.BaseToolbar
import com.lanvebex.main.disease_history.viewmodel.DiseaseHistoryViewModel
import com.smedic365.android.R
import org.koin.android.viewmodel.ext.android.viewModel

class DiseaseHistoryActivity : BaseActivity() {

    private val mViewModel: DiseaseHistoryViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_disease_history)

        findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar).setOnClickLeftIconListener {
            onBackPressed()
        }

        if (intent != null && intent.hasExtra("patient_info")) {
            val patient = intent.getParcelableExtra<HNPatientInformation>("patient_info")
            // Sets the patient on the activity's view model as well as passing it in the
            // navigation arguments, so both routes see the same selection.
            mViewModel.selectedPatient.value = patient
            val navController = NavHostFragment.findNavController(
                supportFragmentManager.findFragmentById(com.lanvebex.application.R.id.nav_host_fragment)!!
            )
            val bundle = Bundle().apply {
                putParcelable("patient_info", patient)
            }
            // On recreation savedInstanceState is non-null and the NavController restores its own
            // back stack, so navigating again would push a second copy of the detail screen.
            if (savedInstanceState == null) {
                navController.navigate(R.id.action_global_diseaseHistoryDetailFragment, bundle)
            }
        } else {
            // Open the disease history list when a data bundle is passed
            val bundle = intent?.getBundleExtra("data")
            if (bundle != null) {
                val navController = NavHostFragment.findNavController(
                    supportFragmentManager.findFragmentById(com.lanvebex.application.R.id.nav_host_fragment)!!
                )
                val argument = Bundle().apply {
                    // Bundle getters fall back when a key is missing: getString gives null and
                    // getLong gives 0L. A bundle with only "id" therefore reaches the list screen
                    // with date_from = 0 and date_to = 0.
                    putString("id", bundle.getString("id"))
                    putLong("date_from", bundle.getLong("date_from"))
                    putLong("date_to", bundle.getLong("date_to"))
                }
                if (savedInstanceState == null) {
                    navController.navigate(R.id.action_to_diseaseHistoryFragment, argument)
                }
            }
        }

        // This runs on every creation, whichever branch ran above. A NavController calls a newly
        // added listener at once for its current destination, so the title is set immediately as
        // well as on later moves.
        NavHostFragment.findNavController(
            supportFragmentManager.findFragmentById(com.lanvebex.application.R.id.nav_host_fragment)!!
        )
            .addOnDestinationChangedListener { _, dest, bundle ->
                when (dest.id) {
                    R.id.diseaseDetailFragment -> {
                        // The title comes from the first service's category name. A missing or
                        // empty "service" list, or a null name, leaves the title as an empty
                        // string.
                        val services = bundle?.getParcelableArrayList<DiseaseService>("service") ?: arrayListOf()
                        findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar)
                            .setTitle(services.firstOrNull()?.serviceCategoryName ?: "")
                    }
                    R.id.testResultFragment -> {
                        val listTestResult = bundle?.getParcelableArrayList<DiseaseService>("list_test_result") ?: arrayListOf()
                        findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar)
                            .setTitle(listTestResult.firstOrNull()?.serviceCategoryName ?: "")
                    }
                    R.id.prescriptionMedicineFragment -> {
                        findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar)
                            .setTitle(getString(R.string.title_prescription))
                    }
                    else -> {
                        // Any other destination, including the list and the history detail screen,
                        // shows the generic disease history title.
                        findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar)
                            .setTitle(getString(R.string.btn_disease_history))
                    }
                }
            }
    }

}
