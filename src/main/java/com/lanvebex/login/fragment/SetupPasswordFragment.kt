/*
 * Runs a password-setup screen where the user types a new password twice and either confirms or
 * skips. Confirm checks that both fields match and passes the new password to a locally built
 * SetupPasswordViewModel, whose responseSetupPassword result is observed here. Success and skip
 * both post true to the activity-shared LoginViewModel.isPasswordSet and navigate up. Text
 * watchers on both fields keep the confirm button enabled only while neither field is blank.
 */
package com.lanvebex.login.fragment

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.button.MaterialButton
import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.base.utils.Utils
import com.lanvebex.base.widget.EditTextLogin
import com.lanvebex.login.viewmodel.LoginViewModel
import com.lanvebex.login.viewmodel.SetupPasswordViewModel
import com.smedic365.android.R
import com.lanvebex.application.R as AppR
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel

class SetupPasswordFragment : Fragment(), View.OnClickListener, TextWatcher {
    /**
     * Built by hand in onActivityCreated, not injected, so it must be assigned there before any
     * click or observer can run.
     */
    private lateinit var mViewModel: SetupPasswordViewModel

    private val apiRepository: ApiRepository by inject()
    /**
     * Scoped to the host activity, so isPasswordSet posted here is seen by other screens sharing
     * that activity.
     */
    private val mLoginViewModel: LoginViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_setup_password, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model gets the Koin-injected repository through a property set right after
        // construction.
        mViewModel = SetupPasswordViewModel().apply { apiRepository = this@SetupPasswordFragment.apiRepository }

        requireView().findViewById<MaterialButton>(AppR.id.btn_confirm).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(AppR.id.btn_skip).setOnClickListener(this)
        requireView().findViewById<EditTextLogin>(AppR.id.edt_new_password).setInputType(
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        )
        requireView().findViewById<EditTextLogin>(AppR.id.edt_confirm_new_password)
            .setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)

        // Observed with the fragment as lifecycle owner; success shows a toast, flags the password
        // as set and leaves the screen.
        mViewModel.responseSetupPassword.observe(this, Observer {
            when (it) {
                is ApiResult.Success -> {
                    Utils.showToast(requireContext(), getString(R.string.msg_setup_password_successfully))
                    mLoginViewModel.isPasswordSet.postValue(true)
                    NavHostFragment.findNavController(this).navigateUp()
                }
                is ApiResult.Error -> {
                    // A null, empty or whitespace-only error message, e.g. "  ", falls back to the
                    // generic failure string.
                    Utils.showToast(requireContext(), it.message.takeIf { message -> !message.isNullOrBlank() } ?: getString(
                        R.string.msg_fail_to_setup_password))
                }
            }
        })

        // Both fields share this fragment as watcher, so any edit in either re-runs checkEnable;
        // the button's state before the first edit comes from the layout.
        requireView().findViewById<EditTextLogin>(AppR.id.edt_new_password).addTextChangeListener(this)
        requireView().findViewById<EditTextLogin>(AppR.id.edt_confirm_new_password).addTextChangeListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_confirm -> {
                // On a mismatch the request is never sent and the user stays on the screen.
                if (requireView().findViewById<EditTextLogin>(AppR.id.edt_new_password).getText() != requireView().findViewById<EditTextLogin>(AppR.id.edt_confirm_new_password).getText()) {
                    Utils.showToast(requireActivity(), R.string.msg_new_password_must_be_the_same)
                    return
                }

                mViewModel.setupPassword(
                    "",
                    requireView().findViewById<EditTextLogin>(AppR.id.edt_new_password).getText()
                )
            }
            // Skipping posts the same flag as success without calling the API, so whoever reads
            // isPasswordSet cannot tell the two apart.
            R.id.btn_skip -> {
                mLoginViewModel.isPasswordSet.postValue(true)
                NavHostFragment.findNavController(this).navigateUp()
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        checkEnable()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    private fun checkEnable() {
        // The button is enabled only when both fields hold a non-blank value; when disabled, its
        // alpha drops to 0.5 so it looks dimmed.
        requireView().findViewById<MaterialButton>(AppR.id.btn_confirm).isEnabled = requireView().findViewById<EditTextLogin>(AppR.id.edt_new_password).getText().isNotBlank() &&
                requireView().findViewById<EditTextLogin>(AppR.id.edt_confirm_new_password).getText().isNotBlank()
        requireView().findViewById<MaterialButton>(AppR.id.btn_confirm).alpha =
            if (requireView().findViewById<MaterialButton>(AppR.id.btn_confirm).isEnabled) 1.0f else 0.5f
    }
}
