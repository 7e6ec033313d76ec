/*
 * Shows one question, passed as a parcelable under "ask_doctor", with its existing answers in a
 * list, and lets the user write and send a new answer. Sending copies every existing answer into
 * request objects, appends the user's new answer and passes the whole list to the shared view
 * model's postAnswer. The observer on responsePostAnswer then appends the answer locally instead
 * of reloading. The view model belongs to the host activity, so its result and flags outlive this
 * fragment, and onDestroy clears the stored response.
 */
package com.lanvebex.category.ask_doctor.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.category.response.FaqResponse
import com.lanvebex.base.utils.Utils
import com.lanvebex.category.ask_doctor.adapter.AnswerDoctorAdapter
import com.lanvebex.category.ask_doctor.viewmodel.AskDoctorViewModel
import com.kaopiz.kprogresshud.KProgressHUD
import com.smedic365.android.R
import kotlinx.android.synthetic.main.fragment_answer_doctor.*
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel

class AnswerDoctorFragment : Fragment() {

    /**
     * Obtained with sharedViewModel, so it is scoped to the host activity and shared with other
     * fragments there.
     */
    private val mViewModel: AskDoctorViewModel by sharedViewModel()
    private val userRepository: UserRepository by inject()
    private lateinit var hudLoading: KProgressHUD
    /**
     * Set in the send handler just before postAnswer and read by the response observer to build
     * the row it appends.
     */
    private lateinit var curAnswer: FaqResponse.Result.AnswersRequest

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_answer_doctor, container, false)
        return root
    }

    /**
     * initUI runs here because it uses synthetic view references, which need the view inflated in
     * onCreateView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initUI()
    }

    fun initUI() {
        // Init Loading dialog
        hudLoading = KProgressHUD.create(context)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(false)
            .setDimAmount(0.5f)

        val bundle = this.arguments
        // Null when there are no arguments or the key is absent; later safe calls then leave name
        // and question empty and attach no adapter.
        val data: FaqResponse.Result? =
            if (bundle != null) bundle.getParcelable("ask_doctor") else null

        // Sex 1 picks the male avatar and 2 the female one; any other value, including null data,
        // uses the default.
        if (data?.sex == 1)
            avatar.setImageResource(R.drawable.ic_avt_male)
        else if (data?.sex == 2)
            avatar.setImageResource(R.drawable.ic_avt_female)
        else
            avatar.setImageResource(R.drawable.ic_default_avatar)

        // 1: show the answer button, 2: open the answer input directly
        val viewType = this.arguments?.getInt("view_type") ?: 1

        name.text = data?.userSignature
        question.text = data?.desc

        recyclerview.layoutManager = LinearLayoutManager(requireActivity())
        data?.let {
            recyclerview.adapter =
                AnswerDoctorAdapter(
                    requireActivity(),
                    it.answers ?: ArrayList()
                )
        }

        tv_answer.setOnClickListener {
            bgr_button_answer.visibility = View.GONE
            bgr_edt_answer.visibility = View.VISIBLE
            edt_answer.requestFocus()
            Utils.showSoftKeyboard(requireContext(), edt_answer)
        }

        // Only role 1 shows gr_type_answer; for other roles it keeps the visibility set in the
        // layout.
        if (userRepository.selectedRole.value == 1)
            gr_type_answer.visibility = View.VISIBLE


        // Type 1 shows the answer button and type 2 opens the input with the keyboard; other
        // values keep the layout's visibility.
        when (viewType) {
            1 -> {
                bgr_button_answer.visibility = View.VISIBLE
                bgr_edt_answer.visibility = View.GONE
            }

            2 -> {
                bgr_button_answer.visibility = View.GONE
                bgr_edt_answer.visibility = View.VISIBLE
                edt_answer.requestFocus()
                Utils.showSoftKeyboard(requireContext(), edt_answer)
            }
            else -> {}
        }

        btn_send.setOnClickListener {
            val answer = edt_answer.text.toString()
            // Only an empty string is rejected, so whitespace-only text is sent.
            if (answer.isEmpty()) {
                Utils.showToast(context!!, R.string.msg_error_answer)
            } else {
                // The request carries the full answer list: with two existing answers, three
                // entries are posted, the last being the user's.
                val answers = ArrayList<FaqResponse.Result.AnswersRequest>()
                data?.answers?.forEach {
                    answers.add(
                        FaqResponse.Result.AnswersRequest(
                            it?.userName,
                            it?.userSignature,
                            it?.content
                        )
                    )
                }

                // add answer to array
                curAnswer = FaqResponse.Result.AnswersRequest(
                    userRepository.userInfo.value?.userName,
                    userRepository.userInfo.value?.userSignature,
                    edt_answer.text.toString()
                )

                answers.add(curAnswer)
                mViewModel.postAnswer(data?.id, answers, data?.desc, data?.title)
            }
        }

        mViewModel.responsePostAnswer.observe(
            this,
            Observer { res ->
                when (res) {
                    is ApiResult.Success -> {
                        if (res.data.status!!) {
                            Utils.showToast(context!!, R.string.msg_send_answer_successful)
                            edt_answer.setText("")
                            // Fields the request lacks are filled with 0 or empty strings.
                            val resAnswer = FaqResponse.Result.Answers(
                                curAnswer.userName ?: "",
                                curAnswer.userSignature ?: "",
                                0,
                                "",
                                curAnswer.content ?: "",
                                0,
                                0
                            )
                            // When answers is non-null it is the same list given to the adapter,
                            // so notifyDataSetChanged shows the new row; when it is null nothing
                            // is added.
                            data?.answers?.add(resAnswer)
                            recyclerview.adapter?.notifyDataSetChanged()
                            // Marks on the shared view model that the full FAQ list has changed.
                            mViewModel.isUpdateAllFaq = true
                        } else {
                            Utils.showToast(
                                context!!,
                                res.data.errors?.message
                                    ?: getString(R.string.msg_fail_to_cancel_appointment)
                            )
                        }
                    }
                    is ApiResult.Error -> {
                        Utils.showToast(context!!, R.string.msg_fail_to_cancel_appointment)
                    }
                }
            })

        // LOADING shows the dialog and every other state dismisses it.
        mViewModel.networkState.observe(this,
            Observer { result ->
                if (result == LoadingNetworkState.LOADING) hudLoading.show()
                else hudLoading.dismiss()
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // LiveData replays its last value to new observers, so clearing it keeps a later instance
        // from repeating the toast and the append.
        mViewModel.responsePostAnswer.value = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearOtpFocus()
    }

    /**
     * Drops focus and hides the keyboard as the view is torn down.
     */
    fun clearOtpFocus() {
        edt_answer.clearFocus()
        Utils.hideSoftKeyboard(context!!, edt_answer)
    }

}
