/*
 * Runs a screen that adds a new patient record or edits an existing one passed in as a parcelable
 * extra, filling the form from that record when present. Text watchers and gender clicks call
 * checkEnable, which gates the submit button on the required fields and, in edit mode, on isChange
 * comparing the form with the original record. On submit, a changed medical code is first looked
 * up through the view model, and the lookup observer either starts FirebaseUI phone verification
 * (request 99) to obtain an ID token or submits straight away. updateOrCreateNewRecord builds the
 * AddProfileRequest from the form and calls addRecord or updateRecord, while request 25 fills the
 * medical code from a QR scan.
 */
package com.lanvebex.main.records_manager.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.firebase.ui.auth.AuthUI
import com.google.firebase.auth.FirebaseAuth
import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.main.request.AddProfileRequest
import com.lanvebex.apiservice.model.main.response.PatientRecord
import com.lanvebex.application.databinding.ActivityUpdateRecordBinding
import com.lanvebex.base.activity.BaseActivity
import com.lanvebex.base.utils.ImagePickerManager
import com.lanvebex.base.utils.TimeUtils
import com.lanvebex.base.utils.Utils
import com.lanvebex.base.utils.isEqualWithNullCheck
import com.lanvebex.main.qr_code.activity.ScanQRCodeActivity
import com.lanvebex.main.records_manager.viewmodel.UpdateRecordViewModel
import com.smedic365.android.R
import org.koin.android.ext.android.inject
import java.io.File
import java.util.Calendar
import java.util.Date

class UpdateRecordActivity : BaseActivity(), View.OnClickListener {
    private lateinit var mBinding: ActivityUpdateRecordBinding
    private lateinit var mViewModel: UpdateRecordViewModel

    /**
     * Created in onCreate; its callback shows the picked photo as the avatar and rechecks the
     * button, and its mCurrentFilePath is read by isChange and checkEnable to count a picked photo
     * as a change.
     */
    private lateinit var mImagePicker: ImagePickerManager

    private val userRepository: UserRepository by inject()
    /**
     * Stays null in add mode or when no "update_record" extra is given; the lookup observer uses
     * this to decide whether an unknown medical code is allowed.
     */
    private var patientRecord: PatientRecord? = null
    /**
     * Read from the "add_record" extra; chooses addRecord over updateRecord, the emptiness-based
     * change test and the add-mode title and button text.
     */
    private var isAddRecord = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_update_record)
        mViewModel = UpdateRecordViewModel(
            applicationContext,
            this
        )
        mBinding.lifecycleOwner = this
        Utils.setTextRequired(mBinding.tvGenderTitle, getString(R.string.txt_gender))

        // Defaults to 1 when the extra is absent, so a missing position behaves like any non-zero
        // position in the delete-button check below.
        val recordPosition = intent.getIntExtra("position_update_record", 1)

        mBinding.toolBar.setOnClickLeftIconListener {
            onBackPressed()
        }
        // The path passed to the callback is the locally stored image file, displayed cropped to a
        // circle.
        mImagePicker = ImagePickerManager(
            null,
            this
        ) { currentFilePath: String ->
            Utils.displayCircleImageFromLocal(this, mBinding.imgAvatar, currentFilePath)
            this.checkEnable()
        }

        mBinding.onClick = this

        // Gender is coded 1 for male and 2 for female; 0 or any other value leaves both radio
        // buttons unselected.
        mViewModel.selectedGender.observe(this) {
            mBinding.radioBtnMale.isSelected = it == 1
            mBinding.radioBtnFemale.isSelected = it == 2
        }
        // Both fields take digits only, which lets the medical code later be parsed with toLong.
        mBinding.edtPhoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER)
        mBinding.edtMedicalCode.setInputType(InputType.TYPE_CLASS_NUMBER)
        isAddRecord = intent.getBooleanExtra("add_record", false)
        if (intent.hasExtra("update_record")) {
            patientRecord = intent.getParcelableExtra("update_record")
        }

        if (intent.hasExtra("update_record")) {
            patientRecord?.let { patientRecord ->
                mBinding.edtMedicalCode.setText(
                    if ((patientRecord.patientId ?: 0L) != 0L)
                        (patientRecord.patientId ?: 0L).toString()
                    else
                        ""
                )
                mBinding.edtUsername.setText(patientRecord.patientFullname)
                mBinding.edtAddress.setText(patientRecord.address)
                mBinding.edtPhoneNumber.setText(patientRecord.phoneNumber)
                // realBirthday is passed to Date directly, so it is treated as milliseconds,
                // unlike birthday in isChange, which is scaled from seconds.
                mBinding.edtDateOfBirth.setText(TimeUtils.dateFormat(Date(patientRecord.realBirthday), "dd/MM/yyyy"))
                // postValue delivers the gender asynchronously on the main thread, so the radio
                // buttons update after onCreate returns.
                mViewModel.selectedGender.postValue(patientRecord.sex ?: 0)
                mBinding.edtDiseaseHistory.setText(patientRecord.medicalHistory)
                mBinding.edtAllergy.setText(patientRecord.allergy)
                // The avatar shows a gender icon until the user picks a photo.
                when (patientRecord.sex) {
                    1 -> mBinding.imgAvatar.setImageResource(R.drawable.ic_avt_male)
                    2 -> mBinding.imgAvatar.setImageResource(R.drawable.ic_avt_female)
                    else -> mBinding.imgAvatar.setImageResource(R.drawable.ic_default_avatar)
                }
            }
            mBinding.edtMedicalCode.setHint(getString(R.string.hint_doesnt_has_medical_code))
        }

        // The scanner result arrives in onActivityResult under request code 25 and replaces the
        // medical code text.
        mBinding.edtMedicalCode.setOnClickRightIconListener {
            startActivityForResult(
                Intent(
                    this,
                    ScanQRCodeActivity::class.java
                ), 25
            )
        }

        if (isAddRecord) {
            mBinding.toolBar.findViewById<AppCompatTextView>(R.id.tv_title).text =
                getString(R.string.title_add_records)
            mBinding.btnUpdate.text = getString(R.string.btn_finish)
        } else if (intent.hasExtra("update_record")) {

            mBinding.toolBar.findViewById<AppCompatTextView>(R.id.tv_title).text =
                getString(R.string.title_edit_records)
            mBinding.btnUpdate.text = getString(R.string.btn_update)
            // The delete action appears when the position extra is missing or is any value other
            // than 0; for example position 0 hides it, while a missing extra falls back to 1 and
            // shows it.
            if (!intent.hasExtra("position_update_record") || recordPosition != 0) {
                mBinding.toolBar.findViewById<AppCompatTextView>(R.id.tv_action_right)
                    .setVisibility(View.VISIBLE)
                mBinding.toolBar.findViewById<AppCompatTextView>(R.id.tv_action_right).text =
                    getString(R.string.tv_delete)
                mBinding.toolBar.findViewById<AppCompatTextView>(R.id.tv_action_right)
                    .setTextColor(ContextCompat.getColor(this, vn.momo.momo_partner.R.color.white))
                mBinding.toolBar.findViewById<AppCompatTextView>(R.id.tv_action_right)
                    .setOnClickListener(this)
            }
        }

        // Every edit in any watched field re-runs checkEnable so the submit button tracks the
        // form.
        val afterTextChangeInputListener = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                checkEnable()
            }
        }
        mBinding.edtUsername.addTextChangeListener(afterTextChangeInputListener)
        mBinding.edtDateOfBirth.addTextChangeListener(afterTextChangeInputListener)
        mBinding.edtAllergy.addTextChangeListener(afterTextChangeInputListener)
        mBinding.edtDiseaseHistory.addTextChangeListener(afterTextChangeInputListener)
        mBinding.edtPhoneNumber.addTextChangeListener(afterTextChangeInputListener)
        mBinding.edtAddress.addTextChangeListener(afterTextChangeInputListener)
        mBinding.edtMedicalCode.addTextChangeListener(afterTextChangeInputListener)

        // The picker opens on the date currently in the field, or on today when the text is empty
        // or does not parse as dd/MM/yyyy.
        mBinding.edtDateOfBirth.setOnClickInputListener {
            val calendar =
                TimeUtils.convertDateToCalendar(
                    mBinding.edtDateOfBirth.getText(),
                    "dd/MM/yyyy"
                ) ?: Calendar.getInstance()
            Utils.showDatePicker(
                this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DATE)
            ) { year, month, dayOfMonth ->
                val now = Calendar.getInstance()
                // Only dates up to today are accepted as a birthday
                if ((year < now.get(Calendar.YEAR))
                    || (year == now.get(Calendar.YEAR) && month < now.get(Calendar.MONTH))
                    || (year == now.get(Calendar.YEAR) && month == now.get(Calendar.MONTH) && dayOfMonth <= now.get(
                        Calendar.DATE
                    ))
                ) {
                    // now is reused to hold the chosen date only so it can be formatted back into
                    // the field.
                    now.set(year, month, dayOfMonth)
                    mBinding.edtDateOfBirth.setText(
                        TimeUtils.dateFormat(
                            now.time,
                            "dd/MM/yyyy"
                        )
                    )
                } else {
                    Utils.showToast(this, getString(R.string.msg_birthday_must_be_in_past))
                }
            }
        }
        // Handles the result of looking up an entered medical code, which decides whether phone
        // verification is needed before saving.
        mViewModel.responseGetPatientByPatientId.observe(this, Observer {
            when (it) {
                is ApiResult.Success -> {
                    // A found patient with a blank phone number cannot be verified; with sendSms
                    // set, its phone number must pass Firebase verification first, otherwise the
                    // record is saved with the entered code.
                    if (it.data.status == true && it.data.results != null) {
                        val phoneNumber = it.data.results?.phoneNumber ?: ""
                        val sendSms = it.data.results?.sendSms ?: false
                        if (phoneNumber.isBlank()) {
                            Utils.showToast(this, getString(R.string.msg_fail_to_validate_patient_id))
                        } else {
                            if (sendSms) {
                                getAccessToken(phoneNumber)
                            } else {
                                updateOrCreateNewRecord(getCurrentPatientId())
                            }
                        }
                    } else {
                        // An unknown code is accepted only when creating a record; editing an
                        // existing record with an unknown code shows an error and saves nothing.
                        val patientId = getCurrentPatientId()
                        if (patientRecord == null) {
                            updateOrCreateNewRecord(patientId)
                        } else {
                            Utils.showToast(this, R.string.msg_medical_code_not_exist)
                        }
                    }
                }
                is ApiResult.Error -> {
                    // Falls back to the generic validation message when the error has no text.
                    val error = if (it.message.isBlank()) getString(R.string.msg_fail_to_validate_patient_id) else it.message
                    Utils.showToast(this, error)
                }
            }
        })
        // Shows the loading overlay only for LOADING and hides it for every other state, including
        // the manual LOADED posted after token retrieval.
        mViewModel.networkState.observe(this, Observer {
            if (it == LoadingNetworkState.LOADING) {
                hudLoading?.show()
            } else {
                hudLoading?.dismiss()
            }
        })
    }
    /**
     * Returns null for empty, non-numeric or out-of-range text, since toLong throws and the
     * exception is caught; for example "123" gives 123 and "" gives null.
     */
    private fun getCurrentPatientId(): Long? {
        val patientId: Long? = try {
            mBinding.edtMedicalCode.getText().toLong()
        } catch (e: Exception) {
            null
        }
        return patientId
    }
    /**
     * Asks for confirmation before leaving only when isChange reports edits; otherwise it leaves
     * normally.
     */
    override fun onBackPressed() {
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
                }.show()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * In add mode any non-blank field, a chosen gender or an existing picked photo file counts as
     * a change. In edit mode the result is false only when every field matches the original
     * record, with null record fields compared as empty strings.
     */
    private fun isChange(): Boolean {
        val patientName = mBinding.edtUsername.getText()
        val birthDayInput = mBinding.edtDateOfBirth.getText()
        val addressInput = mBinding.edtAddress.getText()
        val phoneNumberInput = mBinding.edtPhoneNumber.getText()
        val genderInput = mViewModel.selectedGender.value ?: 0
        val patientIdInput = mBinding.edtMedicalCode.getText()
        val allergyInput = mBinding.edtAllergy.getText()
        val medicalHistoryInput = mBinding.edtDiseaseHistory.getText()
        val isHasImageUpload =
            mImagePicker.mCurrentFilePath.run { !this.isBlank() && File(this).exists() }
        // A missing or non-positive stored patientId is compared as an empty string, matching how
        // the field is filled in onCreate.
        val recordMedicalCode = if ((patientRecord?.patientId ?: 0L) <= 0L) "" else
            patientRecord?.patientId?.toString() ?: ""
        if (isAddRecord) {
            if (
                patientName.isBlank()
                && birthDayInput.isBlank()
                && addressInput.isBlank()
                && phoneNumberInput.isBlank()
                && genderInput <= 0
                && patientIdInput.isBlank()
                && allergyInput.isBlank()
                && medicalHistoryInput.isBlank()
                && !isHasImageUpload
            ) {
                return false
            }
        } else {
            // The stored birthday is in seconds and is scaled to milliseconds before formatting;
            // for example 946684800 becomes Date(946684800000) and is then printed as dd/MM/yyyy
            // to match the field text.
            val oldRecordBirthday = patientRecord?.birthday ?: 0L
            val recordBirthday = TimeUtils.dateFormat(
                Date(oldRecordBirthday * 1000),
                "dd/MM/yyyy"
            )
            if (
                patientName.isEqualWithNullCheck(patientRecord?.patientFullname)
                && birthDayInput.isEqualWithNullCheck(recordBirthday)
                && addressInput.isEqualWithNullCheck(patientRecord?.address ?: "")
                && phoneNumberInput.isEqualWithNullCheck(patientRecord?.phoneNumber ?: "")
                && genderInput == (patientRecord?.sex ?: 0)
                && allergyInput.isEqualWithNullCheck(patientRecord?.allergy ?: "")
                && medicalHistoryInput.isEqualWithNullCheck(patientRecord?.medicalHistory ?: "")
                && patientIdInput == recordMedicalCode
                && !isHasImageUpload
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Does nothing while userInfo has no value, leaving the button in its previous state. Name,
     * birthday, address, phone and gender are required after trimming, while allergy, history and
     * medical code are optional.
     */
    fun checkEnable() {
        userRepository.userInfo.value?.let {
            val patientName = mBinding.edtUsername.getText().trim().toString()
            val birthDayInput = mBinding.edtDateOfBirth.getText().trim().toString()
            val addressInput = mBinding.edtAddress.getText().trim().toString()
            val phoneNumberInput = mBinding.edtPhoneNumber.getText().trim().toString()
            val genderInput = mViewModel.selectedGender.value ?: 0
            val imageFileName = mImagePicker.mCurrentFilePath
            val isRegisterEnable =
                (patientName.isNotEmpty()) && (birthDayInput.isNotEmpty()) && (addressInput.isNotEmpty()) &&
                        (phoneNumberInput.isNotEmpty()) && genderInput != 0

            if (isAddRecord) {
                mBinding.btnUpdate.isEnabled = isRegisterEnable
            } else {
                // Edit mode also needs an actual difference from the original record or a picked
                // image before the update can be sent.
                mBinding.btnUpdate.isEnabled =
                    (isRegisterEnable) && (isChange() || imageFileName.isNotBlank())
            }
        }
    }

    /**
     * Dispatches the form's clicks through the binding's onClick and the toolbar delete action.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.radio_btn_male -> {
                mViewModel.selectedGender.value = 1
                checkEnable()
            }
            R.id.radio_btn_female -> {
                mViewModel.selectedGender.value = 2
                checkEnable()
            }
            R.id.btn_update -> {
                // The phone number is checked before anything else, so an invalid number blocks
                // both the lookup and the save.
                val phoneNumberInput = mBinding.edtPhoneNumber.getText().toString().trim()
                if (Utils.isPhoneNumberValid(phoneNumberInput)) {
                    // A blank medical code never triggers a lookup; otherwise the text is compared
                    // with the stored code, shown as "" when non-positive. For example a stored 0
                    // and an entered "15" counts as a change.
                    val isPatientIdChange = mBinding.edtMedicalCode.getText().let {
                       if (it.isBlank()) {
                           false
                       } else {
                           val currentMedicalCode = patientRecord?.patientId?.let { no ->
                               if (no > 0) no.toString() else ""
                           } ?: ""
                           currentMedicalCode != mBinding.edtMedicalCode.getText()
                       }
                    }
                    if (isPatientIdChange) {
                        val patientId = getCurrentPatientId()
                        if (patientId != null) {
                            // The save continues in the responseGetPatientByPatientId observer, so
                            // returning here prevents saving before the lookup finishes.
                            mViewModel.getPatientInfoById(patientId)
                            return
                        }
                    }
                    // Reached when the code is unchanged or cannot be parsed; the record's own
                    // patientId is sent, which is null in add mode.
                    updateOrCreateNewRecord(patientRecord?.patientId)
                } else {
                    Utils.showToast(this, getString(R.string.txt_invalid_phone_number))
                }
            }
            R.id.btn_take_photo -> {
                mImagePicker.onSelectPicture()
            }
            // Deletion is confirmed first and uses the record's id, or an empty string when there
            // is no record.
            R.id.tv_action_right -> {
                AlertDialog.Builder(this)
                    .setTitle(R.string.title_confirm)
                    .setMessage(R.string.msg_confirm_delete_info)
                    .setPositiveButton(R.string.btn_yes) { dialog, _ ->
                        dialog.dismiss()
                        mViewModel.deleteRecord(patientRecord?.id ?: "")
                    }
                    .setNegativeButton(R.string.btn_cancel) { dialog, _ ->
                        dialog.dismiss()
                    }.show()
            }
        }
    }

    /**
     * Builds the request from the trimmed form fields and the selected company, then sends it as
     * an update of patientRecord or as a new record depending on isAddRecord. accessToken is set
     * only after phone verification.
     */
    private fun updateOrCreateNewRecord(newPatientId: Long?, accessToken: String? = null) {
        val birthDayInput = mBinding.edtDateOfBirth.getText().trim().toString()
        val birthDayCalendar =
            TimeUtils.convertDateToCalendar(birthDayInput, "dd/MM/yyyy")
        // The time-of-day fields are zeroed before the value is converted to seconds; an
        // unparseable date leaves the calendar null and sends birthday 0.
        birthDayCalendar?.set(Calendar.HOUR_OF_DAY, 0)
        birthDayCalendar?.set(Calendar.MINUTE, 0)
        birthDayCalendar?.set(Calendar.SECOND, 0)
        // Missing company details are sent as empty strings and id 0 rather than null.
        val selectedOrgInfoCompany = userRepository.getSelectedUserInfoCompany()
        val request = AddProfileRequest(
            AddProfileRequest.AddProfileData(
                address = mBinding.edtAddress.getText().trim().toString(),
                allergy = mBinding.edtAllergy.getText().trim().toString(),
                birthday = (birthDayCalendar?.timeInMillis ?: 0L) / 1000,  // birthday in seconds
                company_code = selectedOrgInfoCompany?.companyCode ?: "",
                company_id = selectedOrgInfoCompany?.companyId ?: 0,
                company_name = selectedOrgInfoCompany?.companyName ?: "",
                medical_history = mBinding.edtDiseaseHistory.getText().trim().toString(),
                patient_fullname = mBinding.edtUsername.getText().trim().toString(),
                patient_id = newPatientId,
                phone_number = mBinding.edtPhoneNumber.getText().trim().toString(),
                sex = mViewModel.selectedGender.value ?: 0,
                user_name = userRepository.userInfo.value?.userName,
                email = userRepository.userInfo.value?.email,
                access_token = accessToken
            )
        )
        if (!isAddRecord) {
            mViewModel.updateRecord(patientRecord?.id ?: "", request)
        } else {
            mViewModel.addRecord(request)
        }
    }

    /**
     * Launches FirebaseUI phone sign-in with the patient's number prefilled; success comes back as
     * request 99 in onActivityResult.
     */
    private fun getAccessToken(phoneNumber: String) {
        val authUI = AuthUI.getInstance().createSignInIntentBuilder()
            .setAvailableProviders(
                listOf(
                    AuthUI.IdpConfig.PhoneBuilder().setDefaultNumber(phoneNumber)
                        .build()
                )
            )
            .build()
        startActivityForResult(authUI, 99)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The image picker sees every activity result first and handles its own request codes.
        mImagePicker.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 25) {
            if (resultCode == RESULT_OK) {
                // A scan result without the "id_patient" extra writes "0" into the field.
                val patientId = data?.getLongExtra("id_patient", 0L) ?: 0L
                mBinding.edtMedicalCode.setText(patientId.toString())
            }
        } else if (requestCode == 99 && resultCode == RESULT_OK) {
            // After sign-in a fresh ID token is requested with forced refresh, and the loading
            // state is shown until that task completes.
            val auth = FirebaseAuth.getInstance()
            val currentUser = auth.currentUser
            mViewModel.networkState.postValue(LoadingNetworkState.LOADING)
            currentUser?.let {
                it.getIdToken(true)?.addOnCompleteListener { task ->
                    mViewModel.networkState.postValue(LoadingNetworkState.LOADED)
                    if (task.isSuccessful) {
                        val accessToken = task.result?.token
                        if (accessToken.isNullOrBlank()) {
                            Utils.showToast(this, getString(R.string.msg_fail_to_verify_phone_number))
                        } else {
                            // The verified token is sent together with the medical code currently
                            // entered in the field.
                            updateOrCreateNewRecord(getCurrentPatientId(), accessToken)
                        }
                    } else {
                        Utils.showToast(this, getString(R.string.msg_fail_to_verify_phone_number))
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards permission results so the image picker can continue its camera or gallery
        // request.
        mImagePicker.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Captured photos are removed when the screen is destroyed, so a picked camera image does
        // not outlive the screen.
        Utils.deleteAllCapturedPhoto(this)
    }


}
