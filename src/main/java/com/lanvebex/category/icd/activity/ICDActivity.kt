/*
 * Hosts a navigation graph and keeps one shared toolbar in step with the screen being shown. The
 * left toolbar icon steps back through the navigation stack and closes the activity when there is
 * nothing left to step back to. A destination listener switches the toolbar between title mode and
 * search mode, and the action button opens search from either title-mode screen. Each listener
 * looks up the nav host fragment by id when it runs, so that fragment must be in the inflated
 * layout or the non-null assertion throws.
 */
package com.lanvebex.category.icd.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.lanvebex.base.activity.BaseActivity
import com.lanvebex.base.widget.BaseToolbar
import com.smedic365.android.R
import com.lanvebex.application.R as AppR

class ICDActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_icd)

        val toolbar = findViewById<BaseToolbar>(AppR.id.tool_bar)
        toolbar.setOnClickLeftIconListener(View.OnClickListener {
            // navigateUp returns false when the current destination is the graph's start, so
            // pressing the icon on the first screen finishes the activity instead of doing
            // nothing.
            if(!NavHostFragment.findNavController(supportFragmentManager.findFragmentById(AppR.id.nav_host_fragment)!!).navigateUp())
                this@ICDActivity.finish()
        })

        // Navigation also calls a newly added listener for the destination already shown, so the
        // toolbar is set up for the start screen and not only after later moves.
        NavHostFragment.findNavController(supportFragmentManager.findFragmentById(AppR.id.nav_host_fragment)!!).addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener{
            override fun onDestinationChanged(
                controller: NavController,
                destination: NavDestination,
                arguments: Bundle?
            ) {
                // Destination ids not listed here leave the toolbar exactly as the previous
                // destination set it.
                when(destination.id){
                    R.id.icdFragment  -> {
                        findViewById<BaseToolbar>(AppR.id.tool_bar).findViewById<AppCompatTextView>(AppR.id.tv_title).visibility = View.VISIBLE
                        findViewById<BaseToolbar>(AppR.id.tool_bar).setTitle(getString(R.string.category_idc))
                        findViewById<BaseToolbar>(AppR.id.tool_bar).findViewById<RelativeLayout>(AppR.id.bgr_search).visibility = View.GONE
                        // Clearing the hidden search field on the way back to title mode means
                        // search opens empty next time.
                        findViewById<BaseToolbar>(AppR.id.tool_bar).findViewById<RelativeLayout>(AppR.id.bgr_search).findViewById<AppCompatEditText>(AppR.id.edt_search_toolbar).setText("")

                        findViewById<BaseToolbar>(AppR.id.tool_bar).findViewById<AppCompatImageView>(AppR.id.btn_action_1).visibility = View.VISIBLE

                    }
                    R.id.icdinfo -> {
                        findViewById<BaseToolbar>(AppR.id.tool_bar).findViewById<AppCompatTextView>(AppR.id.tv_title).visibility = View.VISIBLE
                        findViewById<BaseToolbar>(AppR.id.tool_bar).setTitle(getString(R.string.icd_info))
                        findViewById<BaseToolbar>(AppR.id.tool_bar).findViewById<RelativeLayout>(AppR.id.bgr_search).visibility = View.GONE
                        findViewById<BaseToolbar>(AppR.id.tool_bar).findViewById<RelativeLayout>(AppR.id.bgr_search).findViewById<AppCompatEditText>(AppR.id.edt_search_toolbar).setText("")
                        findViewById<BaseToolbar>(AppR.id.tool_bar).findViewById<AppCompatImageView>(AppR.id.btn_action_1).visibility = View.VISIBLE

                    }
                    // Search mode hides the title and the action button, so the button cannot
                    // trigger another navigation to search while search is open; the typed text is
                    // kept.
                    R.id.searchicd -> {
                        findViewById<BaseToolbar>(AppR.id.tool_bar).findViewById<AppCompatTextView>(AppR.id.tv_title).visibility = View.GONE
                        findViewById<BaseToolbar>(AppR.id.tool_bar).findViewById<RelativeLayout>(AppR.id.bgr_search).visibility = View.VISIBLE
                        findViewById<BaseToolbar>(AppR.id.tool_bar).findViewById<AppCompatImageView>(AppR.id.btn_action_1).visibility = View.GONE

                    }
                }
            }

        })

        toolbar.findViewById<AppCompatImageView>(AppR.id.btn_action_1).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                // Only the list and info screens navigate; any other destination, or null when
                // nothing is shown yet, makes the click do nothing.
                when(NavHostFragment.findNavController(supportFragmentManager.findFragmentById(AppR.id.nav_host_fragment)!!).currentDestination?.id){
                    R.id.icdFragment -> {
                        // The bundle is empty, so the search destination receives no arguments
                        // from either route.
                        var bundle = Bundle()
                        NavHostFragment.findNavController(supportFragmentManager.findFragmentById(AppR.id.nav_host_fragment)!!).navigate(R.id.action_icdFragment_to_searchicd,bundle)
                    }
                    R.id.icdinfo -> {
                        var bundle = Bundle()
                        NavHostFragment.findNavController(supportFragmentManager.findFragmentById(AppR.id.nav_host_fragment)!!).navigate(R.id.action_icdinfo_to_searchicd,bundle)
                    }
                }
            }
        })
    }
}
