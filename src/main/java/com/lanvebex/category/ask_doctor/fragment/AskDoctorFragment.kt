/*
 * Shows a paged list of questions for the chosen service category and lets the user switch
 * category or open a question. onCreateView keeps one binding across view rebuilds, and
 * onViewCreated does its setup only once. That setup adds a scroll listener that asks for the next
 * page and observers on the shared view model's selected service, FAQ results and network state.
 * Changing the service resets paging, clears the list and fetches again. Each non-empty page is
 * appended to the list the adapter reads. getAllFAQ is the fragment's only request call.
 */
package com.lanvebex.category.ask_doctor.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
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
import com.lanvebex.application.databinding.FragmentAskDoctorBinding
import com.lanvebex.base.utils.Utils
import com.lanvebex.base.widget.BaseToolbar
import com.lanvebex.category.ask_doctor.adapter.AskDoctorAdapter
import com.lanvebex.category.ask_doctor.viewmodel.AskDoctorViewModel
import com.lanvebex.category.dialog.ChooseServices
import com.kaopiz.kprogresshud.KProgressHUD
import com.smedic365.android.R

import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel

import com.lanvebex.apiservice.R as ApiR
import com.lanvebex.application.R as AppR

class AskDoctorFragment : Fragment(), View.OnClickListener {

    private val mViewModel: AskDoctorViewModel by sharedViewModel()
    private val userRepository: UserRepository by inject()
    /**
     * n stays 20 and is passed to getFaq together with p. p is raised by one on each
     * scroll-triggered load, reset to 1 when the service changes, and lowered again when that load
     * finds no network.
     */
    private var n = 20
    private var p = 1
    /**
     * Because the binding and its view are reused, this guard keeps the observers and the scroll
     * listener from being added a second time when the view is shown again.
     */
    private var isInitialized = false
    /**
     * Blocks more scroll-triggered loads until a non-empty page arrives or the offline rollback
     * clears it. After an empty later page it stays true, so scrolling asks for nothing more.
     */
    private var isLoading = false
    /**
     * The adapter holds this same list instance, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private var listItem = arrayListOf<FaqResponse.Result>()
    private lateinit var adapter: AskDoctorAdapter
    private lateinit var hudLoading: KProgressHUD
    private var selectedServiceId = 0
    private lateinit var mBinding: FragmentAskDoctorBinding

    fun updateUI() {
        // On an item click, the item is put in the Bundle as a Parcelable under "ask_doctor" along
        // with its view type. The code then navigates to the answer screen and hides the toolbar's
        // first action button.
        adapter = AskDoctorAdapter(requireActivity(), listItem, userRepository) { data, viewType ->
            val fragmentArg = Bundle()
            fragmentArg.putParcelable("ask_doctor", data)
            fragmentArg.putInt("view_type", viewType)
            NavHostFragment.findNavController(this).navigate(
                R.id.ask_doctor_fragment_to_answer_doctor_fragment,
                fragmentArg
            )
            (requireActivity().findViewById(AppR.id.tool_bar) as BaseToolbar).findViewById<AppCompatImageView>(
                AppR.id.btn_action_1
            ).visibility = View.GONE
        }
        requireView().findViewById<RecyclerView>(AppR.id.rv_question).adapter = adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created once and returned again on later calls, so the same view tree
        // comes back after navigating back.
        if (!::mBinding.isInitialized) {
            mBinding = FragmentAskDoctorBinding.inflate(inflater, container, false)
            mBinding.lifecycleOwner = this
        }
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isInitialized) return
        isInitialized = true
        hudLoading = KProgressHUD.create(context)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(false)
            .setDimAmount(0.5f)

        requireView().findViewById<LinearLayoutCompat>(AppR.id.bg_type_question).setOnClickListener(this)

        // For role 1, the entry that opens the question-type screen is hidden.
        if (userRepository.selectedRole.value == 1)
            requireView().findViewById<LinearLayoutCompat>(AppR.id.bg_type_question).visibility = View.GONE

        requireView().findViewById<RecyclerView>(AppR.id.rv_question).layoutManager =
            LinearLayoutManager(requireActivity() as Context)
        updateUI()
        val linearLayoutManager =
            requireView().findViewById<RecyclerView>(AppR.id.rv_question).layoutManager as LinearLayoutManager
        // Load the next page once the last item is fully visible
        requireView().findViewById<RecyclerView>(AppR.id.rv_question)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (!isLoading) {
                        // For example, with 20 items, when position 19 is fully visible p goes
                        // from 1 to 2 and page 2 is requested. On an empty list both sides are -1,
                        // so a scroll state change also triggers a load.
                        if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == listItem.size - 1) {
                            isLoading = true
                            p++
                            getAllFAQ()
                        }
                    }
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }
            })

        requireView().findViewById<AppCompatTextView>(AppR.id.tv_type_sick).setOnClickListener(this)

        // Requires listServices to be non-empty with a non-null category id, or first() or !!
        // throws. postValue delivers later, so the id is also set directly here. The observer
        // below then makes the first fetch.
        mViewModel.selectedService.postValue(userRepository.listServices.first())
        selectedServiceId = userRepository.listServices.first().serviceCategoryId!!
        mViewModel.selectedService.observe(this, Observer {
            requireView().findViewById<AppCompatTextView>(AppR.id.tv_type_sick).text =
                it.serviceCategoryName
            selectedServiceId = it.serviceCategoryId!!
            // A new service starts from page 1 with an empty list before fetching.
            p = 1
            listItem.clear()
            adapter.notifyDataSetChanged()
            getAllFAQ()
        })

        mViewModel.allFaq.observe(this, Observer {
            when (it) {
                is ApiResult.Success -> {
                    val mItem = it.data.results ?: arrayListOf()

                    // Only an empty first page shows the no-data text. An empty later page leaves
                    // the list and isLoading as they are.
                    if (p == 1 && mItem.isEmpty()) {
                        requireView().findViewById<AppCompatTextView>(AppR.id.tv_no_data).visibility = View.VISIBLE
                    } else if (mItem.isNotEmpty()) {
                        requireView().findViewById<AppCompatTextView>(AppR.id.tv_no_data).visibility = View.GONE
                        isLoading = false
                        listItem.addAll(mItem)
                        adapter.notifyDataSetChanged()
                    }
                }

                is ApiResult.Error -> {
                    Utils.showToast(
                        requireContext(),
                        if (it.message.isBlank()) getString(R.string.error_confirm_phonenumber) else it.message
                    )
                }
            }
        })

        mViewModel.networkState.observe(this, Observer {
            // Any state other than LOADING dismisses the non-cancellable HUD.
            if (it == LoadingNetworkState.LOADING) {
                hudLoading.show()
            } else {
                hudLoading.dismiss()
            }
        })
    }


    fun getAllFAQ() {
        val context = requireContext()
        if (NetworkUtils.isNetworkConnected(context)) {
            mViewModel.getFaq(selectedServiceId, "", n, p, true)
        } else {
            Toast.makeText(context, ApiR.string.error_network_not_available, Toast.LENGTH_SHORT)
                .show()
            // This rolls back a scroll-triggered page increment so the next scroll retries the
            // same page. For example, p goes from 3 back to 2. A first-page or service-change load
            // is left unchanged.
            if (isLoading && p > 1) {
                isLoading = false
                p--
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bg_type_question -> {
                NavHostFragment.findNavController(this).navigate(R.id.ask_doctor_fragment_to_type_question_fragment)
                (requireActivity().findViewById(AppR.id.tool_bar) as BaseToolbar).findViewById<AppCompatImageView>(
                    AppR.id.btn_action_1
                ).visibility = View.GONE
            }

            R.id.tv_type_sick -> {
                // The current id is passed so the dialog knows the present choice. Posting the
                // picked item fires the selectedService observer, which resets paging and reloads.
                ChooseServices(requireActivity(), userRepository.listServices, selectedServiceId) { item ->
                    mViewModel.selectedService.postValue(item)
                }.show()
            }
        }
    }
}
