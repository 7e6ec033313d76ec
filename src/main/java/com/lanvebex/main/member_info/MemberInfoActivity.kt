/*
 * Hosts a navigation graph in the nav_host_fragment container and keeps a shared toolbar in step
 * with it. The toolbar's left icon steps back through the graph and closes the activity only when
 * nothing is left to pop. A destination listener sets the toolbar title for each screen. Both
 * lookups need setContentView to run first, since findFragmentById and findViewById read the
 * inflated layout, and the !! throws if the host fragment is absent.
 */
package com.lanvebex.main.member_info

import android.os.Bundle

import androidx.navigation.fragment.NavHostFragment

import com.lanvebex.base.activity.BaseActivity
import com.lanvebex.base.widget.BaseToolbar
import com.smedic365.android.R

class MemberInfoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_info)

        val toolbar = findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar)
        // The NavController is looked up at click time. navigateUp returns false at the graph's
        // start destination, so only then does the activity finish.
        toolbar.setOnClickLeftIconListener {
            // check nav controller navigate up ?
            if (!NavHostFragment.findNavController(supportFragmentManager.findFragmentById(com.lanvebex.application.R.id.nav_host_fragment)!!).navigateUp()) {
                finish()
            }
        }

        NavHostFragment.findNavController(supportFragmentManager.findFragmentById(com.lanvebex.application.R.id.nav_host_fragment)!!)
            .addOnDestinationChangedListener { _, destination, _ ->
                when (destination.id) {
                    R.id.memberInfoFragment -> {
                        findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar).setTitle(getString(R.string.btn_member_information))
                    }

                    R.id.redeemHistory -> {
                        findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar).setTitle(getString(R.string.title_redeem_point_history))
                    }

                    R.id.listEnDowFragment -> {
                        findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar).setTitle(getString(R.string.title_redeem_list))
                    }

                    R.id.detailEnDowFragment -> {
                        findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar).setTitle(getString(R.string.title_detail_redeem))
                    }
                }
            }

    }
}
