/*
 * Lets the signed-in user edit their profile, then sends it to the server through the view model,
 * with fields shown by the selected role. The screen is filled from the repository's observed user
 * info, and every edit, gender tap or new avatar calls checkEnable, which uses isChange to enable
 * the update and finish buttons. On update, an edited medical code is first looked up by patient
 * id. If the server asks for SMS verification, phone sign-in must confirm the patient's number
 * before updateUserInformation sends the profile. The server's reply is stored back in the
 * repository and shared preferences.
 */
package com.lanvebex.category.account_information.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.firebase.ui.auth.AuthUI
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.main.request.UpdateProfileRequest
import com.lanvebex.application.databinding.ActivityUpdateInformationBinding
import com.lanvebex.base.activity.BaseActivity
import com.lanvebex.base.utils.ImagePickerManager
import com.lanvebex.base.utils.TimeUtils
import com.lanvebex.base.utils.Utils
import com.lanvebex.base.utils.isEqualWithNullCheck
import com.lanvebex.category.account_information.ChooseSpecialistDialog
import com.lanvebex.category.account_information.SpecialistAdapter
import com.lanvebex.category.account_information.viewmodel.UpdateInformationViewModel
import com.lanvebex.main.disease_history.activity.DiseaseHistoryActivity
import com.smedic365.android.R
import java.io.File
import java.util.Calendar
import java.util.Date
import org.koin.android.ext.android.inject

class UpdateInformationActivity : BaseActivity(), View.OnClickListener {
    /**
     * Injected by Koin. It holds the observed user info, the selected role and the selected
     * company, which this screen reads for its initial values and for change detection.
     */
    val userRepository : UserRepository by inject()
    private lateinit var mBinding: ActivityUpdateInformationBinding
    private lateinit var mImagePicker: ImagePickerManager
    private lateinit var mViewModel: UpdateInformationViewModel
    private lateinit var mAdapterSpecialist: SpecialistAdapter
    // The patient's number that the phone sign-in must verify before the medical code is linked.
    private var patientPhoneNumber = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_update_information)
        // Built directly from this activity and its application context. Its LiveData is observed
        // in onCreate and initObserver.
        mViewModel = UpdateInformationViewModel(this.applicationContext, this)
        mBinding.lifecycleOwner = this

        Utils.setTextRequired(
            mBinding.tvGenderTitle,
            getString(R.string.txt_gender)
        )

        //set up toolbar
        mBinding.toolBar.setOnClickLeftIconListener(View.OnClickListener { onBackPressed() })

        //set up image picker
        mImagePicker = ImagePickerManager(null, this){
            Utils.displayCircleImageFromLocal(this, mBinding.imgAvatar, it)
            checkEnable()
        }

        mBinding.setOnClick(this)
        mBinding.setApprovedState(1)

        //observer for gender
        mViewModel.selectedGender.observe(this, Observer {
            mBinding.radioBtnMale.isSelected = it == 1
            mBinding.radioBtnFemale.isSelected = it == 2
        })

        mBinding.edtPhoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER)
        ViewCompat.setNestedScrollingEnabled(mBinding.listSpecialist, false)

        val companyInfo = userRepository.getSelectedUserInfoCompany()
        if (companyInfo != null) {
            mBinding.spinnerHospital.setText(companyInfo.companyName)
        }
        // Refills every field each time the repository posts non-null user info. The medical code
        // comes from the selected company's patientId and shows blank when it is 0 or missing. The
        // birthday is stored in seconds and multiplied by 1000 for Date, so 946684800 becomes
        // 946684800000 ms.
        userRepository.userInfo.observe(this, Observer {
            if (it != null) {
                val companyInfo = userRepository.getSelectedUserInfoCompany()
                val medicalCode = companyInfo?.patientId ?: 0L
                mBinding.edtMedicalCode.setText(if (medicalCode > 0) medicalCode.toString() else "")
                mBinding.edtUsername.setText(it.userFullname)
                mBinding.edtAddress.setText(it.address)
                mBinding.edtPhoneNumber.setText(it.phoneNumber)
                mBinding.edtDateOfBirth.setText(TimeUtils.dateFormat(Date((it.birthday ?: 0L) * 1000), "dd/MM/yyyy"))
                // postValue delivers the gender on a later main-thread pass, so the radio buttons
                // update after this callback returns.
                mViewModel.selectedGender.postValue(it.sex ?: 0)

                mBinding.edtDiseaseHistory.setText(it.medicalHistory)
                mBinding.edtAllergy.setText(it.allergy)
                val avatarUrl = it.avatar ?: ""

                Utils.displayCircleImage(
                    this,
                    mBinding.imgAvatar,
                    avatarUrl,
                    if (it.sex!= 2) R.drawable.ic_avt_male else R.drawable.ic_avt_female
                )
            }
        })

        // Role 1 hides the medical fields and shows a horizontal list of the user's services. Role
        // 2 hides the medical fields, the specialist section and the finish button, and shows the
        // update button. Role 3 keeps the medical fields and hides only the specialist section.
        // Any other role leaves the layout as inflated.
        when(userRepository.selectedRole.value){
            1 -> {
                mBinding.edtMedicalCode.visibility = View.GONE
                mBinding.edtDiseaseHistory.visibility = View.GONE
                mBinding.edtAllergy.visibility = View.GONE
                mBinding.btnDiseaseHistory.visibility = View.GONE
                mBinding.listSpecialist.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                // Copies the services into a new list, so the adapter and the view model do not
                // share the repository's list object.
                mViewModel.specialist = ArrayList(userRepository.userInfo.value?.services?: arrayListOf())
                mAdapterSpecialist = SpecialistAdapter(mViewModel.specialist)
                mBinding.listSpecialist.adapter = mAdapterSpecialist

                val left = resources.getDimensionPixelSize(R.dimen.dp_60)
                val vertical = resources.getDimensionPixelSize(R.dimen.dp_10)
                mBinding.btnUpdate.setPadding(left, vertical, left, vertical)
            }
            2 -> {
                mBinding.btnDiseaseHistory.visibility = View.GONE
                mBinding.btnFinish.visibility = View.GONE
                mBinding.btnUpdate.visibility = View.VISIBLE
                mBinding.edtMedicalCode.visibility = View.GONE
                mBinding.spinnerHospital.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_hospital_gray,0,0,0)
                mBinding.layoutSpecialist.visibility = View.GONE

                mBinding.edtDiseaseHistory.visibility = View.GONE
                mBinding.edtAllergy.visibility = View.GONE
            }
            3 -> {
                mBinding.spinnerHospital.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_hospital_gray,0,0,0)
                mBinding.layoutSpecialist.visibility = View.GONE
            }
        }


        // Shared by every editable field, so any keystroke reruns checkEnable and the buttons
        // always reflect the current text.
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkEnable()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
            {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
        mBinding.edtMedicalCode.addTextChangeListener(watcher)
        mBinding.edtUsername.addTextChangeListener(watcher)
        mBinding.edtDateOfBirth.addTextChangeListener(watcher)
        mBinding.edtAllergy.addTextChangeListener(watcher)
        mBinding.edtDiseaseHistory.addTextChangeListener(watcher)
        mBinding.edtPhoneNumber.addTextChangeListener(watcher)
        mBinding.edtAddress.addTextChangeListener(watcher)

        mBinding.edtPhoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER)
        mBinding.edtMedicalCode.setInputType(InputType.TYPE_CLASS_NUMBER)

        mBinding.edtDateOfBirth.setOnClickInputListener (View.OnClickListener {
            // Opens the picker at the date already in the field. If the text cannot be parsed as
            // dd/MM/yyyy, it opens at today.
            val date = TimeUtils.convertDateToCalendar(mBinding.edtDateOfBirth.getText(), "dd/MM/yyyy")
                ?: Calendar.getInstance()
            Utils.showDatePicker(
                this,
                date.get(Calendar.YEAR),
                date.get(Calendar.MONTH) + 1,
                date.get(Calendar.DAY_OF_MONTH)
            ) { year, month, dayOfMonth ->
                val calendarNow = Calendar.getInstance()
                // Rejects a date later than today, compared by year, then month, then day. The
                // field keeps its old text and only a toast is shown.
                if (year > calendarNow.get(Calendar.YEAR) ||
                    (year == calendarNow.get(Calendar.YEAR) && month > calendarNow.get(Calendar.MONTH)) ||
                    (year == calendarNow.get(Calendar.YEAR) && month == calendarNow.get(Calendar.MONTH) && dayOfMonth > calendarNow.get(Calendar.DAY_OF_MONTH))
                ) {
                    Utils.showToast(this, getString(R.string.msg_birthday_must_be_in_past))
                } else {
                    calendarNow.set(Calendar.YEAR, year)
                    calendarNow.set(Calendar.MONTH, month)
                    calendarNow.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    mBinding.edtDateOfBirth.setText(TimeUtils.dateFormat(calendarNow.time, "dd/MM/yyyy"))
                }
            }
        })

        // Gives the update button a fixed 220 dp width when it stands alone. In role 2 this always
        // applies, because that branch hides the disease-history button and shows update.
        if (mBinding.btnDiseaseHistory.visibility == View.GONE && mBinding.btnUpdate.visibility == View.VISIBLE) {
            val params = mBinding.btnUpdate.layoutParams as LinearLayoutCompat.LayoutParams
            params.width = Utils.dpToPx(this, 220)
            params.weight = -1f
            mBinding.btnUpdate.layoutParams = params
        }

        initObserver()
    }

    private fun initObserver() {
        // On a successful reload, posts the new user info and the per-hospital list to the
        // repository, which refills the form through the observer in onCreate. It also saves the
        // raw result as JSON under PREF_USER_INFO.
        mViewModel.responseGetUserInfo.observe(this, Observer { apiResult ->
            if (apiResult is ApiResult.Error) {
            } else if (apiResult is ApiResult.Success) {
                val result = apiResult.data
                userRepository.userInfo.postValue(result.results?.toUserInfo())
                userRepository.listUserInfoAtHospital.postValue(result.results?.userInfoCompany)

                Utils.getSharedPreference(this).edit().putString("PREF_USER_INFO", Gson().toJson(result.results)).apply()
            }
        })

        // Any state other than LOADING dismisses the progress HUD, including the LOADED state
        // posted in onActivityResult.
        mViewModel.networkState.observe(this, Observer { networkState ->
            if (networkState == LoadingNetworkState.LOADING) {
                hudLoading.show()
            } else {
                hudLoading.dismiss()
            }
        })

        mViewModel.responseGetPatientByPatientId.observe(this, Observer { response ->
            if(response is ApiResult.Success) {
                val result = response.data

                // A reply counts as a failed lookup unless status is exactly true and results is
                // present. The server's error message is shown when non-blank, otherwise a default
                // "code does not exist" message.
                if (result.status != true || result.results == null) {
                    Utils.showToast(this, if (result.errors?.message.isNullOrBlank()) getString(R.string.msg_medical_code_not_exist) else result.errors?.message ?: "")
                } else {
                    val phoneNumber = result.results?.phoneNumber ?: ""
                    val shouldVerifyPhoneNumber = result.results?.sendSms ?: false
                    // A found patient without a phone number cannot be verified, so the update
                    // stops here. When sendSms is true, phone sign-in must pass first. Otherwise
                    // the profile is sent straight away.
                    if (phoneNumber.isBlank()) {
                        Utils.showToast(this, getString(R.string.msg_fail_to_validate_patient_id))
                    } else {
                        if (shouldVerifyPhoneNumber) {
                            getAccessToken(phoneNumber)
                        } else {
                            updateUserInformation()
                        }
                    }
                }

            } else if (response is ApiResult.Error) {
                Utils.showToast(this, if (response.message.isBlank()) getString(R.string.msg_fail_to_validate_patient_id) else response.message)
            }
        })
    }

    private fun getAccessToken(phoneNumber: String) {
        // Saved so onActivityResult can compare it with the number that actually signed in.
        // Request code 99 routes the sign-in result back to that handler.
        patientPhoneNumber = phoneNumber
        // Create and launch sign-in intent
        startActivityForResult(
            AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setAvailableProviders(listOf(AuthUI.IdpConfig.PhoneBuilder().setDefaultNumber(phoneNumber).build()))
                .build(),
            99
        )
    }

    override fun onBackPressed() {
        // With unsaved changes, asks before leaving. "Yes" calls finish directly rather than
        // super.onBackPressed.
        if (isChange()) {
            AlertDialog.Builder(this)
                .setTitle(R.string.title_confirm)
                .setMessage(R.string.msg_confirm_discard_change)
                .setPositiveButton(R.string.btn_yes) { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
                .setNegativeButton(R.string.btn_cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The avatar counts as changed only when the picker's path is non-blank and the file exists.
     * Without loaded user info, nothing counts as a change.
     */
    private fun isChange(): Boolean {
        val imageFile = mImagePicker.mCurrentFilePath
        if (imageFile.isNotBlank() && File(imageFile).exists()) {
            return true
        }
        val userInfo = userRepository.userInfo.value ?: return false
        var result = false
        val birthDay =
            TimeUtils.dateFormat(Date((userInfo.birthday ?: 0L) * 1000), "dd/MM/yyyy")
        val name = mBinding.edtUsername.getText()
        val date = mBinding.edtDateOfBirth.getText()
        val address = mBinding.edtAddress.getText()
        val phone = mBinding.edtPhoneNumber.getText()
        val selectedSex = mViewModel.selectedGender.value ?: 0
        val medicalCode = userRepository.getSelectedUserInfoCompany()?.patientId ?: 0L
        val medicalCodeString = if (medicalCode > 0) medicalCode.toString() else ""
        val currentMedicalCode = mBinding.edtMedicalCode.getText()
        val role = userRepository.selectedRole.value
        val isEqualUserInformation =
            (name.isEqualWithNullCheck(userInfo.userFullname) && date.isEqualWithNullCheck(birthDay)
                    && address.isEqualWithNullCheck(userInfo.address)
                    && phone.isEqualWithNullCheck(userInfo.phoneNumber))
        // A null stored sex never equals the selection, so for a user with no sex on record this
        // is always false.
        val isEqualSex = userInfo.sex != null && selectedSex == userInfo.sex
        // Roles 1 and 2 compare name, birthday, address, phone and sex. Role 3 also compares
        // allergy, disease history and the medical code text. Any other role reports no change.
        when (role) {
            1 -> result = !(isEqualUserInformation && isEqualSex)
            2 -> result = !(isEqualUserInformation && isEqualSex)
            3 -> {
                val isEqualBasicInformation = isEqualUserInformation && isEqualSex
                        && mBinding.edtAllergy.getText().isEqualWithNullCheck(userInfo.allergy)
                val isEqualMedicalCode = medicalCodeString == currentMedicalCode
                val isEqualDiseaseHistory =
                    mBinding.edtDiseaseHistory.getText().isEqualWithNullCheck(userInfo.medicalHistory)
                result = !(isEqualBasicInformation && isEqualMedicalCode && isEqualDiseaseHistory)
            }
        }
        return result
    }

    /**
     * Does nothing until user info is loaded. The required fields are name, birthday, address and
     * phone, after trimming, plus a gender other than 0.
     */
    fun checkEnable() {
        if (userRepository.userInfo.value != null) {
            val name = mBinding.edtUsername.getText().trim()
            val date = mBinding.edtDateOfBirth.getText().trim()
            val address = mBinding.edtAddress.getText().trim()
            val phone = mBinding.edtPhoneNumber.getText().trim()
            val selectedSex = mViewModel.selectedGender.value ?: 0
            val result =
                !name.isNullOrEmpty() && !date.isNullOrEmpty() && !address.isNullOrEmpty() && !phone.isNullOrEmpty() && selectedSex != 0
            val avatarUrl = mImagePicker.mCurrentFilePath
            // With a required field missing, update stays enabled only if an image path was
            // picked, and finish is disabled.
            if (!result) {
                mBinding.btnUpdate.isEnabled = avatarUrl.isNotEmpty()
                mBinding.btnFinish.isEnabled = false
            } else {
                // With all required fields filled, both buttons follow isChange, so an unedited
                // form keeps them disabled.
                mBinding.btnUpdate.isEnabled = this.isChange()
                mBinding.btnFinish.isEnabled = this.isChange()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_update -> {
                val phone = mBinding.edtPhoneNumber.getText().trim()
                // The phone must pass this check before anything is sent, including the medical
                // code lookup.
                if (Utils.isPhoneNumberValid(phone)) {
                    updateInformation()
                } else {
                    Utils.showToast(this, getString(R.string.txt_invalid_phone_number))
                }
            }
            R.id.btn_disease_history -> {
                startActivity(Intent(this, DiseaseHistoryActivity::class.java))
            }
            R.id.btn_take_photo -> {
                mImagePicker.onSelectPicture()
            }
            R.id.radio_btn_female -> {
                // Sets value synchronously rather than posting it, so checkEnable reads the new
                // gender straight away.
                mViewModel.selectedGender.value = 2
                checkEnable()
            }
            R.id.radio_btn_male -> {
                mViewModel.selectedGender.value = 1
                checkEnable()
            }
            R.id.btn_see_all -> {
                ChooseSpecialistDialog(this, userRepository.listServices, false, arrayListOf()) {

                }.show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed to the image picker first. Only request 99 with RESULT_OK is the
        // phone sign-in.
        mImagePicker.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            val user = FirebaseAuth.getInstance().currentUser
            mViewModel.networkState.postValue(LoadingNetworkState.LOADING)
            // Asks for a fresh ID token with forceRefresh true, and shows loading until the task
            // completes.
            user?.getIdToken(true)?.addOnCompleteListener(OnCompleteListener {
                mViewModel.networkState.postValue(LoadingNetworkState.LOADED)
                if (it.isSuccessful) {
                    val token = it.result?.token
                    val match = PhoneNumberUtil.getInstance().isNumberMatch(user.phoneNumber ?: "", patientPhoneNumber)
                    // Accepts the sign-in only with a non-blank token and a signed-in number that
                    // matches the patient's as EXACT_MATCH or NSN_MATCH. Weaker matches are
                    // rejected. For example, one number with a country code and one without can
                    // still be an NSN_MATCH.
                    if (token.isNullOrBlank() || (match != PhoneNumberUtil.MatchType.EXACT_MATCH && match != PhoneNumberUtil.MatchType.NSN_MATCH)) {
                        Utils.showToast(this, getString(R.string.msg_fail_to_verify_phone_number))
                    } else {
                        updateUserInformation()
                    }
                } else {
                    Utils.showToast(this, getString(R.string.msg_fail_to_verify_phone_number))
                }
            })
        }
    }

    private fun updateInformation() {
        val currentMedicalCode = mBinding.edtMedicalCode.getText()
        val medicalCodeString = userRepository.getSelectedUserInfoCompany()?.patientId ?: 0L
        val medicalCode = if (medicalCodeString > 0) medicalCodeString.toString() else ""
        // The code counts as edited only when the field is non-blank and differs from the stored
        // code. If 0 is stored, the stored text is "", so typing 123 counts as edited and triggers
        // a lookup of patient 123.
        val isEdited = currentMedicalCode.isNotBlank() && medicalCode != currentMedicalCode
        if (isEdited) {
            val medicalCodeId = getCurrentPatientId()
            // Text that does not parse as a Long skips the lookup and sends the profile directly.
            if (medicalCodeId != null) {
                mViewModel.getPatientInfoById(medicalCodeId)
            } else {
                updateUserInformation()
            }
        } else {
            updateUserInformation()
        }
    }

    private fun updateUserInformation() {
        // The birthday is set to 00:00:00 and sent in seconds. Text that cannot be parsed sends 0.
        val birthdayCal =
            TimeUtils.convertDateToCalendar(mBinding.edtDateOfBirth.getText().trim(), "dd/MM/yyyy")
        birthdayCal?.set(Calendar.HOUR_OF_DAY, 0)
        birthdayCal?.set(Calendar.MINUTE, 0)
        birthdayCal?.set(Calendar.SECOND, 0)
        // The request is keyed by the stored userName, or "" when user info is missing.
        val userId = userRepository.userInfo.value?.userName ?: ""
        val updateProfileRequest = UpdateProfileRequest(
            UpdateProfileRequest.UpdateProfileData(
                mBinding.edtUsername.getText(),
                userRepository.userInfo.value?.userSignature,
                mViewModel.selectedGender.value ?: 0,
                mBinding.edtPhoneNumber.getText().trim(),
                birthdayCal?.timeInMillis?.div(1000) ?: 0L,
                mBinding.edtDiseaseHistory.getText(),
                mBinding.edtAllergy.getText(),
                mBinding.edtAddress.getText(),
                patient_id = getCurrentPatientId()?.toInt()
            )
        )
        mViewModel.updateInformation(userId, updateProfileRequest)
    }

    /**
     * Returns null for blank, non-numeric or out-of-range text, because toLong throws for each of
     * these.
     */
    private fun getCurrentPatientId(): Long? {
        val currentMedicalCode = mBinding.edtMedicalCode.getText()
        return try {
            currentMedicalCode.toLong()
        } catch (e: Exception) {
            null
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The image picker gets the results so its own permission requests can continue.
        mImagePicker.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes photos captured while the screen was open, so it runs on every destroy,
        // including after a successful update.
        Utils.deleteAllCapturedPhoto(this)
    }
}
