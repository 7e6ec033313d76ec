/*
 * Lets the user type a question, pick a service category and send both through the shared
 * AskDoctorViewModel. onActivityCreated first runs initUI, which wires clicks, the send button's
 * enabled state and the observers for the post result and network state. It then runs initService,
 * which seeds and observes selectedService. The chosen category's id and name are cached in fields
 * and passed to postFaq on send. A successful post marks the FAQs for reload and closes the
 * screen.
 */
package com.lanvebex.category.ask_doctor.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.base.utils.Utils
import com.lanvebex.category.ask_doctor.viewmodel.AskDoctorViewModel
import com.lanvebex.category.dialog.ChooseServices
import com.kaopiz.kprogresshud.KProgressHUD
import com.smedic365.android.R
import kotlinx.android.synthetic.main.fragment_type_question.*
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel

class TypeQuestionFragment : Fragment(), View.OnClickListener {
    /**
     * Scoped to the host activity, so selectedService and isUpdateAllFaq are shared with sibling
     * fragments and outlive this one.
     */
    private val mViewModel: AskDoctorViewModel by sharedViewModel()
    private lateinit var hudLoading: KProgressHUD
    private val userRepository: UserRepository by inject()

    /**
     * Set only by the selectedService observer, so it stays 0 and the name stays empty until the
     * first posted value is delivered.
     */
    private var selectedServiceId: Int = 0
    private var selectedServiceName: String = ""


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_type_question, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initUI()
        initService()
    }

    fun initUI() {
        hudLoading = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setDimAmount(0.5f)

        tv_type_sick.setOnClickListener(this)
        btn_send.setOnClickListener(this)

        // show keyboard
        val question = edt_question
        // Runs 500 ms later, and context is checked again because the fragment may have been
        // detached by then.
        question.postDelayed({
            context?.let { ctx ->
                Utils.showSoftKeyboard(
                    ctx,
                    question
                )
            }
        }, 500)

        edt_question.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Any non-empty text, even spaces alone, enables sending, and clearing the field
                // disables it again.
                if (s.isNullOrEmpty()) {
                    btn_send.isEnabled = false
                } else {
                    btn_send.isEnabled = true
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        //  observe LiveData
        mViewModel.responsePostFaq.observe(this, Observer { result ->
            when (result) {
                is ApiResult.Success -> {
                    Utils.showToast(context!!, R.string.msg_send_faq_successful)
                    // Flags the shared view model so the screen returned to can reload its FAQ
                    // list.
                    mViewModel.isUpdateAllFaq = true
                    activity?.onBackPressed()
                }
                is ApiResult.Error -> {
                    Utils.showToast(context!!, R.string.msg_fail_to_cancel_appointment)
                }
            }
        })

        // Shows the HUD only for LOADING, and any other state, null included, dismisses it.
        mViewModel.networkState.observe(this, Observer { networkState: LoadingNetworkState? ->
            if (networkState == LoadingNetworkState.LOADING) {
                hudLoading.show()
            } else {
                hudLoading.dismiss()
            }
        })
    }

    fun initService() {
        if (mViewModel != null && mViewModel.selectedService != null && mViewModel.selectedService.value != null) {
            // Re-posting an existing value keeps a choice made earlier in the shared view model.
            // Otherwise the first listed service becomes the default, and first() throws if
            // listServices is empty.
            mViewModel.selectedService.postValue(mViewModel.selectedService.value)
        } else {
            mViewModel.selectedService.postValue(userRepository.listServices.first())
        }

        // Updates the label and the cached id and name, and the !! operators throw if the model
        // lacks either value.
        mViewModel.selectedService.observe(this, Observer { selectedModel ->
            tv_type_sick.text = selectedModel.serviceCategoryName
            selectedServiceId = selectedModel.serviceCategoryId!!
            selectedServiceName = selectedModel.serviceCategoryName!!
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_type_sick -> {
                // The dialog preselects the current id, and its callback posts the pick so the
                // observer above updates the label and the cached fields.
                val chooseServices = ChooseServices(
                        context!!, userRepository.listServices,
                        selectedServiceId
                ) {
                    mViewModel.selectedService.postValue(it)
                }
                chooseServices.show()
            }
            R.id.btn_send -> {
                // Sends the text exactly as typed, without trimming, along with the cached
                // category.
                mViewModel.postFaq(edt_question.text.toString(), selectedServiceId, selectedServiceName)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Resetting to null keeps a new observer of the shared LiveData from receiving the old
        // Success and closing at once, and null matches no branch of the result observer.
        mViewModel.responsePostFaq.value = null
    }

}
