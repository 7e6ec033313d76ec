/*
 * Launch screen that sends the user to the main screen or to login, and saves any notification
 * payload for later use. When online, it waits for SplashViewModel's config fetch to report LOADED
 * before routing. When offline, it routes at once. The route depends only on whether
 * userRepository already holds user info. Notification extras are copied into the "HNUtils"
 * preferences on every path.
 */
package com.lanvebex.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.di.SharedPreferencesCore
import com.lanvebex.apiservice.utils.NetworkUtils
import com.lanvebex.base.utils.Utils
import com.lanvebex.login.activity.LoginActivity
import com.lanvebex.main.activity.MainActivity
import com.smedic365.android.R
import org.koin.android.ext.android.inject

class SplashActivity : AppCompatActivity() {

    private lateinit var mViewModel: SplashViewModel

    private val userRepository: UserRepository by inject()
    private val preference: SharedPreferencesCore by inject()
    private val apiRepository: ApiRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // Built directly rather than through a ViewModel provider, so each onCreate gets a fresh
        // instance over the injected repositories.
        mViewModel = SplashViewModel(
            preference,
            userRepository, apiRepository
        )

        // The API layer is given the stored company only when both a company and a role are
        // selected; the role is only checked for presence.
        userRepository.getSelectedUserInfoCompany()?.also { company ->
            userRepository.getSelectedRoleModel()?.also {
                apiRepository.updateSelectedCompanyAndRole(company.companyId)
            }
        }

        // LOADED is posted for any result that is not Loading, so a failed config fetch still
        // leads to routing instead of leaving the splash stuck.
        mViewModel.loadingState.observe(this, Observer {
            if (it == LoadingNetworkState.LOADED) {
                checkUserInfoData()
            }
        })

        // When offline, routing is requested before the notification extras below are written.
        if (NetworkUtils.isNetworkConnected(this)) {
            mViewModel.loadData()
        } else {
            checkUserInfoData()
        }


        // Payloads come in two shapes: a nested "data" bundle holding typed longs, or flat extras
        // holding dates as strings. Both are written to the same preference keys, so flat
        // "start-date" = "120" becomes date_from = 120. Any exception stops the remaining writes
        // and is ignored.
        try {
            //noti
            val intent: Intent = this.intent
            val bundleData: Bundle? = intent.extras

            if (intent.getBundleExtra("data") != null) {
                val bundle = intent.getBundleExtra("data")
                getSharedPreferences("HNUtils", Context.MODE_PRIVATE).edit()
                    .putString("formNoti", bundle?.getString("form")).apply()
                getSharedPreferences("HNUtils", Context.MODE_PRIVATE).edit()
                    .putString("id", bundle?.getString("id")).apply()
                getSharedPreferences("HNUtils", Context.MODE_PRIVATE).edit()
                    .putString("role_id", bundle?.getString("role_id")).apply()
                getSharedPreferences("HNUtils", Context.MODE_PRIVATE).edit()
                    .putString("company_id", bundle?.getString("company_id")).apply()
                getSharedPreferences("HNUtils", Context.MODE_PRIVATE).edit()
                    .putLong("date_from", bundle?.getLong("date_from")!!).apply()
                getSharedPreferences("HNUtils", Context.MODE_PRIVATE).edit()
                    .putLong("date_to", bundle?.getLong("date_to")!!).apply()
                getSharedPreferences("HNUtils", Context.MODE_PRIVATE).edit()
                    .putLong("booking_time", bundle?.getLong("current_day_time")!!).apply()
            } else if (bundleData != null) {
                // Flat extras are stored only when "form" is non-empty, and the id is read from
                // "_id" here, not "id".
                if (bundleData.getString("form")?.isNotEmpty() == true) {
                    getSharedPreferences("HNUtils", Context.MODE_PRIVATE).edit()
                        .putString("formNoti", bundleData.getString("form")).apply()
                    getSharedPreferences("HNUtils", Context.MODE_PRIVATE).edit()
                        .putString("id", bundleData.getString("_id")).apply()
                    getSharedPreferences("HNUtils", Context.MODE_PRIVATE).edit()
                        .putString("role_id", bundleData.getString("role_id")).apply()
                    getSharedPreferences("HNUtils", Context.MODE_PRIVATE).edit()
                        .putString("company_id", bundleData.getString("company_id")).apply()
                    getSharedPreferences("HNUtils", Context.MODE_PRIVATE).edit()
                        .putLong("date_from", bundleData.getString("start-date")?.toLongOrNull() ?: 0).apply()
                    getSharedPreferences("HNUtils", Context.MODE_PRIVATE).edit()
                        .putLong("date_to", bundleData.getString("end-date")?.toLongOrNull() ?: 0).apply()
                    getSharedPreferences("HNUtils", Context.MODE_PRIVATE).edit()
                        .putLong("booking_time", bundleData.getString("booking_time")?.toLongOrNull() ?: 0).apply()
                }
            }
        } catch (e: Exception) {

        }

    }

    /**
     * Routes by cached login state. With user info it opens MainActivity and passes whether the
     * profile needs updating; otherwise it opens LoginActivity. Either way the splash finishes, so
     * Back does not return to it.
     */
    private fun checkUserInfoData() {
        val userInfo = userRepository.userInfo.value
        if (userInfo != null) {
            val intent = Intent(this, MainActivity::class.java).apply {
                putExtra(
                    "need_update_user_info",
                    Utils.isNeedUpdateUserInfo(userInfo)
                )
            }
            startActivity(intent)
            finish()
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }
}
