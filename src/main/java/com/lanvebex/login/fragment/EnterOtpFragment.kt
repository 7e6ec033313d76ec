/*
 * Verifies a phone number with a one-time code and turns the verified phone into a server login.
 * When the screen opens it asks PhoneAuthProvider to send a code. otpCallback then either signs in
 * at once on auto-verification, or stores the verification id and resend token that a typed code
 * or a resend needs. A confirmed code becomes a credential: signInWithPhoneAuthCredential signs in
 * to FirebaseAuth, fetches a fresh ID token and passes it to the shared view model's login. The
 * screen navigates back when userInfo changes after that request. The shared network state goes to
 * LOADING before each remote step, and the callbacks here set it back to LOADED on every path
 * except the one that sends the login.
 */
package com.lanvebex.login.fragment

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.apiservice.utils.NetworkUtils
import com.lanvebex.base.fragment.BaseFragment
import com.lanvebex.base.utils.Utils
import com.lanvebex.base.widget.OtpInput
import com.lanvebex.login.viewmodel.LoginViewModel
import com.smedic365.android.R
import java.util.concurrent.TimeUnit
import org.koin.android.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class EnterOtpFragment : BaseFragment(), View.OnClickListener {
    /**
     * Created with the fragment, and used only for the delayed focus. Its pending posts are
     * removed in onDestroyView.
     */
    private val mHandler = Handler()

    /**
     * Shared with the host activity: its network state drives the progress bar and its login result
     * is read by the login screen.
     */
    private val mViewModel: LoginViewModel by sharedViewModel()

    /**
     * Read from the "phone_number" argument, and empty if that argument is missing. This is the
     * number sent to both the code request and the login.
     */
    private var phoneNumber = ""
    /**
     * Empty until onCodeSent; a code typed before then cannot be checked.
     */
    private var verificationId = ""
    /**
     * Null until onCodeSent runs. Once it is set, sendOtp asks for a resend with it instead of a
     * new request.
     */
    private var resentToken: PhoneAuthProvider.ForceResendingToken? = null
    /**
     * Set once this screen asked for a login, so an earlier login held by the view model is not
     * taken for one made here.
     */
    private var isLoginRequested = false

    /**
     * These callbacks can arrive after the fragment has left, so they read context through ?. or
     * check isAdded instead of calling requireContext.
     */
    private val otpCallback = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        // Auto-verified: sign in with the credential without a typed code
        override fun onVerificationCompleted(credential: PhoneAuthCredential) {
            Timber.e("on verification completed")
            // Loading ends here. The sign-in sets LOADING again only after a user has been signed
            // in.
            mViewModel.networkState.postValue(LoadingNetworkState.LOADED)
            if (isAdded) signInWithPhoneAuthCredential(credential)
        }

        override fun onVerificationFailed(ex: FirebaseException) {
            Timber.e("on verification failed")
            mViewModel.networkState.postValue(LoadingNetworkState.LOADED)
            context?.let { Utils.showToast(it, R.string.msg_fail_to_sent_firebase_code) }
            ex.printStackTrace()
        }

        override fun onCodeSent(id: String, token: PhoneAuthProvider.ForceResendingToken) {
            Timber.e("on code sent")
            // Each resend overwrites the id, so a code typed later is checked against the newest
            // request.
            verificationId = id
            resentToken = token
            mViewModel.networkState.postValue(LoadingNetworkState.LOADED)
            context?.let { Utils.showToast(it, R.string.msg_otp_sent) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_enter_otp, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        phoneNumber = arguments?.getString("phone_number") ?: ""
        requireView().findViewById<AppCompatTextView>(R.id.tv_otp_sent).text =
            getString(R.string.txt_otp_was_sent, phoneNumber)

        requireView().findViewById<AppCompatTextView>(R.id.btn_confirm).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.btn_resend_otp).setOnClickListener(this)
        requireView().findViewById<OtpInput>(R.id.otp_input).addTextChangeListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val otp = s?.toString()?.trim() ?: ""
                    // Confirm is enabled only when the trimmed input has six or more characters.
                    // For example, "12345 " trims to 5 characters and leaves the button disabled.
                    requireView().findViewById<AppCompatTextView>(R.id.btn_confirm).isEnabled =
                        otp.length >= 6
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

            }
        )

        val content = SpannableString(getString(R.string.btn_resend_otp))
        // The underline covers the whole resend label.
        content.setSpan(UnderlineSpan(), 0, content.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        requireView().findViewById<AppCompatTextView>(R.id.btn_resend_otp).text = content

        // The focus moves 300 ms later. If the view is destroyed first, onDestroyView removes the
        // pending post.
        mHandler.postDelayed(object : Runnable {
            override fun run() {
                requireView().findViewById<OtpInput>(R.id.otp_input).focus()
            }
        }, 300)

        // Leaves this screen once the shared view model reports the login; the login screen goes on
        // from there.
        mViewModel.userInfo.observe(viewLifecycleOwner, Observer {
            if (isLoginRequested) {
                NavHostFragment.findNavController(this).navigateUp()
            }
        })
        // The code is sent when the screen opens.
        if (verificationId.isEmpty()) {
            sendOtp()
        }
    }

    /**
     * With a resending token (after a first code) the code is sent again; offline only a toast is
     * shown.
     */
    private fun sendOtp() {
        // Offline, the loading state is left unchanged and no request is made.
        if (NetworkUtils.isNetworkConnected(requireContext())) {
            mViewModel.networkState.postValue(LoadingNetworkState.LOADING)
            if (resentToken == null) {
                // 60 seconds is how long PhoneAuthProvider waits for automatic retrieval. The
                // callbacks are tied to the activity's lifecycle.
                PhoneAuthProvider.getInstance().verifyPhoneNumber(
                    phoneNumber, 60L, TimeUnit.SECONDS, requireActivity(), otpCallback
                )
            } else {
                // Passing the token from the last onCodeSent forces a new code for the same
                // number.
                PhoneAuthProvider.getInstance().verifyPhoneNumber(
                    phoneNumber, 60L, TimeUnit.SECONDS, requireActivity(), otpCallback, resentToken!!
                )
            }
        } else {
            Toast.makeText(requireContext(), com.lanvebex.apiservice.R.string.error_network_not_available, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A signed-in phone gives a fresh ID token, sent with the number to login-by-firebase-auth; the
     * account's password is not needed here.
     */
    private fun signInWithPhoneAuthCredential(credential: PhoneAuthCredential) {
        FirebaseAuth.getInstance().signInWithCredential(credential)
            .addOnCompleteListener(requireActivity()) { task ->
                if (task.isSuccessful) {
                    val user = task.result?.user
                    // A successful sign-in with no user ends with a failure toast, and the login
                    // is not attempted.
                    if (user != null) {
                        mViewModel.networkState.postValue(LoadingNetworkState.LOADING)
                        // true forces a refreshed ID token rather than a cached one.
                        user.getIdToken(true).addOnCompleteListener { tokenTask ->
                            val firebaseToken = if (tokenTask.isSuccessful) tokenTask.result?.token else null
                            if (!firebaseToken.isNullOrBlank()) {
                                // The flag is set just before the login request, so the userInfo
                                // observer navigates back only for a login started here.
                                isLoginRequested = true
                                mViewModel.loginUsingAccountKit(phoneNumber, "", firebaseToken)
                            } else {
                                // Loading ends here because no login request will follow that
                                // would end it.
                                mViewModel.networkState.postValue(LoadingNetworkState.LOADED)
                                Utils.showToast(requireActivity(), R.string.msg_login_fail)
                            }
                        }
                    } else {
                        Utils.showToast(requireContext(), R.string.msg_fail_to_verify_phone_number)
                    }
                } else {
                    Timber.w("signInWithCredential:failure  " + task.exception)
                    // An invalid-credentials failure means the entered code was wrong.
                    if (task.exception is FirebaseAuthInvalidCredentialsException) {
                        Utils.showToast(requireContext(), R.string.msg_otp_not_valid)
                    } else {
                        Utils.showToast(requireContext(), R.string.msg_fail_to_verify_phone_number)
                    }
                }
            }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_confirm -> {
                // A confirm before onCodeSent has no verification id to pair with the code, so it
                // only shows a toast.
                if (verificationId.isEmpty()) {
                    Utils.showToast(requireContext(), R.string.msg_fail_to_verify_phone_number)
                    return
                }
                signInWithPhoneAuthCredential(
                    PhoneAuthProvider.getCredential(
                        verificationId,
                        requireView().findViewById<OtpInput>(R.id.otp_input).getText().trim()
                    )
                )
            }
            R.id.btn_resend_otp -> {
                // If no token was received yet, for example because the first request failed, this
                // starts a fresh request instead of a resend.
                sendOtp()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the focus of the OTP input. The line after it drops any focus post still pending.
        requireView().findViewById<OtpInput>(R.id.otp_input).clearOtpFocus()
        mHandler.removeCallbacksAndMessages(null)
    }
}
