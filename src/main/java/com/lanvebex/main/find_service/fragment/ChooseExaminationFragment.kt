/*
 * Lets the user pick a medical service for the company given in the arguments, then hands it to
 * the hosting activity as its result and closes that activity. Once the view is set up, the view
 * model is asked for the grouped catalogue, and it runs a paged search for the typed keyword. The
 * fragment observes both result sets and their loading and empty flags, and shows one list at a
 * time. Each text change stores the trimmed keyword in the view model, switches lists at once and
 * reschedules the search on a Handler, so only the last keystroke of a burst starts a request. A
 * tap in either list goes through onSelectService.
 */
package com.lanvebex.main.find_service.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.model.main.response.MedicalService
import com.lanvebex.main.find_service.viewmodel.FindServiceViewModel
import com.lanvebex.reserve.adapter.FindServiceAdapter
import com.lanvebex.reserve.adapter.SearchServiceAdapter
import com.smedic365.android.R
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Service picker of FindServiceActivity. Without a keyword it lists the company's services grouped
 * by category; with one it lists the paged search results. A tapped service is returned to the
 * caller as RESULT_OK with the extra "service" (MedicalService).
 */
class ChooseExaminationFragment : Fragment() {

    /**
     * Injected by Koin; only its selected role is read, to tell both adapters which price to show.
     */
    private val userRepository: UserRepository by inject()
    /**
     * Koin view model scoped to this fragment; it holds the company, the keyword and both result
     * sets that the observers below display.
     */
    private val mViewModel: FindServiceViewModel by viewModel()
    private lateinit var mFindServiceAdapter: FindServiceAdapter
    private lateinit var mSearchServiceAdapter: SearchServiceAdapter
    /**
     * Handler() binds to the Looper of the thread that creates the fragment; here it only delays
     * searchRunnable.
     */
    private val mHandler = Handler()
    /**
     * Built once so that removeCallbacks can find and cancel the same instance that was posted
     * earlier; a new lambda made per keystroke would never match.
     */
    private val searchRunnable = Runnable { mViewModel.searchService() }

    companion object {
        /**
         * The two keys written here are the ones onActivityCreated reads back; a fragment made
         * without this factory gets company id 0 and an empty code.
         */
        fun newInstance(companyId: Int, companyCode: String): ChooseExaminationFragment {
            val fragment = ChooseExaminationFragment()
            val bundle = Bundle()
            bundle.putInt("selected_company_id", companyId)
            bundle.putString("selected_company_code", companyCode)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_choose_examination, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewModel.selectedCompanyId = arguments?.getInt("selected_company_id", 0) ?: 0
        mViewModel.selectedCompanyCode = arguments?.getString("selected_company_code") ?: ""
        // Patients (role 3) see the service price, other roles the ordered price.
        val roleId = userRepository.selectedRole.value ?: 0

        // Empty adapters are attached first so both lists have an adapter before data arrives, and
        // mSearchServiceAdapter is set before the pagedListService observer uses it.
        mFindServiceAdapter = FindServiceAdapter(arrayListOf(), roleId) { onSelectService(it) }
        requireView().findViewById<RecyclerView>(R.id.list_service_group).apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = mFindServiceAdapter
        }
        mSearchServiceAdapter = SearchServiceAdapter(roleId) { onSelectService(it) }
        requireView().findViewById<RecyclerView>(R.id.list_service).apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = mSearchServiceAdapter
        }

        mViewModel.listServiceGroup.observe(viewLifecycleOwner, Observer {
            // A new adapter per list: the library's expand state keeps the list it was built with.
            mFindServiceAdapter = FindServiceAdapter(it ?: arrayListOf(), roleId) { service -> onSelectService(service) }
            requireView().findViewById<RecyclerView>(R.id.list_service_group).adapter = mFindServiceAdapter
            mFindServiceAdapter.expandAll()
            updateNoData()
        })
        // The search adapter is kept and fed each new paged list; only the grouped list swaps
        // adapters.
        mViewModel.pagedListService.observe(viewLifecycleOwner, Observer {
            mSearchServiceAdapter.submitList(it)
        })
        // Both loading flags go to updateProgress, which shows only the flag of the list currently
        // visible.
        mViewModel.isLoadingService.observe(viewLifecycleOwner, Observer { updateProgress() })
        mViewModel.isLoading.observe(viewLifecycleOwner, Observer { updateProgress() })
        // isEmpty concerns the search results; emptiness of the grouped list is checked from
        // listServiceGroup in updateNoData.
        mViewModel.isEmpty.observe(viewLifecycleOwner, Observer { updateNoData() })

        requireView().findViewById<AppCompatEditText>(R.id.edt_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val keyword = s?.toString()?.trim() ?: ""
                mViewModel.keyword.value = keyword
                // Lists switch as soon as the text changes, before the delayed search; clearing
                // the text shows the grouped list again and schedules nothing. Typing three
                // letters within 500 ms cancels two posts and runs one search 500 ms after the
                // third.
                showSearchResult(keyword.isNotEmpty())
                // The search runs once typing pauses for 500 ms.
                mHandler.removeCallbacks(searchRunnable)
                if (keyword.isNotEmpty()) {
                    mHandler.postDelayed(searchRunnable, 500L)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Requested after the company id and code above have been assigned.
        mViewModel.getAllCategoryService()
    }

    /**
     * Because the stored keyword is trimmed, text made only of spaces counts as not searching and
     * keeps the grouped list.
     */
    private fun isSearching(): Boolean = !mViewModel.keyword.value.isNullOrEmpty()

    /**
     * Exactly one of the two lists is visible; progress and the no-data label are then recomputed
     * for the list now shown.
     */
    private fun showSearchResult(isSearching: Boolean) {
        requireView().findViewById<RecyclerView>(R.id.list_service).visibility =
            if (isSearching) View.VISIBLE else View.GONE
        requireView().findViewById<RecyclerView>(R.id.list_service_group).visibility =
            if (isSearching) View.GONE else View.VISIBLE
        updateProgress()
        updateNoData()
    }

    private fun updateProgress() {
        // A null flag, before the view model has posted one, counts as not loading.
        val isLoading = if (isSearching()) mViewModel.isLoading.value else mViewModel.isLoadingService.value
        requireView().findViewById<View>(R.id.progress_bar).visibility =
            if (isLoading == true) View.VISIBLE else View.GONE
    }

    private fun updateNoData() {
        // In grouped mode a list not yet loaded (null) hides the label; only a loaded empty list
        // shows it.
        val isEmpty = if (isSearching()) mViewModel.isEmpty.value == true
        else mViewModel.listServiceGroup.value?.isEmpty() == true
        requireView().findViewById<AppCompatTextView>(R.id.tv_no_data).visibility =
            if (isEmpty) View.VISIBLE else View.GONE
    }

    private fun onSelectService(medicalService: MedicalService) {
        // If the fragment is no longer attached, activity is null and the tap is ignored.
        activity?.let {
            val intent = Intent()
            // MedicalService must be Parcelable or Serializable for this putExtra overload to
            // apply.
            intent.putExtra("service", medicalService)
            it.setResult(Activity.RESULT_OK, intent)
            it.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A search still waiting from the last keystroke is dropped, so it does not run after the
        // view is gone and the Handler's queue no longer holds the runnable, which references this
        // fragment.
        mHandler.removeCallbacks(searchRunnable)
    }
}
