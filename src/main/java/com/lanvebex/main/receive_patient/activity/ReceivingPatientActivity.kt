/*
 * Hosts a navigation graph of patient-receiving screens and keeps one shared toolbar in step with
 * the current destination. A destination-change listener sets the title and right icon for each
 * screen. The right-action handler then reads the current destination id again to decide whether
 * to open the history list or close the activity. Back presses first ask the receiving form
 * whether it holds unsaved changes, and confirm before finishing.
 */
package com.lanvebex.main.receive_patient.activity

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import com.lanvebex.application.databinding.ActivityReceivingPatientBinding
import com.lanvebex.base.activity.BaseActivity
import com.lanvebex.base.widget.BaseToolbar
import com.lanvebex.main.receive_patient.fragment.ReceivingPatientFragment
import com.smedic365.android.R

class ReceivingPatientActivity : BaseActivity() {

    private lateinit var mBinding: ActivityReceivingPatientBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_receiving_patient)

        // The left icon goes through onBackPressed, so the toolbar's back arrow gets the same
        // discard check as the system back key.
        mBinding.toolBar.setOnClickLeftIconListener  { onBackPressed() }

        // The non-null assertion needs the layout to contain nav_host_fragment. The listener runs
        // on every destination change, including the start destination, so the toolbar is
        // configured before any click.
        NavHostFragment.findNavController(supportFragmentManager.findFragmentById(com.lanvebex.application.R.id.nav_host_fragment)!!)
            .addOnDestinationChangedListener { _, destination, _ ->
                when(destination.id) {
                    // The history screen has no right action, so its icon is hidden.
                    R.id.listReceivedPatientFragment -> {
                        mBinding.toolBar.setRightVisibility(View.GONE)
                        findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar).setTitle(getString(R.string.title_received_history))
                    }

                    R.id.receivingPatientFragment -> {
                        mBinding.toolBar.setRightVisibility(View.VISIBLE)
                        mBinding.toolBar.setRightIcon(R.drawable.ic_receiving_patient_history)
                        findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar).setTitle(getString(R.string.title_receiving_patient))
                    }

                    // On this screen the right icon is a close icon, and the right-action handler
                    // finishes the activity instead of navigating.
                    R.id.todayReceivedPatientFragment2 -> {
                        mBinding.toolBar.setRightVisibility(View.VISIBLE)
                        mBinding.toolBar.setRightIcon(R.drawable.ic_close)
                        findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar).setTitle(getString(R.string.title_today_received_patient))
                    }
                }
            }

        mBinding.toolBar.setOnActionClickRightListener {
            val navController = NavHostFragment.findNavController(
                supportFragmentManager.findFragmentById(com.lanvebex.application.R.id.nav_host_fragment)!!
            )
            // On any other destination, a click on the right action does nothing.
            if (navController.currentDestination?.id == R.id.receivingPatientFragment) {
                navController.navigate(R.id.action_receivingPatientFragment_to_listReceivedPatientFragment)
            }
            else if (navController.currentDestination?.id == R.id.todayReceivedPatientFragment2) {
                finish()
            }
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(com.lanvebex.application.R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment
        val navController = NavHostFragment.findNavController(supportFragmentManager.findFragmentById(com.lanvebex.application.R.id.nav_host_fragment)!!)
        // The dialog appears only when all three hold: the form is current, the primary navigation
        // fragment is that form, and it reports changes. Choosing Yes finishes the whole activity
        // rather than popping one screen.
        if (navController.currentDestination?.id == R.id.receivingPatientFragment && fragment is ReceivingPatientFragment && fragment.isChanged()) {
            AlertDialog.Builder(this)
                .setTitle(R.string.title_confirm)
                .setMessage(R.string.msg_confirm_discard_change)
                .setPositiveButton(R.string.btn_yes) { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
                .setNegativeButton(R.string.btn_cancel) { dialog, _ -> dialog.dismiss() }
                .show()
        }
        else {
            // With no pending changes, default back behaviour pops the nav stack or closes the
            // activity.
            super.onBackPressed()
        }
    }
}
