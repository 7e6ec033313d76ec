/*
 * Shows the records manager screen: a toolbar above a navigation host whose back stack and title
 * the toolbar drives. The left icon steps back through the navigation graph and closes the
 * activity once nothing is left to pop. The action icon flips the shared view model's search flag,
 * and the "is_selecting" extra is copied into the same view model.
 */
package com.lanvebex.main.records_manager.activity

import android.os.Bundle

import androidx.navigation.fragment.NavHostFragment

import com.lanvebex.base.activity.BaseActivity
import com.lanvebex.base.widget.BaseToolbar
import com.lanvebex.main.records_manager.viewmodel.RecordsManagerViewModel
import com.smedic365.android.R

import org.koin.android.viewmodel.ext.android.viewModel

class RecordsManagerActivity : BaseActivity() {

    private val mViewModel by viewModel<RecordsManagerViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_records_manager)

        // navigateUp returns false at the graph's start destination, so the activity finishes
        // instead of staying on an empty back stack.
        findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar).setOnClickLeftIconListener {
            if (!NavHostFragment.findNavController(
                    supportFragmentManager.findFragmentById(com.lanvebex.application.R.id.nav_host_fragment)!!
                ).navigateUp()
            ) {
                finish()
            }
        }

        // The hasExtra check leaves the view model's current value alone when the extra is absent,
        // instead of resetting it to false.
        if (intent.hasExtra("is_selecting")) {
            mViewModel.isSelectingPatient =
                intent.getBooleanExtra("is_selecting", false)
        }

        findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar).setOnActionClickListener {
            // A null value counts as hidden, so the first tap posts true; postValue delivers the
            // change asynchronously to observers.
            if (mViewModel.isShowSearch.value == true)
                mViewModel.isShowSearch.postValue(false)
            else
                mViewModel.isShowSearch.postValue(true)
        }

        // The title is set only on entering the records_manager destination; other destinations
        // keep whatever title is current.
        NavHostFragment.findNavController(
            supportFragmentManager.findFragmentById(com.lanvebex.application.R.id.nav_host_fragment)!!
        ).addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.records_manager) {
                findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar).setTitle(getString(R.string.title_your_records))
            }
        }

    }

}
