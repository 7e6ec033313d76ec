/*
 * Shows a centered dialog where the user picks one hospital and one of its roles, then passes both
 * back through onChooseHospital. onCreate builds the view and RoleAdapter. When
 * listUserInfoCompany has entries, it calls updateSelectedHospital, which matches
 * selectedCompanyId to an entry, shows that entry's name, loads its filtered roles and sets the
 * confirm label. Tapping the hospital field opens ChooseHospitalDialog over listCompany, and its
 * result rewrites selectedCompanyId and reruns the same update. The adapter calls
 * changeButtonConfirm on each role pick, and confirm passes the choice on only once a role and a
 * hospital are both set.
 */
package com.lanvebex.login.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.lanvebex.apiservice.model.login.response.CompanyInformation
import com.lanvebex.apiservice.model.login.response.RoleModel
import com.lanvebex.apiservice.model.login.response.UserInfoCompany
import com.lanvebex.application.databinding.DialogChooseHospitalBinding
import com.lanvebex.base.utils.Utils
import com.lanvebex.main.dialog.ChooseHospitalDialog
import com.smedic365.android.R

/**
 * selectedCompanyId is rewritten by the picker callback and by the fallback in
 * updateSelectedHospital; initRole is the role id the adapter starts with as selected.
 */
class ChooseHospitalFeatureDialog(
    private val activity: Activity,
    private val listUserInfoCompany: ArrayList<UserInfoCompany>,
    private val listCompany: ArrayList<CompanyInformation>,
    private var selectedCompanyId: Int,
    private val initRole: Int = 3,
    private val onChooseHospital: (UserInfoCompany, RoleModel?) -> Unit
) : Dialog(activity), View.OnClickListener {

    private lateinit var mBinding: DialogChooseHospitalBinding
    private lateinit var mAdapter: RoleAdapter

    private var isFirstTime = true
    private var selectedHospital: UserInfoCompany? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_choose_hospital, null, false)
        setContentView(mBinding.root)
        // Binds this as the layout's click handler, so every tap lands in onClick and is told
        // apart by view id.
        mBinding.onClick = this

        mBinding.listRole.layoutManager = LinearLayoutManager(activity)
        mAdapter = RoleAdapter(listRole = arrayListOf(), selectedRoleId = initRole) { role ->
            changeButtonConfirm(role)
        }
        mBinding.listRole.adapter = mAdapter
        // Turning off change animations keeps RecyclerView from cross-fading rows when they are
        // rebound through change notifications.
        if (mBinding.listRole.itemAnimator is SimpleItemAnimator) {
            (mBinding.listRole.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // 初期選択された病院の設定
        if (listUserInfoCompany.size > 0) {
            // Guarded by the size check because the fallback branch reads index 0.
            updateSelectedHospital()
        }

        val window = window
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val layoutParams = window.attributes
            val displayMetrics = DisplayMetrics()
            val mWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            mWindowManager.defaultDisplay.getMetrics(displayMetrics)
            // Width is the screen width less Utils.dpToPx(activity, 32), and height stays wrap
            // content from setLayout; for example, if that call gives 96 on a 1080-pixel-wide
            // display, the dialog is 984 pixels wide and centered.
            layoutParams.width = displayMetrics.widthPixels - Utils.dpToPx(activity, 32)
            window.attributes = layoutParams
            window.setGravity(Gravity.CENTER)
        }
    }

    /**
     * Picks the confirm label from the role's status: 0 gives the register text, 2 the
     * update-information text, and any other value, including 1, the plain confirm text.
     */
    private fun changeButtonConfirm(role: RoleModel) {
        mBinding.btnConfirm.text = when (role.status) {
            0 -> activity.getString(R.string.btn_register)
            2 -> activity.getString(R.string.btn_update_information)
            else -> activity.getString(R.string.btn_confirm)
        }
    }

    private fun updateSelectedHospital() {
        // A non-negative id is looked up, and if no entry matches, selectedHospital keeps its
        // earlier value and the view is refreshed for that entry. A negative id, e.g. -1, falls to
        // the first entry and adopts its companyId, or 0 when that is null.
        if (selectedCompanyId >= 0) {
            // selected company id is existed
            for (info in listUserInfoCompany) {
                if (info.companyId != null && info.companyId == selectedCompanyId) {
                    selectedHospital = info
                    break
                }
            }
        } else {
            // not existed -> set the first company
            selectedHospital = listUserInfoCompany[0]
            selectedCompanyId = selectedHospital?.companyId ?: 0
        }
        selectedHospital?.let { hospital ->
            mBinding.spinnerHospital.text = hospital.companyName

            // update list role
            val userInfoCompany = listUserInfoCompany.find { it.companyId == hospital.companyId }
            userInfoCompany?.let {
                // Keeps roles whose roleId is 1, 2 or 3, plus any other role with status 1; a null
                // roles list yields an empty adapter list.
                val hospitalRoles = ArrayList(
                    userInfoCompany.roles?.filter { item ->
                        item.roleId == 3
                                || item.roleId == 1
                                || item.roleId == 2
                                || item.status == 1
                    } ?: arrayListOf()
                )
                mAdapter.listRole = hospitalRoles
                // The list is swapped before the selection is refreshed and redrawn, so
                // getSelectedRole below reads from the new hospital's roles.
                mAdapter.updateSelectedPosition()
                mAdapter.notifyDataSetChanged()

                // change button confirm
                mAdapter.getSelectedRole()?.let { role -> changeButtonConfirm(role) }
            }
        }

        if (isFirstTime) {
            isFirstTime = false
        }
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.spinner_hospital -> {
                // The picker works from listCompany, not listUserInfoCompany; a null result sets
                // the id to 0, which is then looked up like any other id.
                val chooseHospitalDialog = ChooseHospitalDialog(activity, listCompany, selectedCompanyId) { hospitalInfo ->
                    selectedCompanyId = hospitalInfo?.companyId ?: 0
                    updateSelectedHospital()
                }
                chooseHospitalDialog.show()
            }
            R.id.btn_close -> dismiss()
            R.id.btn_confirm -> {
                // validate has role selected
                if (mAdapter.selectedRoleId > 0 && mAdapter.getSelectedRole() != null) {
                    selectedHospital?.let {
                        // The callback runs before dismiss, using the hospital and role as they
                        // stand at tap time.
                        onChooseHospital(it, mAdapter.getSelectedRole())
                        dismiss()
                    } ?: Utils.showToast(activity, R.string.error_must_choose_hospital)
                } else {
                    Utils.showToast(activity, R.string.error_must_choose_function)
                }
            }
        }
    }
}
