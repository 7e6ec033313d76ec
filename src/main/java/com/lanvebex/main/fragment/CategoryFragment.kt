/*
 * Shows a list of feature entries that depends on the selected role, and a header with the user's
 * name, avatar and role, all kept current by LiveData held in UserRepository. Tapping an entry
 * opens an activity or the store page, shows a hospital and role picker, or asks to confirm
 * logout, which the view model performs and which clears the session when it succeeds. A picked
 * company and role go through viewModel.updateCurrentCompany and then onSelectCompanyAndRole. That
 * method either commits the choice to the repository, preferences and ApiRepository, or opens
 * RegisterRoleActivity with request code 14 for onActivityResult to check again. onResume compares
 * ids held in the "HNUtils" preferences with the stored selection and offers to switch account
 * when they differ.
 */
package com.lanvebex.main.fragment

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.auth.FirebaseAuth
import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.di.SharedPreferencesCore
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.login.response.RoleModel
import com.lanvebex.apiservice.model.login.response.UserInfoCompany
import com.lanvebex.base.constant.CategoryItemType
import com.lanvebex.base.model.CategoryItemFeature
import com.lanvebex.base.utils.Utils
import com.lanvebex.category.account_information.activity.UpdateInformationActivity
import com.lanvebex.category.ask_doctor.activity.AskDoctorActivity
import com.lanvebex.category.icd.activity.ICDActivity
import com.lanvebex.category.medical_answer.MedicalAnswerActivity
import com.lanvebex.login.activity.LoginActivity
import com.lanvebex.login.dialog.ChooseHospitalFeatureDialog
import com.lanvebex.login.dialog.SwitchAccountDialog
import com.lanvebex.main.activity.MainActivity
import com.lanvebex.main.adapter.CategoryAdapter
import com.lanvebex.main.find_assignment.activity.FindAssignmentActivity
import com.lanvebex.main.rated_doctor.RatedDoctorActivity
import com.lanvebex.main.records_manager.activity.RecordsManagerActivity
import com.lanvebex.main.search_pharma.SearchForPharmaActivity
import com.lanvebex.main.setting.SettingActivity
import com.lanvebex.main.viewmodel.CategoryViewModel
import com.lanvebex.register.activity.RegisterRoleActivity
import com.smedic365.android.R
import java.util.ArrayList
import kotlinx.android.synthetic.main.fragment_category.*
import org.koin.android.ext.android.inject

class CategoryFragment : Fragment() {

    /**
     * Created by initCategoryAdapter; when the role changes only its list is replaced, and the
     * isInitialized check covers a role emission that arrives before it exists.
     */
    private lateinit var mAdapter: CategoryAdapter
    private val userRepository: UserRepository by inject()
    private val sharedPreferencesCore: SharedPreferencesCore by inject()
    private lateinit var viewModel: CategoryViewModel
    private val apiRepository: ApiRepository by inject()

    companion object {
        fun newInstance(): CategoryFragment = CategoryFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_category, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A new view model is built on every call, directly from the injected ApiRepository.
        viewModel = CategoryViewModel(apiRepository)

        userRepository.userInfo
            .observe(
                this, Observer { userInfo ->
                    tv_username.text = userInfo?.userFullname.orEmpty()
                    // A missing user or sex value is passed as 0.
                    Utils.displayAvatar(requireContext(), img_avatar, userInfo?.sex ?: 0)
                }
            )
        // Set once here from the current selection; the selectedRole observer below keeps it up to
        // date afterwards.
        tv_role.text = userRepository.getSelectedRoleModel()?.roleName.orEmpty()

        rv_category.layoutManager = LinearLayoutManager(requireActivity())
        initCategoryAdapter()

        userRepository.userInfo.observe(
            this, Observer { userInfo ->
                tv_username.text = userInfo?.userFullname.orEmpty()
            }
        )

        // Each role emission rebuilds the list through getListCategoryItem, so the patient and
        // doctor menus swap without recreating the fragment.
        userRepository.selectedRole.observe(
            this, Observer { roleId ->
                if (::mAdapter.isInitialized) {
                    mAdapter.listItem = getListCategoryItem()
                    mAdapter.notifyDataSetChanged()
                } else {
                    initCategoryAdapter()
                }
                tv_role.text = userRepository.getSelectedRoleModel()?.roleName.orEmpty()
            }
        )

        viewModel.apply {
            // Only an exact true shows the bar; false or null hides it.
            isLoading.observe(
                this@CategoryFragment, Observer { isLoading ->
                    progress_bar.visibility = if (isLoading == true) View.VISIBLE else View.GONE
                }
            )
        }

        // The comparison ignores case, so "DEV" also shows the label, and the label shows the raw
        // value.
        if ("dev".equals(apiRepository.domainMode, true)) {
            tv_domain_mode.visibility = View.VISIBLE
            tv_domain_mode.text = apiRepository.domainMode
        } else {
            tv_domain_mode.visibility = View.GONE
        }
    }

    private fun initCategoryAdapter() {
        val listener: (CategoryItemFeature) -> Unit = {
            when (it.itemType) {
                CategoryItemType.ACCOUNT_INFORMATION -> {
                    startActivityForResult(Intent(requireActivity(), UpdateInformationActivity::class.java), 22)
                }
                CategoryItemType.CHOOSE_HOSPITAL_FUNCTION -> {
                    // A null company or role becomes 0 and is passed as the current selection the
                    // dialog starts from.
                    showChooseRoleDialog(
                        userRepository.selectedCompanyId.value ?: 0,
                        userRepository.selectedRole.value ?: 0
                    )
                }
                CategoryItemType.LOCKUP_IDC -> {
                    startActivity(Intent(requireActivity(), ICDActivity::class.java))
                }
                CategoryItemType.RECORD_MANAGEMENT -> {
                    startActivity(Intent(requireActivity(), RecordsManagerActivity::class.java))
                }
                CategoryItemType.EVALUATION_DOCTOR -> {
                    startActivity(Intent(requireActivity(), RatedDoctorActivity::class.java))
                }
                CategoryItemType.APP_REVIEWS -> {
                    goToPlayStore()
                }
                CategoryItemType.ASK_THE_DOCTOR -> {
                    startActivity(Intent(requireActivity(), AskDoctorActivity::class.java))
                }
                CategoryItemType.MEDICAL_ANSWER -> {
                    startActivity(Intent(requireActivity(), MedicalAnswerActivity::class.java))
                }
                CategoryItemType.SETTING -> {
                    startActivity(Intent(requireActivity(), SettingActivity::class.java))
                }
                CategoryItemType.SEARCH_FOR_PHARMACEUTICALS -> {
                    startActivity(Intent(requireActivity(), SearchForPharmaActivity::class.java))
                }
                CategoryItemType.LOGOUT -> {
                    AlertDialog.Builder(requireActivity())
                        .setTitle(R.string.title_confirm)
                        .setMessage(R.string.txt_confirm_logout)

                        .setNegativeButton(R.string.btn_cancel, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                        .setPositiveButton(R.string.btn_ok, DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                            // logout is started before the observer is attached, so its result
                            // arrives through logoutResponse.
                            viewModel.logout()
                            // The observer is attached only on the first confirmed logout and
                            // later confirmations reuse it. A newly attached LiveData observer
                            // also receives any value already held.
                            if (!viewModel.logoutResponse.hasObservers()) viewModel.logoutResponse.observe(
                                this, Observer {
                                    try {
                                        if (it is ApiResult.Success) {
                                            // The session is cleared only when the response flag
                                            // is true: local state, repositories and the Firebase
                                            // sign-in are cleared first, then LoginActivity starts
                                            // and the host finishes so Back cannot return. A
                                            // success with results false changes nothing.
                                            if (it.data.results) {
                                                Utils.logout(requireActivity())
                                                userRepository.logout()
                                                apiRepository.logOut()
                                                FirebaseAuth.getInstance().signOut()
                                                startActivity(Intent(requireActivity(), LoginActivity::class.java))
                                                requireActivity().finish()
                                            }
                                        } else if (it is ApiResult.Error) {
                                            Utils.showToast(requireContext(), getString(R.string.msg_has_an_error))
                                        }
                                    } catch (e: Exception) {
                                        // Any exception thrown during the cleanup steps shows the
                                        // same error toast as an Error result.
                                        Utils.showToast(requireContext(), getString(R.string.msg_has_an_error))
                                    }
                                }
                            )
                        })
                        .show()
                }
                CategoryItemType.SEARCH_SPECIFIED -> {
                    startActivity(Intent(requireActivity(), FindAssignmentActivity::class.java))
                }
                else -> {
                }
            }
        }
        // The adapter gets the list for whatever role is selected at this moment.
        mAdapter = CategoryAdapter(requireActivity(), getListCategoryItem(), listener)
        rv_category.adapter = mAdapter
    }

    private fun goToPlayStore() {
        val appPackageName = requireContext().packageName
        // The market: URI opens the store app. If no activity can handle it, the
        // ActivityNotFoundException leads to the web URL for the same package.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }

    }

    private fun showChooseRoleDialog(companyId: Int, roleId: Int) {
        // Lists that are not loaded yet become empty, so the dialog still opens.
        val listUserCompany = userRepository.listUserInfoAtHospital.value ?: arrayListOf()
        val listCompanies = userRepository.listCompanies.value ?: arrayListOf()
        // A null role maps to id 0 and empty strings. onSelectCompanyAndRole runs only inside the
        // trailing lambda passed to updateCurrentCompany.
        val listener = { company: UserInfoCompany, roleData: RoleModel? ->
            val currentRoleId = roleData?.roleId ?: 0
            viewModel.updateCurrentCompany(
                company.companyId ?: 0,
                company.companyCode.orEmpty(),
                company.companyName.orEmpty(),
                currentRoleId,
                roleData?.roleCode.orEmpty(),
                roleData?.roleName.orEmpty()
            ) {
                onSelectCompanyAndRole(company, roleData?.roleId ?: 0)
            }
        }
        ChooseHospitalFeatureDialog(requireActivity(), listUserCompany, listCompanies, companyId, roleId, listener).show()
    }

    /**
     * A role that differs from the current one is checked by status; if the role is the same, only
     * the company changes. Example: current role 3, pick role 5 at company 7 with status 1:
     * selectedCompanyId becomes 7, the prefs store 5 and 7, selectedRole becomes 5, the API
     * parameters update and home opens. Any other status opens registration.
     */
    private fun onSelectCompanyAndRole(company: UserInfoCompany, roleId: Int) {
        // update site company_id hospital id
        if (roleId != userRepository.selectedRole.value) {
            // A missing role or status counts as 0, which is treated as not active.
            val statusOfRole = userRepository.getSelectedRole(company.companyId ?: 0, roleId)?.status ?: 0
            if (statusOfRole == 1) {
                userRepository.selectedCompanyId.value = company.companyId
                // The !! needs a non-null companyId and throws on null.
                sharedPreferencesCore.prefs.edit() { putInt("PREF_KEY_CURRENT_ROLE", roleId).putInt("PREF_KEY_SELECTED_COMPANY_ID", company.companyId!!) }
                // This assignment fires the selectedRole observer, which swaps the menu and the
                // role label.
                userRepository.selectedRole.value = roleId
                // Called only once the repository already holds the new company and role.
                updateDefaultApiParameter()
                val mainActivity = this.activity
                // Only a MainActivity host navigates home; any other host stays where it is.
                when (mainActivity) {
                    is MainActivity -> {
                        mainActivity.openHome()
                    }
                }
            } else {
                val intent = Intent(requireActivity(), RegisterRoleActivity::class.java)
                intent.putExtra("current_role", roleId)
                intent.putExtra("role_status", statusOfRole)
                intent.putExtra("company_id", company.companyId)
                // The result comes back to onActivityResult under code 14, which reads these same
                // extra keys.
                startActivityForResult(intent, 14)
            }
        } else {
            // The same-role branch writes only the company id to preferences and hands the id
            // straight to ApiRepository.
            sharedPreferencesCore.prefs.edit() { putInt("PREF_KEY_SELECTED_COMPANY_ID", company.companyId!!) }
            userRepository.selectedCompanyId.value = company.companyId
            apiRepository.updateSelectedCompanyAndRole(company.companyId)
            val mainActivity = this.activity
            when (mainActivity) {
                is MainActivity -> {
                    mainActivity.openHome()
                }
            }
        }
    }

    private fun updateDefaultApiParameter() {
        // Does nothing when there is no selected company info.
        userRepository.getSelectedUserInfoCompany()?.let {
            apiRepository.updateSelectedCompanyAndRole(it.companyId)
        }
    }

    private fun getListCategoryItem(): ArrayList<CategoryItemFeature> {
        val role = userRepository.selectedRole.value
        // Roles 2 and 3 get the patient menu. Any other value, including null before a role is
        // set, gets the doctor menu.
        return if ((role == 3) || (role == 2))
            Utils.getListPatientCategoryItem()
        else Utils.getListDoctorCategoryItem()
    }

    override fun onResume() {
        // Both stored ids default to 0 when they are absent.
        val pid: Int = Utils.getSharedPreference(requireContext()).getInt("PREF_KEY_SELECTED_COMPANY_ID", 0)
        val rid: Int = Utils.getSharedPreference(requireContext()).getInt("PREF_KEY_CURRENT_ROLE", 0)
        val ridPush = requireActivity().getSharedPreferences("HNUtils", Context.MODE_PRIVATE).getString("role_id", "")
        val cidPush = requireActivity().getSharedPreferences("HNUtils", Context.MODE_PRIVATE).getString("company_id", "")
        val formExist = requireActivity().getSharedPreferences("HNUtils", Context.MODE_PRIVATE).getString("formNoti", "")
        // Offer to switch account when a notification targets another company or role
        if (!formExist.isNullOrEmpty() && !cidPush.isNullOrEmpty() && !ridPush.isNullOrEmpty()) {
            // toInt throws NumberFormatException on non-numeric text. Example: stored rid 2 and
            // pid 10, pushed "3" and "10": the role differs, so the dialog is shown.
            if ((ridPush.toInt() != rid) || (cidPush.toInt() != pid)) {
                // Requires the hospital list to be loaded already; the !! throws on null.
                val listUserCompany = userRepository.listUserInfoAtHospital.value!!
                var company: UserInfoCompany? = null
                var roleData: RoleModel? = null
                // The last matching company and role win. If nothing matches, both stay null, and
                // the dialog gets null names.
                for (item in listUserCompany) {
                    if (item.companyId == cidPush.toInt()) {
                        company = item
                        var curRole = item.roles
                        // The !! throws when the matched company has null roles.
                        for (role1 in curRole!!) {
                            if (role1.roleId == ridPush.toInt()) {
                                roleData = role1
                            }
                        }
                    }
                }
                SwitchAccountDialog(requireActivity(), company?.companyName, roleData?.roleName) {
                    val currentRoleId = roleData?.roleId ?: 0
                    viewModel.updateCurrentCompany(
                        company?.companyId ?: 0,
                        company?.companyCode.orEmpty(),
                        company?.companyName.orEmpty(),
                        currentRoleId,
                        roleData?.roleCode.orEmpty(),
                        roleData?.roleName.orEmpty()
                    ) {
                        // With no matched company, updateCurrentCompany still runs with id 0, but
                        // the selection step is skipped.
                        company?.let {
                            onSelectCompanyAndRole(it, roleData?.roleId ?: 0)
                        }
                    }
                }.show()
            }
        }
        // super runs only after the preference check and any dialog have been set up.
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only code 14 with RESULT_OK is handled, and missing extras read as 0. If the role now
        // has status 1, the choice is committed the same way as in onSelectCompanyAndRole, but
        // home is not opened. Otherwise the picker reopens with those ids preselected.
        if (requestCode == 14 && resultCode == Activity.RESULT_OK) {
            val companyId = data?.getIntExtra("company_id", 0) ?: 0
            val roleId = data?.getIntExtra("current_role", 0) ?: 0
            var statusOfRole = userRepository.getSelectedRole(companyId, roleId)?.status ?: 0
            if (statusOfRole == 1) {
                userRepository.selectedCompanyId.value = companyId
                sharedPreferencesCore.prefs.edit {
                    putInt("PREF_KEY_CURRENT_ROLE", roleId)
                    putInt("PREF_KEY_SELECTED_COMPANY_ID", companyId)
                }
                userRepository.selectedRole.value = roleId
                updateDefaultApiParameter()
            } else {
                showChooseRoleDialog(companyId, roleId)
            }
        }
    }
}
