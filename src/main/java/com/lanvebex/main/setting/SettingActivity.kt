/*
 * Hosts the settings navigation graph and keeps one shared toolbar in step with it. The toolbar's
 * left icon steps back through the graph and closes the activity once there is nothing left to
 * pop. A destination listener swaps the toolbar title for the settings and change-password
 * screens.
 */
package com.lanvebex.main.setting

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.lanvebex.base.activity.BaseActivity
import com.lanvebex.base.utils.Utils
import com.lanvebex.base.widget.BaseToolbar
import com.smedic365.android.R

class SettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        findViewById<BaseToolbar>(R.id.toolbar).setOnClickLeftIconListener(View.OnClickListener {
            val navController =
                NavHostFragment.findNavController(supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!)
            // navigateUp returns false at the graph's start destination, so that case closes the
            // screen; otherwise the keyboard is hidden after the back step.
            if (!navController.navigateUp()) {
                finish()
            } else {
                Utils.hideSoftKeyboard(this, findViewById<BaseToolbar>(R.id.toolbar))
            }
        })
        val navController =
            NavHostFragment.findNavController(supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!)
        // Destinations other than these two ids leave the title as it was.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.setting_fragment -> findViewById<BaseToolbar>(R.id.toolbar).setTitle(getString(R.string.category_setting))
                R.id.changepass_fragment -> findViewById<BaseToolbar>(R.id.toolbar).setTitle(getString(R.string.txt_change_pass))
            }
        }
    }
}
