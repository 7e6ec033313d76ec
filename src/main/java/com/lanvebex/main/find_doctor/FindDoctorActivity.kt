/*
 * Hosts the doctor search screen. It copies optional booking context from the launching intent
 * onto its FindDoctorViewModel, then places a FindDoctorFragment built with an optional company id
 * into the container. The toolbar's left icon closes the activity.
 */
package com.lanvebex.main.find_doctor

import android.os.Bundle
import com.lanvebex.base.activity.BaseActivity
import com.lanvebex.base.widget.BaseToolbar
import com.lanvebex.main.fragment.FindDoctorFragment
import com.lanvebex.main.viewmodel.FindDoctorViewModel
import com.smedic365.android.R
import org.koin.android.viewmodel.ext.android.viewModel

class FindDoctorActivity : BaseActivity() {

    private lateinit var findDoctorFragment: FindDoctorFragment

    private val mViewModel: FindDoctorViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_doctor)

        findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar).setOnClickLeftIconListener { finish() }

        // Each extra is copied only when present, so a missing key leaves the view model's own
        // value in place instead of overwriting it with the fallback.
        if (intent.hasExtra("is_selecting")) {
            mViewModel.isFromMakingAppointment = intent.getBooleanExtra("is_selecting", false)
        }

        if (intent.hasExtra("branch_id")) {
            mViewModel.branchId = intent.getLongExtra("branch_id", 0)
        }

        if (intent.hasExtra("current_day_time")) {
            mViewModel.dayTime = intent.getLongExtra("current_day_time", 0)
        }

        if (intent.hasExtra("service_category_id")) {
            mViewModel.serviceCategoryId = intent.getIntExtra("service_category_id", 0)
        }

        if (intent.hasExtra("service_id")) {
            mViewModel.serviceId = intent.getIntExtra("service_id", 0)
        }

        // A missing extra gives null. The -1 fallback is used only when the key exists but
        // getIntExtra cannot read it as an Int.
        val companyId = if (intent.hasExtra("company_id")) {
            intent.getIntExtra("company_id", -1)
        } else {
            null
        }

        findDoctorFragment = FindDoctorFragment.newInstance(companyId)

        // The fragment is tagged with its class's simple name. It is replaced on every onCreate,
        // including recreation after a configuration change.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, findDoctorFragment, FindDoctorFragment::class.java.simpleName)
            .commitAllowingStateLoss()
    }
}
