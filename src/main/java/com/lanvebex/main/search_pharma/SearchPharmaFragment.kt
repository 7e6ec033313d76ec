/*
 * Typed text goes from the text watcher into publishSubject, which waits for a 300 ms pause, drops
 * repeated keywords and calls searchPharmacy on the main thread. searchPharmacy cancels the
 * previous request job. It then either clears the list for a blank keyword or asks the repository,
 * whose callback hands the results to showResult. showResult refills listItems, the same list the
 * adapter reads, and touches the views only while a view exists. The subscription lasts from
 * onCreate to onDestroy, so it outlives each view built in between.
 */
package com.lanvebex.main.search_pharma

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.lanvebex.apiservice.api.ApiRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.category.response.PharmacyResponse
import com.lanvebex.application.databinding.SearchForPharmaFragmentBinding
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import kotlinx.coroutines.Job

import java.util.concurrent.TimeUnit

import org.koin.android.ext.android.inject

/**
 * Start destination of nav_search_pharma: searches drugs by keyword (GET category/pharmacy) and
 * opens the chosen one in PharmaDetailFragment with the "pharma_detail" argument.
 */
class SearchPharmaFragment : Fragment() {
    private val apiRepository: ApiRepository by inject()
    private lateinit var mBinding: SearchForPharmaFragmentBinding
    private var disposable: Disposable? = null
    private var searchJob: Job? = null
    /**
     * The adapter built in onViewCreated receives this same list object, and showResult only
     * clears and refills it in place.
     */
    private var listItems = arrayListOf<PharmacyResponse.Result>()

    /**
     * Each trimmed keyword from the text watcher is pushed here for the subscription made in
     * onCreate.
     */
    val publishSubject: PublishSubject<String> = PublishSubject.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribed once per fragment, so the keyword restored with the view on coming back from
        // the detail screen is dropped by distinctUntilChanged and does not search again.
        disposable = publishSubject.debounce(300, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                searchPharmacy(it ?: "")
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = SearchForPharmaFragmentBinding.inflate(inflater, container, false)
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.recyclerview.layoutManager = LinearLayoutManager(requireActivity())
        mBinding.recyclerview.adapter = SearchPharmaAdapter(requireActivity(), listItems) { item ->
            val bundle = Bundle()
            bundle.putParcelable("pharma_detail", item)
            NavHostFragment.findNavController(this)
                .navigate(R.id.action_searchPharmaFragment_to_pharmainfo, bundle)
        }

        mBinding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Because of the trim, "abc " and "abc" are the same value, so
                // distinctUntilChanged drops the second one and no new request is sent.
                val text = (s?.toString() ?: "").trim()
                mBinding.imgClear.visibility = if (text.isBlank()) View.GONE else View.VISIBLE
                publishSubject.onNext(text)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Any editor action only drops focus and closes the keyboard, because searching already
        // follows typing; returning true consumes the action.
        mBinding.edtSearch.setOnEditorActionListener { v, _, _ ->
            v.clearFocus()
            Utils.hideSoftKeyboard(requireContext(), v)
            return@setOnEditorActionListener true
        }
        mBinding.imgClear.setOnClickListener {
            // The empty text fires afterTextChanged, which hides this button and, after the
            // debounce, empties the list through searchPharmacy.
            mBinding.edtSearch.setText("")
        }
    }

    /**
     * A blank keyword empties the list without asking the server. Only the newest request may fill
     * the list: the previous one is cancelled.
     */
    private fun searchPharmacy(keyword: String) {
        // The cancel comes before the blank check, so a request for an older keyword is stopped
        // even when the new keyword is blank.
        searchJob?.cancel()
        if (keyword.isBlank()) {
            showResult(arrayListOf(), false)
            return
        }
        mBinding.progressBar.visibility = View.VISIBLE
        mBinding.tvNoData.visibility = View.GONE
        // The returned job is kept so that the next search or onDestroy can cancel it.
        searchJob = apiRepository.searchPharmacy(keyword) {
            when (it) {
                is ApiResult.Success -> showResult(it.data.results ?: arrayListOf(), true)
                is ApiResult.Error -> {
                    // On error the list is emptied, and since isSearched is true the no-data text
                    // shows beside the toast.
                    showResult(arrayListOf(), true)
                    // The context is null once the fragment is detached, and then the toast is
                    // skipped.
                    context?.let { context ->
                        Utils.showToast(context, if (it.message.isBlank()) getString(R.string.error_confirm_phonenumber) else it.message)
                    }
                }
                else -> {}
            }
        }
    }

    private fun showResult(list: ArrayList<PharmacyResponse.Result>, isSearched: Boolean) {
        listItems.clear()
        listItems.addAll(list)
        // listItems is still updated without a view, so results that arrive while the view is gone
        // appear when onViewCreated builds a new adapter over that list.
        if (view == null) {
            return
        }
        mBinding.progressBar.visibility = View.GONE
        // The no-data text shows only when a real search returned nothing; a blank keyword passes
        // false and leaves it hidden.
        mBinding.tvNoData.visibility = if (isSearched && list.isEmpty()) View.VISIBLE else View.GONE
        mBinding.recyclerview.adapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        searchJob?.cancel()
    }
}
