/*
 * Hosts the examination-choosing step of the service search. It reads a company id and code from
 * the launching intent, falling back to 0 and an empty string when they are absent. It places a
 * ChooseExaminationFragment built from those values into the container, and it closes when the
 * toolbar's left icon is tapped.
 */
package com.lanvebex.main.find_service.activity

import android.os.Bundle
import com.lanvebex.base.activity.BaseActivity
import com.lanvebex.base.widget.BaseToolbar
import com.lanvebex.main.find_service.fragment.ChooseExaminationFragment
import com.smedic365.android.R

class FindServiceActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_service)
        val companyId = intent?.getIntExtra("selected_company_id", 0) ?: 0
        val companyCode = intent?.getStringExtra("selected_company_code") ?: ""
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, ChooseExaminationFragment.newInstance(
                companyId, companyCode
            ))
            .commit()

        // The toolbar id comes from com.lanvebex.application.R, not from the R class that supplies
        // the layout and container ids.
        val toolbar = findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar)
        toolbar.setOnClickLeftIconListener {
            finish()
        }
    }
}
