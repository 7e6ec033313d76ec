/*
 * Hosts a navigation graph under a shared toolbar. The toolbar's left icon steps back through the
 * graph and closes the screen once nothing is left to pop. A destination listener sets the toolbar
 * title for the promotion list and redeem-detail destinations.
 */
package com.lanvebex.main.promotion

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.NavHostFragment

import com.lanvebex.base.activity.BaseActivity
import com.lanvebex.base.widget.BaseToolbar
import com.smedic365.android.R

class PromotionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promotion)
        findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar).setOnClickLeftIconListener(View.OnClickListener {
            // navigateUp returns false when the controller is already at its start destination, so
            // the activity finishes instead.
            if (!NavHostFragment.findNavController(supportFragmentManager.findFragmentById(com.lanvebex.application.R.id.nav_host_fragment)!!).navigateUp()) {
                finish()
            }
        })

        NavHostFragment.findNavController(supportFragmentManager.findFragmentById(com.lanvebex.application.R.id.nav_host_fragment)!!).addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.promotionFragment -> {
                    findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar).setTitle(getString(R.string.btn_promotion))
                }
                R.id.detailEnDowFragment -> {
                    findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar).setTitle(getString(R.string.title_detail_redeem))
                }
            }
        }

    }
}
