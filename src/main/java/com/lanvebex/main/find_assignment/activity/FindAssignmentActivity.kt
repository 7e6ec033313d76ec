/*
 * Hosts a navigation graph under a shared toolbar. The toolbar's left icon steps back through the
 * navigation stack and closes the activity when nothing is left to pop. A destination listener
 * retitles the toolbar for the search and info screens. Both look up the nav host fragment, so
 * setContentView must run before them.
 */
package com.lanvebex.main.find_assignment.activity

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.lanvebex.base.activity.BaseActivity
import com.lanvebex.base.widget.BaseToolbar
import com.smedic365.android.R

class FindAssignmentActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_assignment)

        //cLICK TOOL BAR FRAGMENT
        findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar).setOnClickLeftIconListener {
            val navController = NavHostFragment.findNavController(
                supportFragmentManager.findFragmentById(com.lanvebex.application.R.id.nav_host_fragment)!!
            )
            // navigateUp returns false at the start destination, so the back icon then finishes
            // the activity.
            if (!navController.navigateUp())
                finish()
        }

        //TOOLBAR TITLE
        val navController = NavHostFragment.findNavController(
            supportFragmentManager.findFragmentById(com.lanvebex.application.R.id.nav_host_fragment)!!
        )
        // Any other destination keeps whatever title was last set.
        navController.addOnDestinationChangedListener { _, destination, _ ->

            when(destination.id){
                R.id.findAssignmentFragment ->{
                    findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar).setTitle(getString(R.string.category_search_specified))
                }

                R.id.assignmentInfoFragment ->{
                    findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar).setTitle(getString(R.string.title_assignment_info))
                }
            }

        }

    }
}
