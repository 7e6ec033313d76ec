/*
 * Screen that places ChooseBranchesFragment in the container view and closes itself when the
 * toolbar's left icon is tapped.
 */
package com.lanvebex.reserve.activity

import android.os.Bundle
import com.lanvebex.base.activity.BaseActivity
import com.lanvebex.base.widget.BaseToolbar
import com.lanvebex.reserve.fragment.ChooseBranchesFragment
import com.smedic365.android.R

class BranchHospitalActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_branches)
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.container, ChooseBranchesFragment.newInstance()
            )
            .commit()
        findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar).setOnClickLeftIconListener {
            finish()
        }
    }
}
