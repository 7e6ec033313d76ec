/*
 * Shows the signed-in user's own questions for the selected service as a list, fetched through the
 * activity-shared AskDoctorViewModel twenty rows per page. Each page is appended to the list as it
 * arrives. onViewCreated sets up the list and a scroll listener that asks getMyFAQ for the next
 * page. An observer on myFaq appends each page or shows an error. The page counter and isLoading
 * flag are shared by the listener, getMyFAQ and the observer, so only one load-more request runs
 * at a time. Tapping a row opens the answer screen and hides a toolbar action.
 */
package com.lanvebex.category.ask_doctor.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.category.response.FaqResponse
import com.lanvebex.apiservice.utils.NetworkUtils
import com.lanvebex.base.utils.Utils
import com.lanvebex.base.widget.BaseToolbar
import com.lanvebex.category.ask_doctor.activity.AskDoctorActivity
import com.lanvebex.category.ask_doctor.adapter.AskDoctorAdapter
import com.lanvebex.category.ask_doctor.viewmodel.AskDoctorViewModel
import com.kaopiz.kprogresshud.KProgressHUD
import com.smedic365.android.R
import com.lanvebex.application.R as AppR
import com.lanvebex.apiservice.R as ApiR

import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel

class YourQuestionFragment : Fragment() {
    private val userRepository by inject<UserRepository>()
    private val mViewModel: AskDoctorViewModel by sharedViewModel()

    private lateinit var adapter: AskDoctorAdapter
    private lateinit var hudLoading: KProgressHUD
    /**
     * Set by the scroll listener before a request. Cleared when a non-empty page arrives or when
     * an offline attempt is rolled back. After an empty later page it stays set, so scrolling
     * requests nothing more.
     */
    private var isLoading = false // boolean check scroll to load more  for recycler view
    private lateinit var observer: Observer<ApiResult<FaqResponse>>
    private var pageSize = 20
    /**
     * One-based page number sent with each request. Only page 1 returning empty shows the no-data
     * text.
     */
    private var page = 1
    private var isInitialized = false

    /**
     * Passed to the adapter, which keeps this same list. The observer appends to it, then notifies
     * the adapter, so rows survive a new view and a new adapter.
     */
    private var listItems: ArrayList<FaqResponse.Result> =
        ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_your_question, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(AppR.id.rv_your_question).layoutManager = LinearLayoutManager(requireActivity())

        hudLoading = KProgressHUD.create(context)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(false)
            .setDimAmount(0.5f)
        // This cast only holds because the layout manager was set to a LinearLayoutManager a few
        // lines above.
        val linearLayoutManager = requireView().findViewById<RecyclerView>(AppR.id.rv_your_question).layoutManager as LinearLayoutManager
        // Must run after the view exists, because updateUI finds the RecyclerView through
        // requireView.
        updateUI()

        requireView().findViewById<RecyclerView>(AppR.id.rv_your_question).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (!isLoading) {
                    // With 20 rows loaded, the next page is requested once position 19 (size 20
                    // minus 1) is fully visible. That raises page to 2.
                    if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == listItems.size - 1) {
                        isLoading = true
                        // The page is advanced before the request; getMyFAQ steps it back if the
                        // device is offline.
                        page += 1
                        getMyFAQ()
                    }
                }
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        // The rest runs once per fragment instance: the rows are kept and the observers are tied to
        // the fragment's lifecycle, so coming back from the answer screen neither fetches the page
        // again nor registers the observers a second time.
        if (isInitialized) return
        isInitialized = true
        getMyFAQ()
        observer = object : Observer<ApiResult<FaqResponse>> {
            override fun onChanged(t: ApiResult<FaqResponse>?) {
                if (t is ApiResult.Success) {
                    val list = t.data.results ?: arrayListOf()
                    // An empty later page falls through both branches and leaves the list
                    // unchanged.
                    if (page == 1 && list.isEmpty()) {
                        Utils.showToast(requireContext(), R.string.txt_no_result_found)
                        requireView().findViewById<AppCompatTextView>(AppR.id.tv_no_data).visibility = View.VISIBLE
                    } else if (list.isNotEmpty()) {
                        isLoading = false
                        listItems.addAll(list)
                        adapter.notifyDataSetChanged()
                        requireView().findViewById<AppCompatTextView>(AppR.id.tv_no_data).visibility = View.GONE
                    }
                } else if (t is ApiResult.Error) {
                    // Falls back to a local string when the server message is blank.
                    Utils.showToast(
                        requireContext(),
                        t.message.ifBlank { getString(R.string.error_confirm_phonenumber) })
                    requireView().findViewById<AppCompatTextView>(AppR.id.tv_no_data).visibility = View.GONE
                }
            }
        }
        // The fragment, not its view, is the lifecycle owner. This observer therefore lasts until
        // onDestroy, which the isInitialized guard relies on.
        mViewModel.myFaq.observe(this, observer)
        // Shows the blocking, non-cancellable spinner while the view model reports LOADING and
        // hides it on any other state.
        mViewModel.networkState.observe(this, {
            if (it == LoadingNetworkState.LOADING) {
                hudLoading.show()
            } else {
                hudLoading.dismiss()
            }
        })
    }

    /**
     * Both the selected service and the user name must already be set; the !! operators throw a
     * NullPointerException otherwise.
     */
    fun getMyFAQ() {
        if (NetworkUtils.isNetworkConnected(requireContext())) {
            mViewModel.getFaq(
                mViewModel.selectedService.value?.serviceCategoryId!!,
                userRepository.userInfo.value?.userName!!,
                pageSize,
                page,
                false
            )
        } else {
            Toast.makeText(requireContext(), ApiR.string.error_network_not_available, Toast.LENGTH_SHORT).show()
            // Only a load-more attempt is rolled back, so the next scroll retries the same page
            // instead of skipping it.
            if (isLoading) {
                isLoading = false
                page -= 1
            }
        }
    }

    /**
     * A new adapter is built on each view creation but over the same listItems. Its callback
     * receives the tapped item and a view type.
     */
    fun updateUI() {
        adapter = AskDoctorAdapter(
            requireActivity(),
            listItems,
            userRepository
        ) { replyAnswer, viewType ->
            val bundle = Bundle().apply {
                // The answer destination receives the tapped item and its view type under these
                // two keys.
                putParcelable("ask_doctor", replyAnswer)
                putInt("view_type", viewType)
            }
            NavHostFragment.findNavController(this).navigate(R.id.your_question_fragment_to_answer_doctor_fragment,
                bundle
            )
            // Hidden only after navigating, while the answer screen is showing; the activity flag
            // below is set at the same time.
            requireActivity().findViewById<BaseToolbar>(AppR.id.tool_bar)
                .findViewById<AppCompatImageView>(AppR.id.btn_action_1).visibility = View.GONE
            (requireActivity() as AskDoctorActivity).isShowingAnswer = true
        }
        requireView().findViewById<RecyclerView>(AppR.id.rv_your_question).adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is shared with the activity, so its LiveData outlives this fragment and
        // would replay the last page to a new observer. Setting null clears it, and onChanged
        // ignores null because it is neither Success nor Error.
        mViewModel.myFaq.value = null
    }
}
