/*
 * Lets the signed-in user set a new password after proving they own their phone number with a
 * Firebase SMS code. The first press of the confirm button checks that the two password fields
 * match, then sendOtp starts phone verification with otpCallback. Once the code is sent, the OTP
 * field is shown and a second press builds a credential from the typed code. If Firebase verifies
 * the number on its own, the stored credential is used instead. Either way the credential is
 * signed in, a fresh ID token is fetched, and changePassword passes the phone, new password and
 * token to the view model. The view model's isLoading drives the progress bar and its response
 * closes the screen on success.
 */
package com.lanvebex.main.setting

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.utils.NetworkUtils
import com.lanvebex.application.R
import com.lanvebex.base.utils.Utils
import com.lanvebex.base.widget.EditTextLogin
import org.koin.android.ext.android.inject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class ChangePasswordFragment : Fragment(), View.OnClickListener {
	/**
	 * Assigned in onActivityCreated; the callbacks, watchers and onClick all read it, so none of
	 * them may run before that assignment.
	 */
	lateinit var mViewModel: ChangePasswordViewModel
	private val apiRepository: ApiRepository by inject()
	private val userRepository: UserRepository by inject()
	/**
	 * Empty until onCodeSent stores the ID Firebase returns; onClick pairs it with the typed code
	 * to build a credential.
	 */
	private var verificationId = ""
	private var resentToken: PhoneAuthProvider.ForceResendingToken? = null
	/**
	 * Set only when Firebase completes verification without a typed code; while non-null, onClick
	 * signs in with it directly.
	 */
	private var phoneCredential: PhoneAuthCredential? = null
	
	/**
	 * Passed to verifyPhoneNumber by sendOtp; it toggles the same OTP views that onClick inspects
	 * to choose its branch.
	 */
	private val otpCallback = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
		override fun onVerificationCompleted(credential: PhoneAuthCredential) {
			// Verified without manual code entry: hide the OTP input and continue with the credential
			Timber.e("on verification completed")
			this@ChangePasswordFragment.phoneCredential = credential
			mViewModel.isLoading.postValue(false)
			requireView().findViewById<EditTextLogin>(R.id.edt_otp).visibility = GONE
			requireView().findViewById<LinearLayoutCompat>(R.id.layout_resend_code).visibility = GONE
			// The simulated click re-enters onClick, which now sees phoneCredential set and goes
			// straight to sign-in, so the user needs no second tap.
			requireView().findViewById<AppCompatTextView>(R.id.btn_confirm).performClick()
		}
		
		override fun onVerificationFailed(ex: FirebaseException) {
			Timber.e("on verification failed")
			mViewModel.isLoading.postValue(false)
			// The OTP field's visibility is not changed here, so if it is still hidden the next
			// confirm press calls sendOtp again.
			Utils.showToast(requireContext(), R.string.msg_fail_to_sent_firebase_code)
			ex.printStackTrace()
		}
		
		override fun onCodeSent(
			verificationId: String,
			token: PhoneAuthProvider.ForceResendingToken
		) {
			// The SMS verification code has been sent to the provided phone number, we
			// now need to ask the user to enter the code and then construct a credential
			// by combining the code with a verification ID.
			this@ChangePasswordFragment.verificationId = verificationId
			mViewModel.isLoading.postValue(false)
			// Showing the OTP field switches onClick to its sign-in branch on the next press.
			requireView().findViewById<EditTextLogin>(R.id.edt_otp).visibility = VISIBLE
			mViewModel.isLoading.postValue(false)
			requireView().findViewById<LinearLayoutCompat>(R.id.layout_resend_code).visibility = VISIBLE
			requireView().findViewById<AppCompatTextView>(R.id.btn_confirm).text = getString(R.string.btn_confirm)
			Timber.e("on code sent")
			this@ChangePasswordFragment.resentToken = token
			Utils.showToast(requireContext(), R.string.msg_otp_sent)
		}
	}
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.fragment_change_password, container, false)
	}
	
	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		requireView().findViewById<AppCompatTextView>(R.id.btn_confirm).setOnClickListener(this)
		// Built here rather than in the field initializer, after the view exists and before any
		// observer or listener below uses it.
		mViewModel = ChangePasswordViewModel(apiRepository)
		//new password
		requireView().findViewById<EditTextLogin>(R.id.edt_new_password)
			.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
		requireView().findViewById<EditTextLogin>(R.id.edt_new_password)
			.addTextChangeListener(object : TextWatcher {
				override fun afterTextChanged(s: Editable?) {
					// Enabled only when both fields have text. This field is trimmed but the other
					// is not, so a lone space in the confirm field still counts as filled.
					requireView().findViewById<AppCompatTextView>(R.id.btn_confirm).isEnabled = s.toString().trim().isNotEmpty() && requireView().findViewById<EditTextLogin>(R.id.edt_confirm_new_password).getText().isNotEmpty()
				}
				override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
				override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
			})
		
		//confirm new password
		requireView().findViewById<EditTextLogin>(R.id.edt_confirm_new_password)
			.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
		requireView().findViewById<EditTextLogin>(R.id.edt_confirm_new_password)
			.addTextChangeListener(object : TextWatcher {
				override fun afterTextChanged(s: Editable?) {
					// Mirror of the new-password watcher with the roles swapped, so typing in
					// either field re-evaluates the button.
					requireView().findViewById<AppCompatTextView>(R.id.btn_confirm).isEnabled = s.toString().trim().isNotEmpty() && requireView().findViewById<EditTextLogin>(R.id.edt_new_password).getText().isNotEmpty()
				}
				override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
				override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
			})
		// The keyboard's Done action on the confirm field acts like tapping confirm, but only when
		// that field has text.
		requireView().findViewById<EditTextLogin>(R.id.edt_confirm_new_password).getTextInput().setOnEditorActionListener { view: TextView, actId: Int, _ ->
			when (actId) {
				EditorInfo.IME_ACTION_DONE -> {
					if (requireView().findViewById<EditTextLogin>(R.id.edt_confirm_new_password).getText().isNotEmpty()) {
						view.clearFocus()
						Utils.hideSoftKeyboard(requireActivity(), view)
						requireView().findViewById<AppCompatTextView>(R.id.btn_confirm).performClick()
					}
				}
			}
			// Returning true marks every editor action as handled, including ones other than Done.
			true
		}
		
		// Observed with the fragment as lifecycle owner, so updates stop once the fragment is
		// destroyed.
		mViewModel.isLoading.observe(this, androidx.lifecycle.Observer {
			requireView().findViewById<View>(R.id.progress_bar).visibility = if (it == true) VISIBLE else GONE
		})
		
		mViewModel.responseChangePassword.observe(this, androidx.lifecycle.Observer { res ->
			if (res is ApiResult.Success) {
				// A success result whose status is false or null is still shown as an error; only
				// status true closes the screen.
				if (res.data.status == true) {
					Utils.showToast(requireContext(), R.string.msg_change_password_successfully)
					activity?.onBackPressed()
				} else {
					Utils.showToast(requireContext(), R.string.msg_has_an_error)
				}
			} else if (res is ApiResult.Error) {
				Utils.showToast(requireContext(), R.string.msg_has_an_error)
			}
		})
	}
	
	override fun onClick(v: View?) {
		if (v?.id == R.id.btn_confirm) {
			val newPassword = requireView().findViewById<EditTextLogin>(R.id.edt_new_password).getText()
			val confirmPassword = requireView().findViewById<EditTextLogin>(R.id.edt_confirm_new_password).getText()
			// The stored user name is used as the phone number; with no user info this becomes an
			// empty string.
			val phoneNumber = userRepository.userInfo.value?.userName ?: ""
			
			if (newPassword != confirmPassword) {
				Utils.showToast(requireActivity(), R.string.msg_new_password_must_be_the_same)
			} else {
				// On the first press the OTP field is hidden and no credential exists, so a code
				// is sent. On later presses the field is visible, so the typed code is used.
				if (requireView().findViewById<EditTextLogin>(R.id.edt_otp).visibility == VISIBLE || phoneCredential != null) {
					val credential = if (phoneCredential != null) {
						phoneCredential!!
					} else {
						// Combines the ID saved in onCodeSent with the typed code. If onCodeSent
						// never ran, verificationId is still empty.
						PhoneAuthProvider.getCredential(
							verificationId,
							requireView().findViewById<EditTextLogin>(R.id.edt_otp).getText()
						)
					}
					signInWithPhoneAuthCredential(credential)
				} else {
					sendOtp(phoneNumber, otpCallback)
				}
			}
		}
	}
	
	/**
	 * Final step after sign-in; the token is the Firebase ID token fetched in
	 * signInWithPhoneAuthCredential.
	 */
	internal fun changePassword(token: String) {
		val newPassword = requireView().findViewById<EditTextLogin>(R.id.edt_new_password).getText()
		val phoneNumber = userRepository.userInfo.value?.userName ?: ""
		if (phoneNumber.isNotBlank() && newPassword.isNotBlank()) {
			// The request is sent only when neither the stored user name nor the new password is blank.
			mViewModel.changePassword(phoneNumber, newPassword, token)
		} else {
			// Clears the loading state that signInWithPhoneAuthCredential turned on before
			// fetching the token.
			mViewModel.isLoading.postValue(false)
			Utils.showToast(requireContext(), R.string.msg_has_an_error)
		}
	}
	
	private fun sendOtp(phoneNumber: String, callback: PhoneAuthProvider.OnVerificationStateChangedCallbacks) {
		if (NetworkUtils.isNetworkConnected(requireContext())) {
			// Cleared again by onCodeSent, onVerificationCompleted or onVerificationFailed.
			mViewModel.isLoading.postValue(true)
			// Timeout of 60 seconds; the activity scopes the callbacks to its lifecycle.
			PhoneAuthProvider.getInstance()
				.verifyPhoneNumber(
					phoneNumber,
					60L,
					TimeUnit.SECONDS,
					requireActivity(),
					callback
				)
		} else {
			Toast.makeText(requireContext(),
				com.lanvebex.apiservice.R.string.error_network_not_available,
				Toast.LENGTH_SHORT).show()
		}
	}
	
	/**
	 * Signs in with the phone credential, then requests an ID token and hands it to
	 * changePassword; every failure path shows a toast and stops.
	 */
	private fun signInWithPhoneAuthCredential(credential: PhoneAuthCredential) {
		val mAuth = FirebaseAuth.getInstance()
		mAuth.signInWithCredential(credential)
			.addOnCompleteListener(requireActivity()) { task ->
				if (task.isSuccessful) {
					// Sign in success, update UI with the signed-in user's information
					Timber.d("signInWithCredential:success")
					
					val user = task.result?.user
					user?.let {
						mViewModel.isLoading.postValue(true)
						// true forces a token refresh instead of returning a cached one.
						it.getIdToken(true).addOnCompleteListener { it ->
							if (it.isSuccessful) {
								val token = it.result?.token
								if (!token.isNullOrBlank()) {
									//everything ok
									changePassword(token)
								} else {
									mViewModel.isLoading.postValue(false)
									Utils.showToast(requireActivity(), getString(R.string.msg_login_fail))
								}
							} else {
								mViewModel.isLoading.postValue(false)
								Utils.showToast(requireActivity(), getString(R.string.msg_login_fail))
							}
						}
					} ?: Utils.showToast(requireContext(), R.string.msg_fail_to_verify_phone_number)
				} else {
					// Sign in failed, display a message and update the UI
					Timber.w("signInWithCredential:failure  " + task.exception)
					// A rejected credential here usually means a wrong or expired code, so it gets
					// its own message.
					if (task.exception is FirebaseAuthInvalidCredentialsException) {
						Utils.showToast(requireContext(), R.string.msg_otp_not_valid)
					} else {
						Utils.showToast(requireContext(), R.string.msg_fail_to_verify_phone_number)
					}
				}
			}
	}
	
}
