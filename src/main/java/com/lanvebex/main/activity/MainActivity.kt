/*
 * Hosts the main screen: a bottom bar of five tabs over a non-swipable three-page pager whose
 * middle page depends on the user's role. Through focusOnTab, tab indices 0, 2 and 3 map to pager
 * pages 0, 1 and 2; the reserve tab opens another activity and the call tab a dialog. selectedTab
 * in the view model holds the highlighted tab: focusOnTab clears the old highlight and the
 * selectedTab observer paints the new one. Role and company changes from UserRepository swap the
 * middle fragment, relabel tabs and refetch ICD services. Session expiry clears login state and
 * opens LoginActivity.
 */
package com.lanvebex.main.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.PagerAdapter

import com.github.javiersantos.appupdater.AppUpdater
import com.github.javiersantos.appupdater.enums.UpdateFrom
import com.google.firebase.auth.FirebaseAuth
import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.base.activity.BaseActivity
import com.lanvebex.base.utils.Utils
import com.lanvebex.base.widget.NonSwipableViewPager
import com.lanvebex.category.account_information.activity.UpdateProfileActivity
import com.lanvebex.login.activity.LoginActivity
import com.lanvebex.main.dialog.CallEmergencyDialog
import com.lanvebex.main.fragment.CategoryFragment
import com.lanvebex.main.fragment.FindDoctorFragment
import com.lanvebex.main.fragment.HomeFragment
import com.lanvebex.main.fragment.RevenueReportFragment
import com.lanvebex.main.receive_patient.activity.ReceivingPatientActivity
import com.lanvebex.main.viewmodel.MainViewModel
import com.lanvebex.reserve.activity.MakingAppointmentActivity
import com.smedic365.android.R

import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

import timber.log.Timber

/**
 * Request codes for the reserve-tab activities. onClick and onActivityResult use the same values
 * as the literals 1 and 2.
 */
const val RC_MAKING_APPOINTMENT = 1
const val RC_RECEIVING_PATIENT = 2

class MainActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        findViewById<LinearLayoutCompat>(R.id.tab_home).setOnClickListener(this)
        findViewById<LinearLayoutCompat>(R.id.tab_reserve).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.tab_call).setOnClickListener(this)
        findViewById<LinearLayoutCompat>(R.id.tab_find_doctor).setOnClickListener(this)
        findViewById<LinearLayoutCompat>(R.id.tab_category).setOnClickListener(this)

        // Checks Google Play for a newer version and, when one exists, shows a cancelable dialog
        // with the given title, message and button texts.
        AppUpdater(this)
            .setUpdateFrom(UpdateFrom.GOOGLE_PLAY)
            .setTitleOnUpdateAvailable("Ứng dụng đã có phiên bản mới.")
            .setContentOnUpdateAvailable("Vui lòng cập nhật để được sửa lỗi & trải nghiệm những tính năng mới nhất!")
            .setButtonUpdate("Cập nhật ngay")
            .setButtonDismiss("Không")
            .setButtonDoNotShowAgain("")
            .setCancelable(true)
            .start()

        // The list must be filled before the adapter is created, because getItem and getCount read
        // it directly.
        initListFragment()
        findViewById<NonSwipableViewPager>(R.id.view_pager).adapter =
            object : FragmentStatePagerAdapter(supportFragmentManager) {
                override fun getItem(position: Int): Fragment {
                    return listFragment[position]
                }

                override fun getCount(): Int {
                    return listFragment.size
                }

                // Returning POSITION_NONE makes the pager drop and rebuild every page on
                // notifyDataSetChanged. That is what lets the role observer's replacement at index
                // 1 appear; otherwise the old fragment would stay on screen.
                override fun getItemPosition(`object`: Any): Int {
                    return PagerAdapter.POSITION_NONE
                }
            }
        // A limit of 3 is at least the page count, so every page stays created once loaded.
        findViewById<NonSwipableViewPager>(R.id.view_pager).offscreenPageLimit = 3

        // This observer only sets the new highlight. Clearing the previous one happens in
        // focusOnTab before it posts, since the observer is not given the old value.
        mViewModel.selectedTab.observe(this, Observer<Int> {
            when (it) {
                0 -> {
                    findViewById<AppCompatTextView>(R.id.tv_tab_home).isSelected = true
                    findViewById<AppCompatImageView>(R.id.img_tab_home).setColorFilter(ContextCompat.getColor(this, R.color.blue_1))
                }
                1 -> {
                    findViewById<AppCompatTextView>(R.id.tv_tab_reserve).isSelected = true
                    findViewById<AppCompatImageView>(R.id.img_tab_reserve).setColorFilter(ContextCompat.getColor(this, R.color.blue_1))
                }
                2 -> {
                    findViewById<AppCompatTextView>(R.id.tv_tab_find_doctor).isSelected = true
                    findViewById<AppCompatImageView>(R.id.img_tab_report).setColorFilter(ContextCompat.getColor(this, R.color.blue_1))
                }
                3 -> {
                    findViewById<AppCompatTextView>(R.id.tv_tab_category).isSelected = true
                    findViewById<AppCompatImageView>(R.id.img_tab_category).setColorFilter(ContextCompat.getColor(this, R.color.blue_1))
                }
            }

            // Tab 2 is pager page 1. It is reloaded on every selection of the tab, but only when
            // that page holds a FindDoctorFragment, which is the role 3 layout.
            if (it == 2) {
                val currentFragment: Fragment? = listFragment.getOrNull(1)
                if (currentFragment is FindDoctorFragment) {
                    currentFragment.loadData()
                }
            }
        })
        // postValue delivers later on the main thread, so the initial highlight appears after
        // onCreate returns.
        mViewModel.selectedTab.postValue(0)

        // Roles 1 and 2 get the receiving-patient tab and a revenue report page; role 3 gets the
        // reserve tab and a find-doctor page. Other values leave the tabs unchanged but still
        // refresh the pager. LiveData delivers the current value as soon as observing starts, so
        // this also runs once at startup and replaces page 1 with a fresh instance. The size check
        // skips the swap when initListFragment added nothing.
        userRepository.selectedRole.observe(this, Observer<Int?> { role ->
            when (role) {
                1, 2 -> {
                    findViewById<AppCompatImageView>(R.id.img_tab_reserve).setImageResource(R.drawable.ic_receving_patient)
                    findViewById<AppCompatTextView>(R.id.tv_tab_reserve).text = getString(R.string.txt_tab_receving_patient)
                    findViewById<AppCompatImageView>(R.id.img_tab_report).setImageResource(R.drawable.ic_tab_report)
                    findViewById<AppCompatTextView>(R.id.tv_tab_find_doctor).text = getString(R.string.txt_tab_report)

                    if (listFragment.size > 1) listFragment[1] = RevenueReportFragment.newInstance()
                }
                3 -> {
                    findViewById<AppCompatImageView>(R.id.img_tab_reserve).setImageResource(R.drawable.ic_tab_reserve)
                    findViewById<AppCompatTextView>(R.id.tv_tab_reserve).text = getString(R.string.txt_tab_reverse)
                    findViewById<AppCompatImageView>(R.id.img_tab_report).setImageResource(R.drawable.ic_tab_doctor)
                    findViewById<AppCompatTextView>(R.id.tv_tab_find_doctor).text = getString(R.string.txt_tab_find_doctor)

                    if (listFragment.size > 1) listFragment[1] = FindDoctorFragment.newInstance()
                }
            }

            findViewById<NonSwipableViewPager>(R.id.view_pager).adapter?.notifyDataSetChanged()
        })

        val needUpdateUserInfo = intent?.getBooleanExtra("need_update_user_info", false) ?: false
        // A company id extra, when present, selects the company before the observer below is
        // registered. That observer then receives the value on its first delivery.
        val companyId = intent?.getIntExtra("company_id", -1)
        if (companyId != -1) {
            userRepository.selectedCompanyId.value = companyId
        }
        if (needUpdateUserInfo) {
            startActivity(Intent(this, UpdateProfileActivity::class.java))
        }

        // ICD services are refetched in three cases: the old config has no service entry for the
        // selected company's code, that entry's version differs from the current config's, or the
        // app versions differ. For example, old service version 4 against current version 5 for
        // the same code triggers getIcdServices. Equal service versions with equal app versions do
        // not.
        userRepository.selectedCompanyId.observe(this, Observer<Int?> {
            val companyCode = userRepository.getSelectedCompany()?.companyCode ?: ""

            val oldAppConfigService = userRepository.oldAppConfig?.service
            val oldCompanyService = if (userRepository.oldAppConfig != null && oldAppConfigService != null) {
                oldAppConfigService[companyCode]
            } else null

            val currentAppConfigService = userRepository.appConfig.value?.service
            val currentCompanyService = if (userRepository.appConfig.value != null && currentAppConfigService != null) {
                currentAppConfigService[companyCode]
            } else null

            val oldCompanyVersion = userRepository.oldAppConfig?.appVersion
            val currentCompanyVersion = userRepository.appConfig.value?.appVersion
            if (oldCompanyService == null || oldCompanyService.version != currentCompanyService?.version || oldCompanyVersion != currentCompanyVersion){
                mViewModel.getIcdServices()
            }
        })
    }

    /**
     * Clears the isSendToken flag in the "HNUtils" preferences and returns to the home tab. It
     * then calls onResume directly, so the resume logic inherited from BaseActivity runs again
     * without any lifecycle change.
     */
    fun openHome() {
        getSharedPreferences("HNUtils", 0)
            .edit()
            .putBoolean("isSendToken", false)
            .apply()
        focusOnTab(0)
        onResume()
    }

    private val mViewModel by viewModel<MainViewModel>()
    private val userRepository by inject<UserRepository>()
    private val apiRepository by inject<ApiRepository>()
    /**
     * The no-argument Handler binds to the constructing thread's looper, which for an activity is
     * the main thread, so posted logout work runs on the UI thread.
     */
    private val logoutHandler = Handler()

    /**
     * Holds the pager pages in order: home, a role-dependent middle page, then category. The role
     * observer replaces index 1 in place.
     */
    private var listFragment = ArrayList<Fragment>()

    private fun initListFragment() {
        Timber.e("selected role: ${userRepository.selectedRole.value}")
        // The role is read once at startup. If it is null or not 1, 2 or 3, the list stays empty
        // and the pager has no pages.
        when (userRepository.selectedRole.value) {
            1, 2 -> {
                listFragment.add(HomeFragment.newInstance())
                listFragment.add(RevenueReportFragment.newInstance())
                listFragment.add(CategoryFragment.newInstance())
            }
            3 -> {
                listFragment.add(HomeFragment.newInstance())
                listFragment.add(FindDoctorFragment.newInstance())
                listFragment.add(CategoryFragment.newInstance())
            }
        }
    }

    /**
     * The early return fires when the requested page is already shown, or when the position is not
     * 0, 2 or 3. For example, position 2 while the pager is on page 1 returns, while position 3
     * from page 1 goes ahead. Position 1 always returns, so selectedTab is never set to 1 here.
     */
    fun focusOnTab(position: Int) {
        // Only tab 0 and tabs 2..3 are pager pages; ignore anything else or a tab already shown
        if ((position != 0 || findViewById<NonSwipableViewPager>(R.id.view_pager).currentItem == position) &&
            (position !in 2..3 || findViewById<NonSwipableViewPager>(R.id.view_pager).currentItem == position - 1)) {
            return
        }
        // Remove old tab selected state
        when (mViewModel.selectedTab.value) {
            0 -> {
                findViewById<AppCompatTextView>(R.id.tv_tab_home).isSelected = false
                findViewById<AppCompatImageView>(R.id.img_tab_home).setColorFilter(
                    ContextCompat.getColor(this, R.color.tab_normal))
            }
            1 -> {
                findViewById<AppCompatTextView>(R.id.tv_tab_reserve).isSelected = false
                findViewById<AppCompatImageView>(R.id.img_tab_reserve).setColorFilter(
                    ContextCompat.getColor(this, R.color.tab_normal))
            }
            2 -> {
                findViewById<AppCompatTextView>(R.id.tv_tab_find_doctor).isSelected = false
                findViewById<AppCompatImageView>(R.id.img_tab_report).setColorFilter(
                    ContextCompat.getColor(this, R.color.tab_normal))
            }
            3 -> {
                findViewById<AppCompatTextView>(R.id.tv_tab_category).isSelected = false
                findViewById<AppCompatImageView>(R.id.img_tab_category).setColorFilter(
                    ContextCompat.getColor(this, R.color.tab_normal))
            }
        }
        // Init new tab selected state
        when (position) {
            0 -> {
                findViewById<NonSwipableViewPager>(R.id.view_pager).setCurrentItem(0, false)
            }
            // Tabs 2 and 3 sit one page lower in the pager, because tab 1 has no page.
            2, 3 -> {
                findViewById<NonSwipableViewPager>(R.id.view_pager).setCurrentItem(position - 1, false)
            }
        }
        // The posted value reaches the selectedTab observer, which paints the new highlight.
        mViewModel.selectedTab.postValue(position)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tab_home -> {
                focusOnTab(0)
            }
            R.id.tab_reserve -> {
                // Role 3 books an appointment. Every other role, null included, opens patient
                // receiving.
                when (userRepository.selectedRole.value) {
                    3 -> {
                        startActivityForResult(Intent(this, MakingAppointmentActivity::class.java), 1)
                    }
                    else -> {
                        startActivityForResult(Intent(this, ReceivingPatientActivity::class.java), 2)
                    }
                }
            }
            R.id.tab_call -> {
                // With no selected company, the dialog is given an empty number.
                val phoneNumber = userRepository.getSelectedCompany()?.phoneNumber ?: ""
                CallEmergencyDialog(this, phoneNumber).show()
            }
            R.id.tab_find_doctor -> {
                focusOnTab(2)
            }
            R.id.tab_category -> {
                focusOnTab(3)
            }
        }
    }

    /**
     * Back from any non-home tab returns to home first; only on the home tab does it leave the
     * activity.
     */
    override fun onBackPressed() {
        if (mViewModel.selectedTab.value != 0 ) {
            focusOnTab(0)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Logout is posted to the handler rather than run inline. The first run clears every other
     * pending message, so repeated expiry calls queued before it do not log out or open
     * LoginActivity twice.
     */
    override fun onSessionExpired() {
        logoutHandler.post {
            Utils.logout(this)
            userRepository.logout()
            apiRepository.logOut()
            FirebaseAuth.getInstance().signOut()
            userRepository.userInfo.postValue(null)
            logoutHandler.removeCallbacksAndMessages(null)
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }

    override fun onDestroy() {
        // Clearing pending callbacks keeps a queued logout from running after the activity is
        // destroyed.
        logoutHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the appointment request code is handled here; the result code and data are ignored.
        // The current pager page is mapped back to its tab index, the inverse of focusOnTab: page
        // 1 becomes tab 2, page 2 becomes tab 3, and anything else becomes 0.
        if (requestCode == 1) {
            val temp = when (findViewById<NonSwipableViewPager>(R.id.view_pager).currentItem) {
                0 -> 0
                1 -> 2
                2 -> 3
                else -> 0
            }
            focusOnTab(temp)
        }
    }
}
