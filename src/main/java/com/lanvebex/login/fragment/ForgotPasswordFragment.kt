/*
 * Resets a user's password once Firebase phone authentication proves they own the phone number.
 * The phone number comes from the fragment arguments. The first confirm press asks Firebase to
 * send an OTP. When the code is sent, the OTP field and resend row appear, and later presses build
 * a credential from the stored verification id and the typed code, or use a credential Firebase
 * verified automatically. A successful sign-in gives a fresh ID token, which is sent with the raw
 * phone number and the new password to ForgotPasswordViewModel.forgotPassword. The fragment
 * observes that result and reports loading through the shared LoginViewModel's networkState.
 */
package com.lanvebex.login.fragment

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController

import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.utils.NetworkUtils
import com.lanvebex.base.fragment.BaseFragment
import com.lanvebex.base.utils.Utils
import com.lanvebex.base.widget.PhoneNumberEditText
import com.lanvebex.login.viewmodel.ForgotPasswordViewModel
import com.lanvebex.login.viewmodel.LoginViewModel
import com.mukesh.countrypicker.Country
import com.smedic365.android.R

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_forgot_password.*

import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel

import timber.log.Timber

class ForgotPasswordFragment : BaseFragment(), View.OnClickListener, TextWatcher {


    private lateinit var mViewModel: ForgotPasswordViewModel
    /**
     * Set on the first onActivityCreated so view setup, listeners and the observer are registered
     * only once per fragment instance.
     */
    private var isInitialized: Boolean = false
    val loginViewModel: LoginViewModel by sharedViewModel()

    private val apiRepository: ApiRepository by inject()
    /**
     * Filled by onCodeSent and empty until then; combined with the typed OTP to build a credential
     * in onClick.
     */
    private var verificationId = ""
    /**
     * Set only when Firebase completes verification without a typed code; while non-null, confirm
     * skips the OTP field and signs in directly.
     */
    private var phoneCredential: PhoneAuthCredential? = null
    /**
     * Saved from onCodeSent; when present, the resend button passes it so Firebase sends a fresh
     * SMS for the same number.
     */
    private var resentToken: PhoneAuthProvider.ForceResendingToken? = null
    /**
     * Passed to Firebase as given, while the server request takes the number from
     * layout_phone_number.getRawPhoneNumber().
     */
    private var phoneNumber = ""
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_forgot_password, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (isInitialized)
            return
        isInitialized = true


        mViewModel = ViewModelProviders.of(this).get(ForgotPasswordViewModel::class.java)
        mViewModel.apiRepository = apiRepository
        // A missing argument leaves an empty number, which Firebase then rejects through
        // onVerificationFailed.
        phoneNumber = arguments?.getString("phone_number")?: ""

        btn_confirm.setOnClickListener(this)

        // The field is read-only because the caller fixes the number, but a country change can
        // still alter isPhoneValid, so it re-runs checkEnable.
        layout_phone_number.isEnabled = false
        layout_phone_number.setPhoneNumber(phoneNumber)
        layout_phone_number.onCountryChangeListener = (object: PhoneNumberEditText.OnCountryChangeListener{
            override fun onCountryChanged(country: Country) {
                checkEnable()
            }

        })
        edt_new_password.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        edt_confirm_new_password.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        edt_otp.setInputType(InputType.TYPE_CLASS_NUMBER)

        edt_new_password.addTextChangeListener(this)
        layout_phone_number.addTextChangedListener(this)
        edt_confirm_new_password.addTextChangeListener(this)
        edt_otp.addTextChangeListener(this)
        // Done on the confirm field submits only when that field has text; returning true consumes
        // the action in every case, so the keyboard's default Done handling never runs.
        edt_confirm_new_password.getTextInput().setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (edt_confirm_new_password.getText().isNotEmpty()) {
                        v.clearFocus()
                        Utils.hideSoftKeyboard(requireActivity(), v)
                        btn_confirm.performClick()
                    }
                }
                return true
            }
        })


        // Maps Loading, Success and Error onto the shared networkState so the host shows or hides
        // its progress indicator.
        mViewModel.responseForgotPassword.observe(this, Observer {
            if (it is ApiResult.Loading) {
                loginViewModel.networkState.postValue(LoadingNetworkState.LOADING)

            } else if (it is ApiResult.Success) {
                loginViewModel.networkState.postValue(LoadingNetworkState.LOADED)

                val loginResponse = it.data

                // status is compared with true, so a null status counts as a failed reset.
                if (loginResponse.status == true) {
                    Utils.showToast(requireActivity(), R.string.msg_reset_password_successfully)
                    // Two navigateUp calls leave both this screen and the one beneath it before
                    // the login result is handed to the shared view model.
                    findNavController().navigateUp()
                    findNavController().navigateUp()
                    loginViewModel.onLoginSuccess(loginResponse, false)
                } else {
                    Utils.showToast(requireActivity(), R.string.msg_fail_to_reset_password)

                }
            } else if (it is ApiResult.Error) {
                loginViewModel.networkState.postValue(LoadingNetworkState.LOADED)

                // A blank server message is replaced with the generic failure text so the toast is
                // never empty.
                var s = (it as ApiResult.Error).message
                if (s.isBlank()) {
                    s = getString(R.string.msg_fail_to_reset_password)
                }

                Utils.showToast(requireActivity(), s)
            }

        })

        // Without a resend token, for example before any code was sent, this is the same as a
        // first request. With one, Firebase forces a new SMS. Both use the same callbacks and a
        // 60-second timeout.
        btn_resend_otp.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (NetworkUtils.isNetworkConnected(requireContext())) {
                    loginViewModel.networkState.postValue(LoadingNetworkState.LOADING)
                    if(resentToken==null){
                        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                            phoneNumber,        // Phone number to verify
                            60,                 // Timeout duration
                            TimeUnit.SECONDS,   // Unit of timeout
                            requireActivity(),               // Activity (for callback binding)
                            otpCallback
                        )        // OnVerificationStateChangedCallbacks

                    }else {
                        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                            phoneNumber,        // Phone number to verify
                            60,                 // Timeout duration
                            TimeUnit.SECONDS,   // Unit of timeout
                            requireActivity(),               // Activity (for callback binding)
                            otpCallback,
                            resentToken
                        ) // OnVerificationStateChangedCallbacks

                    }
                } else {
                    Toast.makeText(
                        requireContext(),
                        com.lanvebex.apiservice.R.string.error_network_not_available,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

        })

    }

    /**
     * Example: both passwords filled, OTP field hidden and a valid phone gives an enabled button.
     * Once the OTP field is visible and no auto credential exists, the button stays disabled until
     * a code is typed.
     */
    fun checkEnable() {
        btn_confirm.isEnabled = edt_new_password.getText().isNotEmpty() &&
                edt_confirm_new_password.getText().isNotEmpty() && (edt_otp.visibility != View.VISIBLE || phoneCredential != null || edt_otp.getText().isNotEmpty()) && layout_phone_number.isPhoneValid()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_confirm -> {
                // The mismatch check comes first, so no SMS is requested and no sign-in is
                // attempted for passwords that differ.
                if (edt_new_password.getText() != edt_confirm_new_password.getText()) {
                    Utils.showToast(requireActivity(), R.string.msg_new_password_must_be_the_same)
                } else {

                    // First press: the OTP field is still hidden and nothing is verified, so an
                    // OTP is requested instead of signing in.
                    if (edt_otp.visibility != View.VISIBLE && phoneCredential==null) {
                        sendOtp(phoneNumber,otpCallback)
                    } else {
                        // An auto-verified credential takes priority. Otherwise the credential is
                        // built from verificationId and the typed code.
                        var credential = phoneCredential ?: PhoneAuthProvider.getCredential(
                            verificationId,
                            edt_otp.getText()
                        )
                        signInWithPhoneAuthCredential(credential)
                    }
                }

            }
        }
    }

    /**
     * Posts LOADING before the request. Only the callbacks post LOADED, so the indicator stays
     * until Firebase answers.
     */
    private fun sendOtp(phoneNumber: String, callback: PhoneAuthProvider.OnVerificationStateChangedCallbacks) {
        if (NetworkUtils.isNetworkConnected(requireContext())) {
            loginViewModel.networkState.postValue(LoadingNetworkState.LOADING)
            PhoneAuthProvider.getInstance()
                .verifyPhoneNumber(
                    phoneNumber,        // Phone number to verify
                    60,                 // Timeout duration
                    TimeUnit.SECONDS,   // Unit of timeout
                    requireActivity(),               // Activity (for callback binding)
                    callback
                )        // OnVerificationStateChangedCallbacks


        } else {
            Toast.makeText(
                requireContext(),
                com.lanvebex.apiservice.R.string.error_network_not_available,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Shared by sendOtp and the resend button. The callbacks write verificationId, phoneCredential
     * and resentToken, which onClick and checkEnable read later.
     */
    private val otpCallback = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        override fun onVerificationCompleted(credential: PhoneAuthCredential) {
            Timber.e("on verification completed")
            phoneCredential = credential
            loginViewModel.networkState.postValue(LoadingNetworkState.LOADED)

            // Hides the OTP and resend rows and then re-enters onClick. Because phoneCredential is
            // now set, that click goes straight to sign-in, as long as the passwords still match.
            edt_otp.visibility = View.GONE
            layout_resend_code.visibility = View.GONE
            btn_confirm.performClick()

            Utils.showToast(
                requireContext(),
                R.string.msg_your_phone_number_has_been_validated

            )

        }

        // No state changes, so with the OTP field still hidden the next confirm press requests a
        // code again.
        override fun onVerificationFailed(e: FirebaseException) {
            Timber.e("on verification failed")
            loginViewModel.networkState.postValue(LoadingNetworkState.LOADED)

            Utils.showToast(
                requireContext(),
                R.string.msg_fail_to_sent_firebase_code

            )
            e.printStackTrace()
        }

        override fun onCodeSent(
            s: String,
            forceResendingToken: PhoneAuthProvider.ForceResendingToken
        ) {
            // Storing the id and showing the OTP field switches the next confirm press from
            // sending a code to signing in with one.
            verificationId = s
            loginViewModel.networkState.postValue(LoadingNetworkState.LOADED)
            edt_otp.visibility = View.VISIBLE
            layout_resend_code.visibility = View.VISIBLE
            btn_confirm.text = getString(R.string.btn_confirm)
            Timber.e("on code sent")
            resentToken =  forceResendingToken
            Utils.showToast(
                requireContext(),
                R.string.msg_otp_sent

            )
        }
    }

    /**
     * Works in two stages: sign in to Firebase with the phone credential, then read a
     * forced-refresh ID token that the server request carries as proof of phone ownership.
     */
    private fun signInWithPhoneAuthCredential(credential: PhoneAuthCredential) {
        FirebaseAuth.getInstance().signInWithCredential(credential)
            .addOnCompleteListener(requireActivity()) { task ->
                if (task.isSuccessful) {
                    Timber.d("signInWithCredential:success")
                    val user = task.result?.user
                    if (user != null) {
                        // LOADING covers the token fetch. Token failures post LOADED here. On
                        // success, the view model result observed above drives the state from then
                        // on.
                        loginViewModel.networkState.postValue(LoadingNetworkState.LOADING)
                        user.getIdToken(true)
                            .addOnCompleteListener { task ->
                                if (task.isSuccessful) {
                                    val firebaseToken = task.result?.token
                                    // A null or blank token is treated as a login failure and no
                                    // reset request is sent.
                                    if (firebaseToken.isNullOrBlank()) {
                                        loginViewModel.networkState.postValue(
                                            LoadingNetworkState.LOADED
                                        )
                                        Utils.showToast(
                                            requireActivity(),
                                            getString(
                                                R.string.msg_login_fail
                                            )
                                        )
                                    } else {

                                        // The phone number comes from the field's raw value rather
                                        // than the formatted argument string.
                                        mViewModel.forgotPassword(
                                                layout_phone_number.getRawPhoneNumber(),
                                            edt_new_password.getText(),
                                            firebaseToken
                                        )
                                    }
                                } else {
                                    loginViewModel.networkState.postValue(
                                        LoadingNetworkState.LOADED
                                    )
                                    Utils.showToast(
                                        requireActivity(),
                                        getString(R.string.msg_login_fail)
                                    )
                                }

                            }
                    } else {
                        Utils.showToast(
                            requireContext(),
                            R.string.msg_fail_to_verify_phone_number
                        )
                    }
                } else {
                    // Sign in failed, display a message
                    Timber.w("signInWithCredential:failure  " + task.exception)
                    // An invalid-credentials error means the typed code was wrong; every other
                    // failure gets the generic verification message.
                    if (task.exception is FirebaseAuthInvalidCredentialsException) {
                        // The verification code entered was invalid
                        Utils.showToast(
                            requireContext(),
                            R.string.msg_otp_not_valid
                        )
                    }else{
                        Utils.showToast(
                            requireContext(),
                            R.string.msg_fail_to_verify_phone_number
                        )
                    }
                }
            }
    }

    /**
     * Each edit in the watched fields re-runs checkEnable. The other two TextWatcher methods are
     * required by the interface and left empty.
     */
    override fun afterTextChanged(s: Editable?) {
        checkEnable()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
