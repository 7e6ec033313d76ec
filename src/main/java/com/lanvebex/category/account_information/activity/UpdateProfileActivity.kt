/*
 * Shows the signed-in user's profile in an editable form and sends changes to the server. The
 * repository's userInfo LiveData fills the fields. A shared text watcher and the gender clicks
 * re-run checkEnable, which turns the update button on or off. Tapping update checks the phone
 * number, builds an UpdateProfileRequest in updateInformation and hands it to the view model. A
 * successful response is written back to the repository and shared preferences, and the screen
 * then finishes with RESULT_OK, while networkState shows or hides the loading overlay.
 */
package com.lanvebex.category.account_information.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.login.SpecialistModel
import com.lanvebex.apiservice.model.main.request.UpdateProfileRequest
import com.lanvebex.application.databinding.ActivityUpdateProfileBinding
import com.lanvebex.base.activity.BaseActivity
import com.lanvebex.base.utils.ImagePickerManager
import com.lanvebex.base.utils.TimeUtils
import com.lanvebex.base.utils.Utils
import com.lanvebex.base.utils.isEqualWithNullCheck
import com.lanvebex.category.account_information.viewmodel.UpdateProfileViewModel
import com.lanvebex.main.disease_history.activity.DiseaseHistoryActivity
import com.smedic365.android.R
import org.koin.android.ext.android.inject
import java.util.Calendar
import java.util.Date

class UpdateProfileActivity: BaseActivity(), View.OnClickListener {
    private lateinit var mBinding: ActivityUpdateProfileBinding
    lateinit var mViewModel: UpdateProfileViewModel
    /**
     * Koin resolves this lazily on first access. It is the shared source of the current user,
     * company and company list read throughout the screen.
     */
    private val userRepository : UserRepository by inject()

    private lateinit var mImagePicker: ImagePickerManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_update_profile)
        mViewModel = UpdateProfileViewModel(applicationContext, this)
        mBinding.lifecycleOwner = this
        Utils.setTextRequired(mBinding.tvGenderTitle, getString(R.string.txt_gender))
        // The callback receives the picked image, shows it as the avatar and re-checks the button
        // state.
        mImagePicker = ImagePickerManager(null,  this) {
            Utils.displayCircleImageFromLocal(this, mBinding.imgAvatar, it)
            checkEnable()
        }
        mBinding.onClick = this
        mBinding.edtPhoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER)
        // Gender codes are 1 for male and 2 for female, and null or 0 means none, so neither radio
        // is selected.
        mViewModel.selectedGender.observe(this, Observer {
            mBinding.radioBtnMale.isSelected = it != null && it == 1
            mBinding.radioBtnFemale.isSelected = it != null && it == 2
        })

        userRepository.getSelectedUserInfoCompany()?.let {
            mBinding.spinnerHospital.setText(it.companyName)
        }

        userRepository.userInfo.observe(this, Observer {
            it?.let { userInfo ->
                mBinding.tvMedicalCode.text = userInfo.medicalCode
                mBinding.edtUsername.setText(userInfo.userFullname)
                mBinding.edtAddress.setText(userInfo.address)
                // Falls back to the account userName when phoneNumber is null or blank.
                mBinding.edtPhoneNumber.setText(if (userInfo.phoneNumber.isNullOrBlank()) userInfo.userName else userInfo.phoneNumber)
                // Only show a birthday when one has been set
                if ((userInfo.birthday ?: 0L) > 0L) {
                    // The birthday is stored in seconds, so it is multiplied by 1000 for Date; for
                    // example, 86400 becomes 86,400,000 ms.
                    mBinding.edtDateOfBirth.setText(TimeUtils.dateFormat(Date(1000 * (userInfo.birthday ?: 0L)), "dd/MM/yyyy"))
                } else {
                    mBinding.edtDateOfBirth.setText("")
                }
                // A missing sex becomes 0, which keeps the update button disabled until a gender
                // is tapped.
                mViewModel.selectedGender.postValue(userInfo.sex ?: 0)
                mBinding.edtDiseaseHistory.setText(userInfo.medicalHistory)
                mBinding.edtAllergy.setText(userInfo.allergy)
                Utils.displayCircleImage(this, mBinding.imgAvatar, userInfo.avatar ?: "")
            }
        })

        (object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkEnable()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        }).let {
            // One watcher instance is shared by all six fields, so any edit recomputes whether
            // update is enabled.
            mBinding.edtUsername.addTextChangeListener(it)
            mBinding.edtDateOfBirth.addTextChangeListener(it)
            mBinding.edtAllergy.addTextChangeListener(it)
            mBinding.edtDiseaseHistory.addTextChangeListener(it)
            mBinding.edtPhoneNumber.addTextChangeListener(it)
            mBinding.edtAddress.addTextChangeListener(it)
        }

        mBinding.edtDateOfBirth.setOnClickInputListener {
            // An empty or unparsable field falls back to today. Calendar.MONTH is zero-based,
            // hence the +1 before opening the picker.
            val calendar = TimeUtils.convertDateToCalendar(mBinding.edtDateOfBirth.getText(), "dd/MM/yyyy") ?: Calendar.getInstance()
            Utils.showDatePicker(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)) { year, month, day ->
                val currentDate = Calendar.getInstance()
                // Rejects a future date by comparing year first, then month, then day against now;
                // for example, any year after the current one is refused regardless of month and
                // day.
                if (year > currentDate.get(Calendar.YEAR)
                    || (year == currentDate.get(Calendar.YEAR) && month > currentDate.get(Calendar.MONTH))
                    || (year == currentDate.get(Calendar.YEAR) && month == currentDate.get(Calendar.MONTH) && day > currentDate.get(Calendar.DAY_OF_MONTH))) {
                    Utils.showToast(this, getString(R.string.msg_birthday_must_be_in_past))
                } else {
                    // Reuses today's Calendar and overwrites only the date fields; the time of day
                    // stays, but only dd/MM/yyyy is shown.
                    currentDate.set(Calendar.YEAR, year)
                    currentDate.set(Calendar.MONTH, month)
                    currentDate.set(Calendar.DAY_OF_MONTH, day)
                    mBinding.edtDateOfBirth.setText(TimeUtils.dateFormat(currentDate.time, "dd/MM/yyyy"))
                }
            }
        }

        // On success the returned results are mapped and posted to the repository, which
        // re-triggers the userInfo observer. The raw results JSON is stored under PREF_USER_INFO.
        // The toast and finish happen even when results is null, and an Error leaves the screen
        // open with nothing shown.
        mViewModel.responseGetUserInfo.observe(this, Observer {
            when (it) {
                is ApiResult.Error -> {

                }
                is ApiResult.Success -> {
                    if (it.data.results != null) {
                        userRepository.userInfo.postValue(it.data.results?.toUserInfo())
                        userRepository.listUserInfoAtHospital.postValue(it.data.results?.userInfoCompany)

                        Utils.getSharedPreference(this).edit().putString("PREF_USER_INFO", Gson().toJson(it.data.results)).apply()
                    }
                    Utils.showToast(this, R.string.msg_update_infor_successful)
                    setResult(RESULT_OK)
                    finish()
                }
            }
        })
        // Every state other than LOADING dismisses the overlay.
        mViewModel.networkState.observe(this, Observer {
            if (it == LoadingNetworkState.LOADING) {
                hudLoading.show()
            } else {
                hudLoading.dismiss()
            }
        })

        mBinding.btnUpdate.setOnClickListener {
            // The phone format is checked only here; checkEnable only requires it to be non-empty.
            if (Utils.isPhoneNumberValid(mBinding.edtPhoneNumber.getText().trim().toString()))
                updateInformation()
            else
                Utils.showToast(this, getString(R.string.txt_invalid_phone_number))
        }
    }

    /**
     * Returns false when no user info is loaded. Otherwise the stored birthday is formatted the
     * same way as the field so the strings compare. A non-blank date, allergy or disease history
     * counts as a change by itself.
     */
    private fun isChange(): Boolean {
        userRepository.userInfo.value?.let { it ->
            val dateOfBirth = TimeUtils.dateFormat(Date(1000 * (it.birthday ?: 0L)), "dd/MM/yyyy")
            with(mBinding) {
                if (!edtUsername.getText().isEqualWithNullCheck(it.userFullname) || edtDateOfBirth.getText().isNotBlank() || !edtDateOfBirth.getText().isEqualWithNullCheck(dateOfBirth)
                    || !edtAddress.getText().isEqualWithNullCheck(it.address)
                    || !edtPhoneNumber.getText().isEqualWithNullCheck(it.phoneNumber)
                    || (mViewModel.selectedGender.value ?: 0) != it.sex
                    || edtAllergy.getText().isNotBlank() || edtDiseaseHistory.getText().isNotBlank()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Name, birthday, address and phone must be non-blank after trimming, and gender must be
     * non-zero. Allergy and disease history are optional.
     */
    fun checkEnable() {
        mBinding.btnUpdate.isEnabled = mBinding.edtUsername.getText().trim().toString().isNotEmpty() && mBinding.edtDateOfBirth.getText().trim().toString().isNotEmpty()
            && mBinding.edtAddress.getText().trim().toString().isNotEmpty() && mBinding.edtPhoneNumber.getText().trim().toString().isNotEmpty()
            && (mViewModel.selectedGender.value ?: 0) != 0
    }

    /**
     * The layout routes clicks here through mBinding.onClick.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_take_photo -> {
                mImagePicker.onSelectPicture()
            }
            R.id.btn_disease_history -> {
                startActivity(Intent(this, DiseaseHistoryActivity::class.java))
            }
            R.id.radio_btn_male -> {
                // Setting value synchronously, not with postValue, lets checkEnable read the new
                // gender immediately.
                mViewModel.selectedGender.value = 1
                checkEnable()
            }
            R.id.radio_btn_female -> {
                mViewModel.selectedGender.value = 2
                checkEnable()
            }
        }
    }



    private fun updateInformation() {
        // The parsed date is set to midnight hours, minutes and seconds; milliseconds are left as
        // parsed. If parsing fails, birthday is null and 0 is sent.
        val birthday: Calendar? = TimeUtils.convertDateToCalendar(mBinding.edtDateOfBirth.getText().trim().toString(), "dd/MM/yyyy")?.apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }
        // Company id, name and code are sent as null when no company is selected.
        val listUserInfoCompany = userRepository.getSelectedCompany()
        // The username, or an empty string, goes both as the call's first argument and as the
        // request's last field. The birthday is divided by 1000 to seconds, matching the display;
        // for example, 1,000,000 ms is sent as 1000.
        mViewModel.updateInformation(userRepository.userInfo.value?.userName ?: "",
            UpdateProfileRequest(UpdateProfileRequest.UpdateProfileData(
                mBinding.edtUsername.getText(), userRepository.userInfo.value?.userSignature,
                mViewModel.selectedGender.value ?: 0, mBinding.edtPhoneNumber.getText().trim().toString(), (birthday?.timeInMillis ?: 0L) / 1000,
                mBinding.edtDiseaseHistory.getText(), mBinding.edtAllergy.getText(), mBinding.edtAddress.getText(),
                listUserInfoCompany?.companyId, listUserInfoCompany?.companyName, listUserInfoCompany?.companyCode,
                1, arrayListOf<SpecialistModel>(), 0, 0, "",
                userRepository.userInfo.value?.userName ?: ""
            ))
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards permission results so the picker can continue after the user grants access.
        mImagePicker.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onDestroy() {
        super.onDestroy()
        Utils.deleteAllCapturedPhoto(this)
    }

    // Back press is ignored on this screen.
    override fun onBackPressed() {
    }
}
