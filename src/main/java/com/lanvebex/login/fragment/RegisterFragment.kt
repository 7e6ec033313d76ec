/*
 * Registers the phone number passed in the fragment arguments. The user types a password twice,
 * Firebase phone auth verifies the number by OTP or by auto-verification, and the resulting
 * Firebase ID token is sent with the raw phone number and password to RegisterViewModel.register.
 * The register button works in two phases. While the OTP field is hidden and no credential exists,
 * a click sends the code. After that, a click builds or reuses a credential and signs in.
 * otpCallback fills verificationId, resentToken and phoneCredential, which later clicks read.
 * Loading state is reported by posting to the shared LoginViewModel's networkState.
 */
package com.lanvebex.login.fragment

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseException
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.login.response.LoginResponse
import com.lanvebex.apiservice.utils.NetworkUtils
import com.lanvebex.application.R
import com.lanvebex.base.fragment.BaseFragment
import com.lanvebex.base.utils.Utils
import com.lanvebex.base.widget.EditTextLogin
import com.lanvebex.base.widget.PhoneNumberEditText
import com.lanvebex.login.viewmodel.LoginViewModel
import com.lanvebex.login.viewmodel.RegisterViewModel
import com.mukesh.countrypicker.Country
import com.smedic365.android.R as AppR
import com.lanvebex.apiservice.R as ApiR

import java.util.concurrent.TimeUnit

import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel

import timber.log.Timber

class RegisterFragment : BaseFragment(), View.OnClickListener {
    /**
     * Shared with the host through Koin's sharedViewModel. Its networkState receives every
     * LOADING/LOADED post here, and onLoginSuccess receives a successful registration response.
     */
    val mViewModel: LoginViewModel by sharedViewModel()

    /**
     * Scoped to this fragment and created in onActivityCreated, so it must not be used before that
     * callback runs.
     */
    private lateinit var registerViewModel: RegisterViewModel

    private val apiRepository: ApiRepository by inject()

    /**
     * Passed to every verifyPhoneNumber call in this fragment. Its handlers write the fields that
     * checkEnable and onClick later read.
     */
    private val otpCallback = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

        // Auto-verified: keep the credential, hide the OTP input and submit the form directly
        override fun onVerificationCompleted(credential: PhoneAuthCredential) {
            Timber.e("on verification completed")
            mViewModel.networkState.postValue(LoadingNetworkState.LOADED)
            // Storing the credential before performClick matters. onClick then skips sendOtp and
            // signs in with this credential instead of building one from verificationId and the
            // typed OTP.
            phoneCredential = credential
            mViewModel.networkState.postValue(LoadingNetworkState.LOADED)
            requireView().findViewById<EditTextLogin>(R.id.edt_otp).visibility = View.GONE
            requireView().findViewById<LinearLayoutCompat>(R.id.layout_resend_code).visibility = View.GONE
            // Re-enters onClick below, so an auto-verified number is submitted without the user
            // tapping the button.
            requireView().findViewById<AppCompatTextView>(R.id.btn_register).performClick()
            Utils.showToast(requireContext(), AppR.string.msg_your_phone_number_has_been_validated)
        }

        // Only ends loading and shows a toast. The OTP field keeps its visibility, so if it is
        // still hidden the next register click requests a code again.
        override fun onVerificationFailed(ex: FirebaseException) {
            Timber.e("on verification failed")
            mViewModel.networkState.postValue(LoadingNetworkState.LOADED)
            Utils.showToast(requireContext(), AppR.string.msg_fail_to_sent_firebase_code)
            ex.printStackTrace()
        }

        // The id is needed by PhoneAuthProvider.getCredential in onClick. The token lets the
        // resend button ask Firebase to force a new SMS.
        override fun onCodeSent(id: String, token: PhoneAuthProvider.ForceResendingToken) {
            verificationId = id
            mViewModel.networkState.postValue(LoadingNetworkState.LOADED)
            requireView().findViewById<EditTextLogin>(R.id.edt_otp).visibility = View.VISIBLE
            requireView().findViewById<LinearLayoutCompat>(R.id.layout_resend_code).visibility = View.VISIBLE
            // Relabels the button for the second phase, where a click signs in with the OTP
            // instead of requesting one.
            requireView().findViewById<AppCompatTextView>(R.id.btn_register).text = getString(AppR.string.btn_register)
            Timber.e("on code sent")
            resentToken = token
            Utils.showToast(requireContext(), AppR.string.msg_otp_sent)
        }
    }

    private var verificationId = ""
    private var resentToken: PhoneAuthProvider.ForceResendingToken? = null
    private var phoneCredential: PhoneAuthCredential? = null
    private var phoneNumber: String = ""

    /**
     * When mView already holds a view, it is returned as is, so the layout is inflated only on the
     * first call for this fragment instance.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mView == null)
            mView = inflater.inflate(AppR.layout.fragment_register, container, false)
        return mView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        registerViewModel = ViewModelProviders.of(this).get(RegisterViewModel::class.java)
        // The repository is injected by Koin into the fragment and handed over here, before
        // register can be called on this view model.
        registerViewModel.apiRepository = apiRepository
        requireView().findViewById<AppCompatTextView>(R.id.btn_register).setOnClickListener(this)
        // Changes to the phone field or its country recheck whether the register button may be
        // enabled.
        requireView().findViewById<PhoneNumberEditText>(R.id.layout_phone_number).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkEnable()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        requireView().findViewById<PhoneNumberEditText>(R.id.layout_phone_number).onCountryChangeListener = (object : PhoneNumberEditText.OnCountryChangeListener {
            override fun onCountryChanged(country: Country) {
                checkEnable()
            }

        })
        // The number is not editable here. It comes from the "phone_number" argument and falls
        // back to an empty string when the argument is absent.
        requireView().findViewById<PhoneNumberEditText>(R.id.layout_phone_number).isEnabled = false
        phoneNumber = arguments?.getString("phone_number", "") ?: ""
        requireView().findViewById<PhoneNumberEditText>(R.id.layout_phone_number).setPhoneNumber(phoneNumber)
        // One watcher is shared by the password, confirmation and OTP fields, because each edit
        // only needs to rerun checkEnable.
        val textWatcher = (object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkEnable()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        requireView().findViewById<EditTextLogin>(R.id.edt_password).setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        requireView().findViewById<EditTextLogin>(R.id.edt_password).addTextChangeListener(textWatcher)
        requireView().findViewById<EditTextLogin>(R.id.edt_confirm_password).setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        requireView().findViewById<EditTextLogin>(R.id.edt_confirm_password).addTextChangeListener(textWatcher)
        requireView().findViewById<EditTextLogin>(R.id.edt_otp).setInputType(InputType.TYPE_CLASS_NUMBER)
        requireView().findViewById<EditTextLogin>(R.id.edt_otp).addTextChangeListener(textWatcher)
        // Loading maps to LOADING and any other result to LOADED. A Success with status true shows
        // a toast, navigates up and then calls onLoginSuccess with false. A status of false or
        // null shows the failure toast. An Error shows its message, or the generic failure text
        // when that message is blank.
        registerViewModel.responseRegister.observe(this, Observer<ApiResult<LoginResponse>> { result ->
            mViewModel.networkState.postValue(if (result is ApiResult.Loading) LoadingNetworkState.LOADING else LoadingNetworkState.LOADED)
            if (result is ApiResult.Success) {
                val loginResponse = result.data
                if (loginResponse.status == true) {
                    Utils.showToast(requireActivity(), AppR.string.msg_register_successfully)
                    NavHostFragment.findNavController(this).navigateUp()
                    mViewModel.onLoginSuccess(loginResponse, false)
                } else {
                    Utils.showToast(requireActivity(), AppR.string.msg_fail_to_register)
                }
            } else if (result is ApiResult.Error) {
                Utils.showToast(requireActivity(), result.message.ifBlank { getString(AppR.string.msg_fail_to_register) })
            }
        })
        // Resends with the stored ForceResendingToken when onCodeSent has supplied one. Otherwise
        // it falls back to a plain verification request using the same 60-second timeout and
        // callback.
        requireView().findViewById<AppCompatTextView>(R.id.btn_resend_otp).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (NetworkUtils.isNetworkConnected(requireContext())) {
                    mViewModel.networkState.postValue(LoadingNetworkState.LOADING)
                    if (resentToken == null) {
                        PhoneAuthProvider.getInstance().verifyPhoneNumber(phoneNumber
                                , 60L, TimeUnit.SECONDS, requireActivity(), otpCallback
                        )
                    } else {
                        PhoneAuthProvider.getInstance().verifyPhoneNumber(phoneNumber
                                , 60L, TimeUnit.SECONDS, requireActivity(), otpCallback, resentToken!!
                        )
                    }
                } else {
                    Toast.makeText(requireContext(), ApiR.string.error_network_not_available, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Requests a code only when the network is connected, and marks loading first. Loading is
     * cleared by whichever otpCallback handler Firebase invokes.
     */
    private fun sendOtp(phoneNumber: String, callback: PhoneAuthProvider.OnVerificationStateChangedCallbacks) {
        if (NetworkUtils.isNetworkConnected(requireContext())) {
            mViewModel.networkState.postValue(LoadingNetworkState.LOADING)
            PhoneAuthProvider.getInstance().verifyPhoneNumber(phoneNumber
                    , 60L, TimeUnit.SECONDS, requireActivity(), callback
            )
        } else {
            Toast.makeText(requireContext(), ApiR.string.error_network_not_available, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The button is enabled only when both password fields are non-blank and one of these holds:
     * the OTP field is hidden, a credential already exists, or the OTP text is non-empty. For
     * example, with "abc" in both password fields, a visible empty OTP field and no credential, it
     * stays disabled. Typing "1" into the OTP field enables it. The OTP test uses isNotEmpty, so
     * whitespace counts as input.
     */
    private fun checkEnable() {
        requireView().findViewById<AppCompatTextView>(R.id.btn_register).isEnabled =
                !requireView().findViewById<EditTextLogin>(R.id.edt_password).getText().isBlank()
                        && !requireView().findViewById<EditTextLogin>(R.id.edt_confirm_password).getText().isBlank()
                        && (requireView().findViewById<EditTextLogin>(R.id.edt_otp).visibility != View.VISIBLE
                        || phoneCredential != null
                        || requireView().findViewById<EditTextLogin>(R.id.edt_otp).getText().isNotEmpty())
    }

    /**
     * Signs in to Firebase with the phone credential, fetches an ID token for the signed-in user,
     * and only then calls the backend registration with that token.
     */
    private fun signInWithPhoneAuthCredential(credential: PhoneAuthCredential) {
        FirebaseAuth.getInstance().signInWithCredential(credential)
                .addOnCompleteListener(requireActivity(), object : OnCompleteListener<AuthResult> {
                    override fun onComplete(task: Task<AuthResult>) {
                        if (task.isSuccessful) {
                            Timber.d("signInWithCredential:success")
                            val user = task.result?.user
                            if (user != null) {
                                mViewModel.networkState.postValue(LoadingNetworkState.LOADING)
                                // Passing true forces a token refresh instead of returning a
                                // cached one.
                                user.getIdToken(true).addOnCompleteListener(object : OnCompleteListener<GetTokenResult> {
                                    override fun onComplete(it: Task<GetTokenResult>) {
                                        if (it.isSuccessful) {
                                            // A missing or blank token ends loading and is
                                            // reported as a login failure, so register never
                                            // receives an empty token.
                                            if (it.result?.token.isNullOrBlank()) {
                                                mViewModel.networkState.postValue(LoadingNetworkState.LOADED)
                                                Utils.showToast(requireActivity(), getString(AppR.string.msg_login_fail))
                                            } else {
                                                // Loading stays set here. The responseRegister
                                                // observer clears it once a non-Loading result
                                                // arrives.
                                                registerViewModel.register(requireView().findViewById<PhoneNumberEditText>(R.id.layout_phone_number).getRawPhoneNumber()
                                                        , requireView().findViewById<EditTextLogin>(R.id.edt_password).getText(), it.result?.token!!)
                                            }
                                        } else {
                                            mViewModel.networkState.postValue(LoadingNetworkState.LOADED)
                                            Utils.showToast(requireActivity(), getString(AppR.string.msg_login_fail))
                                        }
                                    }
                                })
                            } else {
                                Utils.showToast(requireContext(), AppR.string.msg_fail_to_verify_phone_number)
                            }
                        } else {
                            Timber.w("signInWithCredential:failure  " + task.exception)
                            // An invalid-credentials exception is reported as a wrong OTP. Any
                            // other sign-in failure gets the generic phone verification message.
                            if (task.exception is FirebaseAuthInvalidCredentialsException) {
                                Utils.showToast(requireContext(), AppR.string.msg_otp_not_valid)
                            } else {
                                Utils.showToast(requireContext(), AppR.string.msg_fail_to_verify_phone_number)
                            }
                        }
                    }
                })
    }

    /**
     * Only the register button is handled. Any other view id falls through the when and does
     * nothing.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            AppR.id.btn_register -> {
                val newPass = requireView().findViewById<EditTextLogin>(R.id.edt_password).getText()
                val confirmPass = requireView().findViewById<EditTextLogin>(R.id.edt_confirm_password).getText()
                val otp = requireView().findViewById<EditTextLogin>(R.id.edt_otp).getText()
                // Passwords are compared before any Firebase step, so a mismatch never sends an
                // OTP or signs in.
                if (confirmPass != newPass) {
                    Utils.showToast(requireActivity(), AppR.string.msg_new_password_must_be_the_same)
                } else {
                    // First phase: with the OTP field hidden and no auto-verified credential, the
                    // click requests a code. Every other case signs in.
                    if (requireView().findViewById<EditTextLogin>(R.id.edt_otp).visibility != View.VISIBLE && phoneCredential == null) {
                        sendOtp(phoneNumber, otpCallback)
                    } else {
                        // An auto-verified credential takes priority. Otherwise the credential is
                        // built from the id saved in onCodeSent and the typed OTP.
                        val credential = phoneCredential ?: PhoneAuthProvider.getCredential(verificationId, otp)
                        signInWithPhoneAuthCredential(credential)
                    }
                }
            }
        }
    }
}
