/*
 * Shows the ICD entries of one group under a chapter title, taking both from the fragment's
 * arguments. It watches icdByGroupId on a view model shared with the activity and asks that model
 * to load the group. When the view goes away, it resets the shared state.
 */
package com.lanvebex.category.icd.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.apiservice.model.category.response.ServiceIcd
import com.lanvebex.apiservice.model.category.response.ServiceIcdGroup
import com.lanvebex.category.icd.adapter.ICDInfoAdapter
import com.lanvebex.category.icd.viewmodel.ICDViewModel
import com.smedic365.android.R
import java.util.ArrayList
import org.koin.android.viewmodel.ext.android.sharedViewModel

class ICDInfoFragment : Fragment() {
    // Shared with the hosting activity
    private val icdViewModel: ICDViewModel by sharedViewModel()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_icd_info, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val serviceIcd = arguments?.getParcelable<ServiceIcdGroup>("icd_group")
        // A missing title falls back to an empty string.
        val titleIcdChapter = arguments?.getString("title_icd_chapter") ?: ""
        view!!.findViewById<AppCompatTextView>(com.lanvebex.application.R.id.title_icd).text = titleIcdChapter
        view!!.findViewById<RecyclerView>(com.lanvebex.application.R.id.rv_icd_info).layoutManager =
            LinearLayoutManager(requireActivity())
        // Each posted list gets a new adapter instead of updating the old one. A null list is
        // shown as empty.
        icdViewModel.icdByGroupId.observe(this, Observer<ArrayList<ServiceIcd>> {
            view!!.findViewById<RecyclerView>(com.lanvebex.application.R.id.rv_icd_info)?.adapter =
                ICDInfoAdapter(requireActivity(), it ?: arrayListOf())
        })
        // Without an icd_group argument, nothing is loaded. A null group id is sent as 0.
        serviceIcd?.let {
            icdViewModel.getIcdByGroupId(it.serviceIcdGroupId ?: 0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The shared model outlives this view, so it is reset here. Otherwise a reopened fragment
        // would first show the previous group's list.
        icdViewModel.isLoading.postValue(false)
        icdViewModel.icdByGroupId.postValue(arrayListOf())
        icdViewModel.clearGetIcdByGroupTask()
    }
}
