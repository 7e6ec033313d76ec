/*
 * Hosts the payment-history navigation graph in a NavHostFragment. The toolbar back icon first
 * pops the navigation stack and closes the activity only when nothing is left to pop. A
 * destination listener retitles the toolbar for the history list and bill detail screens. When the
 * intent carries name_patient, the graph is inflated again with the patient extras added as
 * graph-level default arguments and set on the controller. Otherwise the graph the host loaded
 * from the layout stays.
 */
package com.lanvebex.main.payment_history.activity

import android.os.Bundle

import androidx.navigation.NavArgument
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController

import com.lanvebex.base.activity.BaseActivity
import com.smedic365.android.R

import kotlinx.android.synthetic.main.activity_payment_history.*

class PaymentHistoryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_history)
        tool_bar.setOnClickLeftIconListener {
            // navigateUp returns false at the start destination, which is when the activity
            // finishes.
            if (!supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
                    .findNavController().navigateUp()) {
                finish()
            }
        }
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .findNavController()
            .addOnDestinationChangedListener { _, destination, arguments ->
                when (destination.id) {
                    // Destinations not listed here leave the toolbar title unchanged.
                    R.id.paymentDetailFragment -> {
                        tool_bar.setTitle(getString(R.string.title_detail_bill))
                    }
                    R.id.paymentHistoryFragment -> {
                        tool_bar.setTitle(getString(R.string.title_payment_history))
                    }
                }
            }
        intent?.let {
            // Only name_patient is checked; any other patient key that is missing gives a null
            // default.
            if (it.hasExtra("name_patient")) {
                setupNavigation()
            }
        }
    }

    private fun setupNavigation() {
        val hostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = hostFragment.navController
        val navInflater = navController.navInflater

        // The arguments are added to the freshly inflated graph before it is set on the
        // controller, so they are part of the graph when it is set.
        val graph = navInflater.inflate(R.xml.nav_payment_history)
        intent?.let { intent ->
            intent.extras?.let { bundle ->
                graph.addArgument(
                    "id_patient",
                    NavArgument.Builder().setDefaultValue(bundle.get("id_patient")).build()
                )
                graph.addArgument(
                    "name_patient",
                    NavArgument.Builder().setDefaultValue(bundle.get("name_patient")).build()
                )
                graph.addArgument(
                    "phone_number_patient",
                    NavArgument.Builder().setDefaultValue(bundle.get("phone_number_patient")).build()
                )
                graph.addArgument(
                    "medical_code_patient",
                    NavArgument.Builder().setDefaultValue(bundle.get("medical_code_patient")).build()
                )
                graph.addArgument(
                    "gender_patient",
                    NavArgument.Builder().setDefaultValue(bundle.get("gender_patient")).build()
                )
                graph.addArgument(
                    "date_of_birth_patient",
                    NavArgument.Builder().setDefaultValue(bundle.get("date_of_birth_patient"))
                        .build()
                )
            }
        }
        // This is the same controller as navController. Assigning the graph replaces the one the
        // host inflated from the layout.
        val navController1 = hostFragment.navController
        navController1.graph = graph
    }

}
