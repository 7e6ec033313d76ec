package com.lanvebex.login.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.constants.PREF_KEY_CURRENT_ROLE
import com.lanvebex.apiservice.constants.PREF_KEY_LAST_USER_PHONE_NUMBER
import com.lanvebex.apiservice.constants.PREF_KEY_SELECTED_COMPANY_ID
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.login.response.RoleModel
import com.lanvebex.apiservice.model.login.response.UserInfoCompany
import com.lanvebex.apiservice.model.main.response.CheckUserExistResponse
import com.lanvebex.application.databinding.FragmentLoginBinding
import com.lanvebex.base.fragment.BaseFragment
import com.lanvebex.base.utils.Utils
import com.lanvebex.login.dialog.ChooseHospitalFeatureDialog
import com.lanvebex.login.dialog.RequireRegisterDialog
import com.lanvebex.login.viewmodel.LoginViewModel
import com.lanvebex.main.activity.MainActivity
import com.lanvebex.register.activity.RegisterRoleActivity
import com.smedic365.android.R
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel

/**
 * Result code for login. It must differ from other request codes handled by the same receiver.
 */
const val REQUEST_CODE_LOGIN = 1

/**
 * Start of the login graph. The first press checks the phone number's account: an unknown number is
 * offered registration, a number with a password shows the password field, and a number without one
 * goes to the code screen. After a login (here or on another screen of the graph, through the shared
 * view model) the user sets a password if the account had none, chooses company and role, and the
 * main screen opens.
 */
class LoginFragment : BaseFragment(), View.OnClickListener {
    private lateinit var mBinding: FragmentLoginBinding

    /**
     * Shared with the other screens of the graph, so a login finished on them reaches this screen.
     */
    private val mViewModel: LoginViewModel by sharedViewModel()

    private val apiRepository: ApiRepository by inject()
    private val userRepository: UserRepository by inject()

    /**
     * The answer of the last account check; null until the current number has been checked.
     */
    private var userExistResult: CheckUserExistResponse.Result? = null
    private var checkedPhoneNumber = ""

    /**
     * Set once a login succeeded, so a later password set-up continues the login.
     */
    private var isLoggedIn = false

    private var mChooseHospitalDialog: ChooseHospitalFeatureDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment's own lifecycle, so each result is handled once, also when it
        // arrives while another screen of the graph is shown.
        // A result already held when this screen is created was handled before; only its state is kept.
        var staleCheck = mViewModel.responseCheckUserExist.value
        mViewModel.responseCheckUserExist.observe(this, Observer {
            if (staleCheck != null && it === staleCheck) {
                staleCheck = null
                if (it is ApiResult.Success) {
                    userExistResult = it.data.results
                    checkedPhoneNumber = mBinding.layoutPhoneNumber.getRawPhoneNumber()
                    if (it.data.results?.has_password == true) {
                        mBinding.edtPassword.visibility = View.VISIBLE
                        checkEnable()
                    }
                }
                return@Observer
            }
            staleCheck = null
            when (it) {
                is ApiResult.Success -> onCheckUserExist(it.data.results)
                is ApiResult.Error -> Utils.showToast(
                    requireContext(),
                    it.message.ifBlank { getString(R.string.msg_has_an_error) }
                )
            }
        })
        mViewModel.userInfo.observe(this, Observer {
            isLoggedIn = true
            onLoginSuccess()
        })
        mViewModel.isPasswordSet.observe(this, Observer {
            if (it == true && isLoggedIn) {
                onLoginSuccess()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentLoginBinding.inflate(inflater, container, false)
        mBinding.onClick = this
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The number of the last account that logged in on this device is filled in.
        mBinding.layoutPhoneNumber.setPhoneNumber(
            Utils.getSharedPreference(requireContext()).getString(PREF_KEY_LAST_USER_PHONE_NUMBER, "") ?: ""
        )
        mBinding.edtPassword.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        mBinding.edtPassword.visibility =
            if (userExistResult?.has_password == true) View.VISIBLE else View.GONE
        mBinding.layoutPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Another number must be checked again before a password is asked for.
                if (userExistResult != null && mBinding.layoutPhoneNumber.getRawPhoneNumber() != checkedPhoneNumber) {
                    userExistResult = null
                    mBinding.edtPassword.setText("")
                    mBinding.edtPassword.visibility = View.GONE
                }
                checkEnable()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        mBinding.edtPassword.addTextChangeListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkEnable()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        checkEnable()
    }

    /**
     * Log in is enabled only for a valid phone number and, once the password field is shown, a
     * non-blank password; a disabled button is drawn at half opacity.
     */
    private fun checkEnable() {
        mBinding.btnLogin.isEnabled = mBinding.layoutPhoneNumber.isPhoneValid() &&
                (mBinding.edtPassword.visibility != View.VISIBLE || mBinding.edtPassword.getText().isNotBlank())
        mBinding.btnLogin.alpha = if (mBinding.btnLogin.isEnabled) 1.0f else 0.5f
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_login -> {
                val phoneNumber = mBinding.layoutPhoneNumber.getRawPhoneNumber()
                if (mBinding.edtPassword.visibility == View.VISIBLE) {
                    mViewModel.loginUsingPassword(phoneNumber, mBinding.edtPassword.getText())
                } else {
                    checkedPhoneNumber = phoneNumber
                    mViewModel.checkUserExist(phoneNumber)
                }
            }
            R.id.btn_forgot_password -> {
                if (mBinding.layoutPhoneNumber.isPhoneValid()) {
                    navigate(LoginFragmentDirections.actionLoginFragmentToForgotPasswordFragment())
                } else {
                    Utils.showToast(requireContext(), R.string.txt_invalid_phone_number)
                }
            }
        }
    }

    /**
     * The phone-number screens of the graph take the number as their "phone_number" argument.
     */
    private fun navigate(directions: NavDirections) {
        NavHostFragment.findNavController(this).navigate(
            directions.actionId,
            bundleOf("phone_number" to mBinding.layoutPhoneNumber.getRawPhoneNumber())
        )
    }

    private fun onCheckUserExist(result: CheckUserExistResponse.Result?) {
        userExistResult = result
        // The account's server and mode are kept for the next start and used from now on.
        result?.domain?.takeIf { it.isNotBlank() }?.let {
            Utils.saveBaseUrl(requireContext(), it)
            apiRepository.baseUrl = it
        }
        result?.mode?.let {
            Utils.saveDomainMode(requireContext(), it)
            apiRepository.domainMode = it
        }
        when {
            result?.is_registered != true -> {
                RequireRegisterDialog(requireActivity()) {
                    navigate(LoginFragmentDirections.actionLoginFragmentToRegisterFragment())
                }.show()
            }
            result?.has_password == true -> {
                mBinding.edtPassword.visibility = View.VISIBLE
                checkEnable()
                mBinding.edtPassword.showKeyboard()
            }
            else -> navigate(LoginFragmentDirections.actionLoginFragmentToEnterOtpFragment())
        }
    }

    /**
     * A registered account without a password sets one first (or skips); then the company and role
     * are chosen.
     */
    private fun onLoginSuccess() {
        val result = userExistResult
        if (result?.is_registered == true && result.has_password == false && mViewModel.isPasswordSet.value != true) {
            val navController = NavHostFragment.findNavController(this)
            if (navController.currentDestination?.id == R.id.loginFragment) {
                // The new password is sent with the token of this login.
                mViewModel.changeApiToken()
                navController.navigate(LoginFragmentDirections.actionLoginFragmentToSetupPasswordFragment())
            }
            return
        }
        if (mChooseHospitalDialog?.isShowing == true || requireActivity().isFinishing) {
            return
        }
        mViewModel.changeApiToken()
        chooseCompanyAndRole(-1, 3)
    }

    /**
     * Without any company the main screen opens at once.
     */
    private fun chooseCompanyAndRole(companyId: Int, roleId: Int) {
        val listUserInfoCompany = mViewModel.listUserInfoAtHospital
        if (listUserInfoCompany.isEmpty()) {
            mViewModel.saveDataAfterLoginSuccess()
            updateUserRepository()
            openMain()
            return
        }
        mChooseHospitalDialog = ChooseHospitalFeatureDialog(
            requireActivity(), listUserInfoCompany, mViewModel.listCompanies, companyId, roleId
        ) { company: UserInfoCompany, roleData: RoleModel? ->
            mViewModel.updateCurrentCompany(
                company.companyId ?: 0,
                company.companyCode.orEmpty(),
                company.companyName.orEmpty(),
                roleData?.roleId ?: 0,
                roleData?.roleCode.orEmpty(),
                roleData?.roleName.orEmpty()
            ) {
                onSelectCompanyAndRole(company, roleData)
            }
        }
        mChooseHospitalDialog?.show()
    }

    /**
     * An active role (status 1) opens the main screen; any other role is registered first.
     */
    private fun onSelectCompanyAndRole(company: UserInfoCompany, roleData: RoleModel?) {
        // Saved after company/current, whose answer may carry a new token.
        mViewModel.saveDataAfterLoginSuccess()
        val companyId = company.companyId ?: 0
        val roleId = roleData?.roleId ?: 0
        Utils.getSharedPreference(requireContext()).edit()
            .putInt(PREF_KEY_SELECTED_COMPANY_ID, companyId)
            .apply()
        updateUserRepository()
        userRepository.selectedCompanyId.value = companyId
        apiRepository.updateSelectedCompanyAndRole(companyId)
        if (roleData?.status == 1) {
            onSelectRole(roleId)
        } else {
            val intent = Intent(requireActivity(), RegisterRoleActivity::class.java)
            intent.putExtra("current_role", roleId)
            intent.putExtra("role_status", roleData?.status ?: 0)
            intent.putExtra("company_id", companyId)
            startActivityForResult(intent, REQUEST_CODE_LOGIN)
        }
    }

    private fun onSelectRole(roleId: Int) {
        Utils.getSharedPreference(requireContext()).edit()
            .putInt(PREF_KEY_CURRENT_ROLE, roleId)
            .apply()
        userRepository.selectedRole.value = roleId
        openMain()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK) {
            val companyId = data?.getIntExtra("company_id", 0) ?: 0
            val roleId = data?.getIntExtra("current_role", 0) ?: 0
            // RegisterRoleActivity has refreshed the repository's list of companies and roles.
            mViewModel.listUserInfoAtHospital =
                userRepository.listUserInfoAtHospital.value ?: mViewModel.listUserInfoAtHospital
            if (userRepository.getSelectedRole(companyId, roleId)?.status == 1) {
                onSelectRole(roleId)
            } else {
                // A role still waiting for approval cannot be used yet: the choice is offered again.
                chooseCompanyAndRole(companyId, roleId)
            }
        }
    }

    /**
     * UserRepository reads the stored session only when it is created, so it is given this login.
     */
    private fun updateUserRepository() {
        userRepository.userInfo.value = mViewModel.userInfo.value
        userRepository.listUserInfoAtHospital.value = mViewModel.listUserInfoAtHospital
        userRepository.listCompanies.value = mViewModel.listCompanies
        userRepository.listServices = mViewModel.listService
    }

    private fun openMain() {
        val intent = Intent(requireActivity(), MainActivity::class.java).apply {
            putExtra(
                "need_update_user_info",
                Utils.isNeedUpdateUserInfo(mViewModel.userInfo.value)
            )
        }
        startActivity(intent)
        requireActivity().finish()
    }
}
