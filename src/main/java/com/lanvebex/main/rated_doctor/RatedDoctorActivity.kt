/*
 * Lets the user rate a doctor at a hospital and send the rating. The company list comes from the
 * user repository: the first company is preselected, then the repository's currently selected
 * company is posted over it. Tapping the doctor field opens FindDoctorActivity in selecting mode,
 * and the doctor it returns is posted into the view model. Each new doctor enables the rate button
 * and fetches any stored rating. The isCreateNew and ratingId fields link the rating-fetch
 * observer to the click handler, which uses them to choose between creating and updating.
 */
package com.lanvebex.main.rated_doctor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.main.response.GetListCategoryDoctorData
import com.lanvebex.base.activity.BaseActivity
import com.lanvebex.base.utils.Utils
import com.lanvebex.main.find_doctor.FindDoctorActivity
import com.smedic365.android.R
import kotlinx.android.synthetic.main.activity_rated_doctor.*
import org.koin.android.ext.android.inject

class RatedDoctorActivity : BaseActivity(), View.OnClickListener {
    private lateinit var mViewModel: RatedDoctorViewModel
    val userRepository: UserRepository by inject()
    private val apiRepository: ApiRepository by inject()

    /**
     * Only the fetched-rating observer changes this, setting it to false once a rating is found.
     */
    private var isCreateNew: Boolean = true
    /**
     * Id of the fetched rating, passed to updateRating; it is empty when the rating carries no id.
     */
    private var ratingId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rated_doctor)
        toolbar.setOnClickLeftIconListener(View.OnClickListener { finish() })
        initUI()
        // A fresh view model is made on each onCreate with the injected repository.
        mViewModel = RatedDoctorViewModel(apiRepository)
        // A null list becomes empty, so the size check below is safe; a null companyId gives
        // selectedCompanyId 0.
        mViewModel.listCompanies = userRepository.listCompanies.value ?: arrayListOf()
        if (mViewModel.listCompanies.size > 0) {
            mViewModel.selectedHospital.value = mViewModel.listCompanies[0]
            mViewModel.selectedCompanyId = mViewModel.selectedHospital.value?.companyId ?: 0
        }
        mViewModel.selectedHospital.observe(this, Observer {
            spinner_hospital.text = it?.companyName
        })

        // Each doctor posted here enables sending and triggers a rating fetch keyed by the
        // repository's selected company id, or 0 when none is selected.
        mViewModel.selectedDoctor.observe(this, Observer {
            tv_doctor.text = it?.userFullname

            btn_rate.isEnabled = true
            mViewModel.getRating(userRepository.getSelectedCompany()?.companyId ?: 0)
        })

        initObservers()
        // Runs after the first-company default, so the repository's selected company replaces it
        // once the posted value is delivered.
        updateCurrentHospital()
    }

    private fun updateCurrentHospital() {
        userRepository.getSelectedCompany()?.let { company ->
            mViewModel.selectedHospital.postValue(company)
        }
        mViewModel.selectedHospital.observe(this, Observer {
            spinner_hospital.text = it?.companyName
        })
    }

    private fun initObservers() {
        mViewModel.isLoading.observe(this, Observer {
            // A null value fails this check, so null hides the loading indicator.
            if (it == true) {
                hudLoading.show()
            } else {
                hudLoading.dismiss()
            }
        })

        mViewModel.responseGetRating.observe(this, Observer {
            if (it is ApiResult.Success) {
                // With a stored rating, Send changes that rating instead of adding another.
                it.data.results?.let { rating ->
                    isCreateNew = false
                    ratingId = rating.id ?: ""
                    // A null rate shows zero stars, and a null comment is passed to setText as it
                    // is.
                    ratingbar.rating = (rating.rate ?: 0).toFloat()
                    edt_rate.setText(rating.comment)
                }
            } else if (it is ApiResult.Error) {
            }
        })

        // A result only counts as success when status is exactly true; false, null status and
        // Error all show the failure toast.
        mViewModel.responseCreateRating.observe(this, Observer {
            if (it is ApiResult.Success) {
                if (it.data.status == true) {
                    Utils.showToast(this, getString(R.string.msg_send_rate_successfully))
                } else {
                    Utils.showToast(this, getString(R.string.msg_send_rate_fail))
                }
            } else if (it is ApiResult.Error) {
                Utils.showToast(this, getString(R.string.msg_send_rate_fail))
            }
        })

        mViewModel.responseUpdateRating.observe(this, Observer {
            if (it is ApiResult.Success) {
                if (it.data.status == true) {
                    Utils.showToast(this, getString(R.string.msg_send_rate_successfully))
                } else {
                    Utils.showToast(this, getString(R.string.msg_send_rate_fail))
                }
            } else if (it is ApiResult.Error) {
                Utils.showToast(this, getString(R.string.msg_send_rate_fail))
            }
        })
    }

    private fun initUI() {
        // Marks the rate label as required.
        Utils.setTextRequired(txt_rate, getString(R.string.txt_rate), true)
        tv_doctor.setOnClickListener(this)
        btn_rate.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_doctor -> {
                val intent = Intent(this, FindDoctorActivity::class.java)
                intent.putExtra("is_selecting", true)
                // Opens the doctor list in selecting mode for the selected hospital's company, or
                // for 0 when no hospital is set.
                intent.putExtra("company_id", mViewModel.selectedHospital.value?.companyId ?: 0)
                // 18: request code for picking a doctor
                startActivityForResult(intent, 18)
            }

            R.id.btn_rate -> {
                // Sending needs a chosen doctor. The star value is truncated by toInt, so 3.5
                // stars is sent as 3.
                if (mViewModel.selectedDoctor.value != null) {
                    val note = edt_rate.getText()
                    if (isCreateNew) {
                        mViewModel.createRating(note, ratingbar.rating.toInt())
                    } else {
                        mViewModel.updateRating(ratingId, note, ratingbar.rating.toInt())
                    }
                } else {
                    Utils.showToast(this, getString(R.string.msg_require_choose_doctor))
                }

            }
        }
    }

    private fun updateSelectedHospital() {
        if (mViewModel.selectedCompanyId > 0) {
            for (i in 0 until mViewModel.listCompanies.size) {
                val company = mViewModel.listCompanies[i]
                if (company.companyId == mViewModel.selectedCompanyId) {
                    mViewModel.selectedHospital.postValue(company)
                    return
                }
            }
        } else {
            mViewModel.selectedHospital.postValue(mViewModel.listCompanies[0])
        }
    }

    /**
     * Only request code 18 is handled; all other codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            18 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The picked doctor is read from the "doctor" extra; a missing extra or a
                    // cancelled result leaves the selection unchanged.
                    val doctor = data.getParcelableExtra<GetListCategoryDoctorData>("doctor")
                    if (doctor != null) {
                        // Picking the doctor with the same userName again posts nothing, so the
                        // rating is not fetched again; postValue delivers a new doctor to the
                        // observer asynchronously.
                        if (mViewModel.selectedDoctor.value?.userName != doctor.userName) {
                            mViewModel.selectedDoctor.postValue(doctor)
                        }
                    }
                }
            }
        }
    }
}
