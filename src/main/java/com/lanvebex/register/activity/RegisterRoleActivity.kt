/*
 * Lets a signed-in user confirm personal details to register for a role at a company, both passed
 * in the launch intent. onCreate reads the role, status and company id, fills the fields from
 * userRepository.userInfo, and hooks text watchers, gender clicks, the image picker callback and
 * the specialist dialog to checkEnable, which decides whether the submit button is enabled.
 * Pressing btn_update checks the phone number, then registerRole builds a RegisterRoleRequest for
 * the view model. When responseGetUserInfo succeeds, the activity stores the returned user and
 * company lists in userRepository, returns them in a RESULT_OK intent and finishes.
 */
package com.lanvebex.register.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.main.request.RegisterRoleData
import com.lanvebex.apiservice.model.main.request.RegisterRoleRequest
import com.lanvebex.application.databinding.ActivityRegisterRoleBinding
import com.lanvebex.base.activity.BaseActivity
import com.lanvebex.base.utils.ImagePickerManager
import com.lanvebex.base.utils.TimeUtils
import com.lanvebex.base.utils.Utils
import com.lanvebex.category.account_information.ChooseSpecialistDialog
import com.lanvebex.category.account_information.SpecialistAdapter
import com.lanvebex.main.disease_history.activity.DiseaseHistoryActivity
import com.lanvebex.register.viewmodel.RegisterRoleViewModel
import com.smedic365.android.R
import org.koin.android.ext.android.inject
import java.io.File
import java.util.Calendar
import java.util.Date

/**
 * Acts as its own click listener: mBinding.onClick = this sends the layout's button clicks into
 * onClick.
 */
class RegisterRoleActivity : BaseActivity(),View.OnClickListener {
    private val userRepository: UserRepository  by inject()
    /**
     * Built directly in each onCreate. It holds the role, status, company id, gender LiveData and
     * the specialist catalogue and selection that the rest of the activity reads.
     */
    internal lateinit var mViewModel: RegisterRoleViewModel
    private lateinit var mBinding: ActivityRegisterRoleBinding
    private lateinit var mAdapterSpecialist: SpecialistAdapter
    /**
     * Created in onCreate. It receives the permission and activity results forwarded below, and
     * its callback reports each picked image.
     */
    private lateinit var mImagePicker: ImagePickerManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_register_role)
        mViewModel = RegisterRoleViewModel(applicationContext, this)
        mBinding.lifecycleOwner = this
        // Each extra falls back to 0 when absent. registerRole picks the branch at the when below:
        // 1 sets up specialists, 2 hides them, and any other value gets neither.
        mViewModel.registerRole = intent?.getIntExtra("current_role", 0) ?: 0
        mViewModel.currentRoleStatus = intent?.getIntExtra("role_status", 0) ?: 0
        mViewModel.companyId = intent?.getIntExtra("company_id", 0) ?: 0

        Utils.setTextRequired(mBinding.tvGenderTitle, getString(R.string.txt_gender))

        // Builds the title text plus a trailing " *". Only the last character is coloured red, so
        // for a 10-character title the span covers index 11 to 12, which is just the asterisk.
        val stringSpecialist = getString(R.string.txt_specialist)
        val builderSpecialist = SpannableStringBuilder()
        builderSpecialist.append(stringSpecialist)
        builderSpecialist.append(" ")
        builderSpecialist.append("*")

        builderSpecialist.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.spec_red)),
            builderSpecialist.length - 1,
            builderSpecialist.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // This view is looked up by id through the application module's R rather than through
        // mBinding.
        val titleSpecialist: AppCompatTextView = findViewById(com.lanvebex.application.R.id.title_specialist)
        titleSpecialist.text = builderSpecialist
        mBinding.toolBar.setOnClickLeftIconListener(View.OnClickListener {
            onBackPressed()
        })
        // After a picture is chosen it is shown as a circular avatar and the button state is
        // checked again.
        mImagePicker = ImagePickerManager(null, this) {
            Utils.displayCircleImageFromLocal(this, mBinding.imgAvatar, it)
            checkEnable()
        }

        mBinding.onClick = this
        mBinding.approvedState = 1
        // Gender 1 selects male and 2 selects female. Any other value, such as the default 0,
        // leaves both radio buttons unselected.
        mViewModel.selectedGender.observe(this, Observer {
            mBinding.radioBtnMale.isSelected = it == 1
            mBinding.radioBtnFemale.isSelected = it == 2
            checkEnable()
        })
        mBinding.edtPhoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER)
        ViewCompat.setNestedScrollingEnabled(mBinding.listSpecialist, false)

        // If the repository has no entry for companyId, the hospital text keeps its layout value.
        val userInfoAtHospital =
            userRepository.getSelectedUserInfoCompany(mViewModel.companyId)
        userInfoAtHospital?.run {
            mBinding.spinnerHospital.text = companyName
        }

        // Runs on each userInfo emission and overwrites the fields. The phone field falls back to
        // userName when phoneNumber is null or blank. birthday is stored in seconds, hence the
        // ×1000. A null birthday becomes epoch 0 in local time, so the date field is never empty
        // after prefill.
        userRepository.userInfo.observe(this, Observer {
            it?.run {
                mBinding.edtUsername.setText(userFullname)
                mBinding.edtAddress.setText(address)
                mBinding.edtPhoneNumber.setText(
                    if (phoneNumber.isNullOrBlank()) {
                        userName
                    } else {
                        phoneNumber
                    }
                )
                mBinding.edtDateOfBirth.setText(
                    TimeUtils.dateFormat(Date((birthday ?: 0L) * 1000), "dd/MM/yyyy")
                )
                // postValue applies the gender later on the main thread, and its observer then
                // runs checkEnable.
                mViewModel.selectedGender.postValue(sex ?: 0)
                Utils.displayCircleImage(this@RegisterRoleActivity, mBinding.imgAvatar, this.avatar ?: "")
            }
        })
        // Role 1 shows the specialist list and the doctor title. Role 2 adds a hospital icon,
        // hides the specialist section and uses the collaborator title.
        when(mViewModel.registerRole) {
            1 -> {
                initListSpecialist()
                mBinding.toolBar.setTitle(getString(R.string.title_register_doctor))
            }
            2 -> {
                mBinding.spinnerHospital.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_hospital_gray, 0, 0, 0
                )
                mBinding.layoutSpecialist.visibility = View.GONE
                mBinding.toolBar.setTitle(getString(R.string.title_register_collaborator))
            }
        }
        // One watcher is shared by four fields, and only afterTextChanged acts, re-running
        // checkEnable after every edit.
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkEnable()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        }
        mBinding.edtUsername.addTextChangeListener(watcher)
        mBinding.edtDateOfBirth.addTextChangeListener(watcher)
        mBinding.edtPhoneNumber.addTextChangeListener(watcher)
        mBinding.edtAddress.addTextChangeListener(watcher)

        mBinding.edtDateOfBirth.setOnClickInputListener(View.OnClickListener {
            // The picker starts from the date currently in the field, or from today if the text
            // does not parse as dd/MM/yyyy.
            val initialCalendar = TimeUtils.convertDateToCalendar(
                mBinding.edtDateOfBirth.getText(), "dd/MM/yyyy"
            ) ?: Calendar.getInstance()
            Utils.showDatePicker(
                this, initialCalendar.get(Calendar.YEAR),

                initialCalendar.get(Calendar.MONTH) + 1,
                initialCalendar.get(Calendar.DAY_OF_MONTH)
            ) { yearSelected, monthSelected, dayOfMonth ->
                val currentCalendar = Calendar.getInstance()
                // Rejects a future date by comparing year, then month, then day against now. For
                // example, the same year and month with a day one greater than today shows the
                // toast and leaves the field unchanged.
                if (yearSelected > currentCalendar.get(Calendar.YEAR) || (yearSelected == currentCalendar.get(
                        Calendar.YEAR
                    ) && monthSelected > currentCalendar.get(Calendar.MONTH)) || (yearSelected == currentCalendar.get(
                        Calendar.YEAR
                    ) && monthSelected == currentCalendar.get(Calendar.MONTH) && dayOfMonth > currentCalendar.get(
                        Calendar.DAY_OF_MONTH
                    ))
                ) {
                    Utils.showToast(this, getString(R.string.msg_birthday_must_be_in_past))
                } else {
                    // Only the date parts of currentCalendar are replaced. Its time of day stays
                    // as now, but only dd/MM/yyyy is written back.
                    currentCalendar.set(Calendar.YEAR, yearSelected)
                    currentCalendar.set(Calendar.MONTH, monthSelected)
                    currentCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    mBinding.edtDateOfBirth.setText(
                        TimeUtils.dateFormat(
                            currentCalendar.time,
                            "dd/MM/yyyy"
                        )
                    )
                }
            }
        })

        // On Error nothing happens, so the screen stays open with the user's input. The progress
        // bar is driven separately by networkState.
        mViewModel.responseGetUserInfo.observe(this, Observer {
            when (it) {
                is ApiResult.Success -> {
                    // If results is null, both repository values are set to null and the matching
                    // extras are left out of the result.
                    val userInformation = it.data.results?.toUserInfo()
                    val listUserInfoAtHospital = it.data.results?.userInfoCompany

                    userRepository.userInfo.value = userInformation
                    userRepository.listUserInfoAtHospital.value = listUserInfoAtHospital

                    // The result echoes the role and company id along with the refreshed user data
                    // and company list.
                    val intent = Intent()
                    intent.putExtra("current_role", mViewModel.registerRole)
                    intent.putExtra("company_id", mViewModel.companyId)
                    userInformation?.run {
                        intent.putExtra("user_info", this)
                    }
                    listUserInfoAtHospital?.run {
                        intent.putParcelableArrayListExtra("user_info_company", this)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                is ApiResult.Error -> {
                }
            }
        })

        //Network
        mViewModel.networkState.observe(this, Observer {
            mBinding.progressBar.visibility =
                if (it == LoadingNetworkState.LOADING) View.VISIBLE else View.GONE
        })
        // Status 2 only relabels the submit button as an update. The request is built the same way
        // either way.
        if(mViewModel.currentRoleStatus == 2) {
            mBinding.btnUpdate.text = getString(R.string.btn_update)
        }
    }

    /**
     * Called only for role 1. The selection is copied into a new ArrayList, so dialog changes do
     * not alter the repository's services list. If userInfo is still null at this moment, the
     * selection starts empty.
     */
    private fun initListSpecialist() {
        mBinding.listSpecialist.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mViewModel.specialist = userRepository.listServices
        mViewModel.selectedSpecialist = ArrayList(userRepository.userInfo.value?.services ?: arrayListOf())
        mAdapterSpecialist = SpecialistAdapter(mViewModel.selectedSpecialist)
        mBinding.listSpecialist.adapter = mAdapterSpecialist
    }

    /**
     * Forwarded so the image picker can continue after its permission request.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        mImagePicker.onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Forwarded so the image picker can receive the camera or gallery result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mImagePicker.onActivityResult(requestCode, resultCode, data)
    }
    private fun isChange(): Boolean {
        val username = mBinding.edtUsername.getText()
        val dob = mBinding.edtDateOfBirth.getText()
        val address = mBinding.edtAddress.getText()
        val phoneNumber = mBinding.edtPhoneNumber.getText()
        val gender = mViewModel.selectedGender.value ?: 0
        val imgPath = mImagePicker.mCurrentFilePath
        val isChangeBasicProfile =
            username.isNotBlank() || dob.isNotBlank() || address.isNotBlank() || phoneNumber.isNotBlank() || gender > 0
        return if(mViewModel.registerRole != 2) {
            isChangeBasicProfile || (imgPath.isNotBlank() && File(imgPath).exists())
        } else {
            isChangeBasicProfile || (imgPath.isNotBlank() && File(imgPath).exists())
        }
    }

    /**
     * Does nothing while userInfo.value is null, so the button keeps its previous state until
     * profile data exists. The button is enabled only when all four trimmed fields are non-empty,
     * gender is non-zero and, for role 1, at least one specialist is chosen. The avatar is not
     * required.
     */
    internal fun checkEnable() {
        userRepository.userInfo.value?.run {
            val username = mBinding.edtUsername.getText().trim()
            val dob = mBinding.edtDateOfBirth.getText().trim()
            val address = mBinding.edtAddress.getText().trim()
            val phoneNumber = mBinding.edtPhoneNumber.getText().trim()
            val gender = mViewModel.selectedGender.value ?: 0
            mBinding.btnUpdate.isEnabled =
                (username.isNotEmpty() && dob.isNotEmpty() && address.isNotEmpty() && phoneNumber.isNotEmpty() && gender != 0 && isListSpecialistValid())
        }

    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btn_update -> {
                // The phone number is checked only on submit, so an invalid number can still
                // enable the button. An invalid number shows a toast and sends nothing.
                val phoneNumber = mBinding.edtPhoneNumber.getText().trim()
                if (Utils.isPhoneNumberValid(phoneNumber)) {
                    registerRole()
                } else {
                    Utils.showToast(this, getString(R.string.txt_invalid_phone_number))
                }
            }
            R.id.btn_disease_history -> {
                val intent = Intent(this, DiseaseHistoryActivity::class.java)
                startActivity(intent)
            }
            R.id.btn_take_photo -> {
                mImagePicker.onSelectPicture()
            }
            R.id.radio_btn_male -> {
                mViewModel.selectedGender.value = 1
                checkEnable()
            }
            R.id.radio_btn_female -> {
                mViewModel.selectedGender.value = 2
                checkEnable()
            }
            R.id.btn_see_all -> {
                // The dialog gets the full catalogue and the ids of the current selection, with
                // null ids mapped to 0. Its callback replaces the selection and the adapter list
                // as a whole, redraws the list and checks the button again.
                ChooseSpecialistDialog(
                    this, mViewModel.specialist,
                    true,
                    ArrayList(mViewModel.selectedSpecialist.map{ it.serviceCategoryId ?: 0 })
                ) {
                    mViewModel.selectedSpecialist = it
                    mAdapterSpecialist.listService = it
                    mAdapterSpecialist.notifyDataSetChanged()
                    checkEnable()
                }.show()
            }
        }
    }

    /**
     * Only role 1 requires a specialist. Every other role passes.
     */
    private fun isListSpecialistValid(): Boolean {
        return if(mViewModel.registerRole == 1) {
            mViewModel.selectedSpecialist.isNotEmpty()
        } else {
            true
        }
    }

    /**
     * Reads the form, converts it into RegisterRoleData and hands it to the view model together
     * with the user name.
     */
    private fun registerRole() {
        val cDob = TimeUtils.convertDateToCalendar(
            mBinding.edtDateOfBirth.getText().trim(),
            "dd/MM/yyyy"
        )
        // Hour, minute and second are zeroed so the birthday is local midnight of the chosen day.
        // MILLISECOND is left as is, but the integer division by 1000 below drops anything under
        // one second. For example, 86,400,999 ms becomes 86,400 s, matching the ×1000 used when
        // prefilling.
        cDob?.set(Calendar.HOUR_OF_DAY, 0)
        cDob?.set(Calendar.MINUTE, 0)
        cDob?.set(Calendar.SECOND, 0)
        // Falls back to "" when no profile is loaded. It is passed to the view model separately
        // from the request body.
        val currentUserName = userRepository.userInfo.value?.userName ?: ""
        // The name and address are sent untrimmed while the phone number is trimmed. An
        // unparseable date gives birthday 0, and roles other than 1 send an empty services list.
        val registerRoleData = RegisterRoleData(
            user_fullname = mBinding.edtUsername.getText(),
            user_signature = userRepository.userInfo.value?.userSignature,
            sex = mViewModel.selectedGender.value ?: 0,
            phone_number = mBinding.edtPhoneNumber.getText().trim(),
            birthday = (cDob?.timeInMillis ?: 0L) / 1000,
            address = mBinding.edtAddress.getText(),
            register_role = mViewModel.registerRole,
            company_id = mViewModel.companyId,
            services = if(mViewModel.registerRole == 1) mViewModel.selectedSpecialist else arrayListOf()
        )
        mViewModel.registerRole(currentUserName, RegisterRoleRequest(results = registerRoleData))
    }

    /**
     * Deletes captured photos whenever the activity is destroyed, which includes configuration
     * changes as well as finishing.
     */
    override fun onDestroy() {
        super.onDestroy()
        Utils.deleteAllCapturedPhoto(this)
    }
}
