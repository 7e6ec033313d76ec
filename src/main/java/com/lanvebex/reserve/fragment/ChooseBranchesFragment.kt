/*
 * Shows the branches of the user's selected company in a list and returns the tapped branch to the
 * host activity as its result. When the activity is created, it puts the company name in the
 * header and reads the selected company id. It then connects a RecyclerView to a BranchAdapter
 * that reads from listBranches, requests the branches and observes the response. Successful
 * responses add to that shared list before the no-data label is switched, and a second observer
 * shows or hides the progress bar.
 */
package com.lanvebex.reserve.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.main.response.BranchesResponse
import com.lanvebex.main.adapter.BranchAdapter
import com.lanvebex.main.viewmodel.FindHospitalViewModel

import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

import timber.log.Timber

class ChooseBranchesFragment : Fragment() {

    private val mViewModel: FindHospitalViewModel by viewModel()

    private var currBranch: BranchesResponse.Branch? = null
    /**
     * Assigned in onActivityCreated before either observer is registered, so the observer
     * callbacks always find it initialised.
     */
    private lateinit var adapter: BranchAdapter
    private val userRepository by inject<UserRepository>()
    /**
     * Stays 0 until onActivityCreated copies the repository's selected company id into it.
     */
    private var selectedCompanyId = 0

    /**
     * The adapter is given this same list instance, so adding to it and then calling
     * notifyDataSetChanged is enough to refresh the rows.
     */
    private val listBranches = arrayListOf<BranchesResponse.Branch>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.smedic365.android.R.layout.fragment_choose_branches, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<AppCompatTextView>(com.lanvebex.application.R.id.spinner_hospital).let {
            it.text = userRepository.getSelectedUserInfoCompany()?.companyName
        }

        // Throws when no company is selected, so the fragment needs a selected company before it
        // starts.
        selectedCompanyId = userRepository.selectedCompanyId.value ?: throw NullPointerException()

        requireView().findViewById<RecyclerView>(com.lanvebex.application.R.id.list_branch).apply {
            layoutManager = LinearLayoutManager(requireActivity())
        }

        // Return the chosen branch to the calling activity
        adapter = BranchAdapter(requireContext(), listBranches, 0.0, 0.0, true) { branch ->
            activity?.let {
                // The Intent has no target because it only carries the picked branch back as the
                // activity result.
                val intent = Intent()
                intent.putExtra("branch_current", branch)
                it.setResult(Activity.RESULT_OK, intent)
                it.finish()
            }
        }

        requireView().findViewById<RecyclerView>(com.lanvebex.application.R.id.list_branch).adapter = adapter

        // Loads the branches of the company read above; the results arrive through
        // branchesResponse.
        mViewModel.getBranches(selectedCompanyId)

        mViewModel.branchesResponse.observe(this, Observer {
            when (it) {
                is ApiResult.Success -> try {
                    // Only the first result's branches are shown; an empty results list adds
                    // nothing, so the no-data label is shown below.
                    it.data.results?.let { listBranchConvert ->
                        listBranchConvert.getOrNull(0)?.branches?.let { branches ->
                            listBranches.addAll(branches)
                        }
                    }

                    adapter.notifyDataSetChanged()

                    // Checks after the list has been filled, so a success with no branches shows
                    // the no-data label.
                    if (listBranches == null || listBranches.size == 0) {
                        requireView().findViewById<AppCompatTextView>(com.lanvebex.application.R.id.tv_no_data).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<AppCompatTextView>(com.lanvebex.application.R.id.tv_no_data).visibility = View.GONE
                    }
                } catch (ex: java.lang.Exception) {
                    // Exceptions raised while handling a response are only logged, and the list
                    // and label keep their current state.
                    Timber.e(ex.toString())
                }

                is ApiResult.Error -> {
                }
            }
        })

        mViewModel.isLoading.observe(this, Observer { isLoading ->
            requireView().findViewById<View>(com.lanvebex.application.R.id.progress_bar).let {
                // Only an explicit true shows the spinner; false or null hides it.
                it.visibility = if (isLoading == true) View.VISIBLE else View.GONE
            }
        })
    }

    companion object {
        /**
         * Takes no arguments because the fragment reads all its input from the repository.
         */
        fun newInstance(): ChooseBranchesFragment = ChooseBranchesFragment()
    }

}
