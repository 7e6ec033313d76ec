/*
 * Hosts the login navigation graph and keeps the shared toolbar and keyboard behaviour in step
 * with the current destination. onCreate first resets the "isSendToken" flag in the same "HNUtils"
 * preferences where the messaging service stores the FCM token. It then binds the layout, wires
 * the toolbar's back icon and a destination listener to the nav host's controller, and drives the
 * progress bar from the view model's network state. getKeyHash only logs a Base64 SHA-1 hash of
 * each signing certificate.
 */
package com.lanvebex.login.activity

import android.content.Context
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.WindowManager

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment

import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.application.databinding.ActivityLoginBinding
import com.lanvebex.base.activity.BaseActivity
import com.lanvebex.login.viewmodel.LoginViewModel
import com.smedic365.android.R

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import kotlin.text.Charsets

import org.koin.android.viewmodel.ext.android.viewModel

import android.content.pm.PackageManager

import timber.log.Timber

class LoginActivity : BaseActivity() {
    private lateinit var mBinding: ActivityLoginBinding
    private val mViewModel: LoginViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, including after rotation, so the flag reads false whenever this
        // screen is rebuilt.
        getSharedPreferences("HNUtils", Context.MODE_PRIVATE).edit().putBoolean("isSendToken", false).apply()
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        //Custom toolbar
        mBinding.toolBar.setOnClickLeftIconListener(View.OnClickListener {
            NavHostFragment.findNavController(
                supportFragmentManager.findFragmentById(com.lanvebex.application.R.id.nav_host_fragment)!!
            ).navigateUp()
        })

        val navController = NavHostFragment.findNavController(
            supportFragmentManager.findFragmentById(com.lanvebex.application.R.id.nav_host_fragment)!!
        )
        // Called for each destination change, and at once for the current destination when added.
        // The four form screens show the toolbar with their title and resize the window so the
        // keyboard does not hide input fields. The login screen hides the toolbar and leaves the
        // window unchanged. Any other destination keeps whatever state the previous one set.
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            when (destination.id) {
                R.id.registerFragment -> {
                    mBinding.toolBar.visibility = View.VISIBLE
                    mBinding.toolBar.setTitle(getString(R.string.btn_register))
                    window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                }
                R.id.enterOtpFragment -> {
                    mBinding.toolBar.visibility = View.VISIBLE
                    mBinding.toolBar.setTitle(getString(R.string.title_enter_otp))
                    window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                }
                R.id.setupPasswordFragment -> {
                    mBinding.toolBar.visibility = View.VISIBLE
                    mBinding.toolBar.setTitle(getString(R.string.btn_set_password))
                    window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                }
                R.id.forgotPasswordFragment -> {
                    mBinding.toolBar.visibility = View.VISIBLE
                    mBinding.toolBar.setTitle(getString(R.string.txt_forgot_password))
                    window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                }
                R.id.loginFragment -> {
                    mBinding.toolBar.visibility = View.GONE
                    window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                }
            }
        }
        // Only LOADING shows the spinner; any other state hides it.
        mViewModel.networkState.observe(this, Observer { state ->
            findViewById<View>(com.lanvebex.application.R.id.progress_bar).visibility =
                if (state === LoadingNetworkState.LOADING) View.VISIBLE else View.GONE
        })


    }

    fun getKeyHash() {
        try {
            val info = packageManager.getPackageInfo(
                packageName,
                PackageManager.GET_SIGNATURES
            )
            for (signature in info.signatures) {
                // "SHA" resolves to SHA-1, and flag 0 is Base64.DEFAULT, whose output ends in a
                // newline.
                val md: MessageDigest = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                val something = String(Base64.encode(md.digest(), 0), Charsets.UTF_8)
                Timber.e("hash key $something")
            }
        } catch (e1: PackageManager.NameNotFoundException) {
            Timber.e("name not found $e1")
        } catch (e: NoSuchAlgorithmException) {
            Timber.e("no such an algorithm $e")
        } catch (e: Exception) {
            Timber.e("exception $e")
        }

    }

    /**
     * Left empty, so an expired session causes no action on this screen.
     */
    override fun onSessionExpired() {

    }

    /**
     * Zero delay for the base activity's keyboard hiding on this screen.
     */
    override val delayHideKeyboard: Long get() {
        return 0
    }
}
