/*
 * Runs an ICD service search from the search field in the host activity's toolbar and shows the
 * results in this fragment's list. Each edit to the toolbar field is pushed into publishSubject by
 * afterTextChanged. A debounced, de-duplicated stream then either clears the list or asks the
 * activity-scoped ICDViewModel to search. Loading state and results come back through LiveData
 * observers, which rebuild the adapter and switch between the progress bar, the list and the
 * no-data text. All wiring happens only when the host is ICDActivity, and onDestroy resets the
 * shared view model and detaches the text listener.
 */
package com.lanvebex.category.icd.fragment

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanvebex.apiservice.model.category.response.ServiceIcd
import com.lanvebex.base.utils.Utils
import com.lanvebex.base.widget.BaseToolbar
import com.lanvebex.category.icd.activity.ICDActivity
import com.lanvebex.category.icd.adapter.ICDInfoAdapter
import com.lanvebex.category.icd.viewmodel.ICDViewModel
import com.smedic365.android.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import org.koin.android.viewmodel.ext.android.sharedViewModel

class SearchICDServiceFragment : Fragment(), TextWatcher {

    /**
     * Koin's sharedViewModel scopes this to the activity, so its state outlives the fragment and
     * must be reset in onDestroy.
     */
    private val icdViewModel: ICDViewModel by sharedViewModel()
    /**
     * Holds the debounce subscription; any earlier one is disposed before re-subscribing, and this
     * one is disposed again in onDestroy.
     */
    private var disposable: Disposable? = null

    /**
     * Receives every toolbar text change as a String, with a null Editable mapped to an empty
     * string.
     */
    val publishSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * Posts the delayed keyboard call; onDestroyView removes its pending callbacks so the runnable
     * does not run against a destroyed view.
     */
    private val mHandler = Handler()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_icd_search, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view!!.findViewById<RecyclerView>(com.lanvebex.application.R.id.recyclerview).layoutManager =
            LinearLayoutManager(requireActivity())

        // If the host is some other activity, nothing is wired up and the list stays empty.
        if (activity is ICDActivity) {

            // Search only after the keyword has been stable for a while
            disposable?.dispose()
            // Typing "a", "ab" and "abc" within 700 ms runs one search for "abc"; editing back to
            // the keyword last emitted before the window closes emits nothing, because
            // distinctUntilChanged drops repeats.
            disposable =
                publishSubject.debounce(700L, TimeUnit.MILLISECONDS).distinctUntilChanged()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // An empty keyword is handled here, without a view model call: the list is
                        // cleared and the no-data text is shown.
                        if (it.isNullOrEmpty()) {
                            checkShowNoData(true)
                            updateListIcdGroup(arrayListOf())
                        } else {
                            icdViewModel.searchICDServices(it)
                        }
                    }
            val layoutSearch = (activity as ICDActivity).findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar)
                .findViewById<RelativeLayout>(com.lanvebex.application.R.id.bgr_search)
            val edtSearchToolBar =
                layoutSearch.findViewById<AppCompatEditText>(com.lanvebex.application.R.id.edt_search_toolbar)
            val imgClearSearchToolBar =
                layoutSearch.findViewById<AppCompatImageView>(com.lanvebex.application.R.id.img_clear_toolbar)

            edtSearchToolBar.addTextChangedListener(this)
            // Setting empty text fires afterTextChanged with "", so after the debounce the
            // empty-keyword branch clears the results.
            imgClearSearchToolBar.setOnClickListener {
                edtSearchToolBar.setText("")
                imgClearSearchToolBar.visibility = View.GONE
            }

            // A null value, such as the one posted in onDestroy, is treated as not loading; while
            // loading, the no-data text is hidden so it does not appear beside the spinner.
            icdViewModel.isLoading.observe(viewLifecycleOwner, Observer {
                view!!.findViewById<View>(com.lanvebex.application.R.id.progress_bar_icd_search)?.visibility =
                    if (it == true) View.VISIBLE else View.GONE
                if (it == true) {
                    view!!.findViewById<AppCompatTextView>(com.lanvebex.application.R.id.tv_no_data)?.visibility =
                        View.GONE
                }
            })
            // A null list becomes an empty one, so a reset from onDestroy shows the no-data state.
            icdViewModel.listSearchICDService.observe(viewLifecycleOwner, Observer { list ->
                updateListIcdGroup(list ?: arrayListOf())
                checkShowNoData(list.isNullOrEmpty())
            })
            edtSearchToolBar.requestFocus()
            // The keyboard is shown 300 ms after focus is requested instead of at once.
            mHandler.postDelayed({
                Utils.showSoftKeyboard(requireContext(), edtSearchToolBar)
            }, 300)
        }

    }


    override fun afterTextChanged(s: Editable?) {
        publishSubject.onNext(s?.toString() ?: "")
        // The unchecked cast relies on this listener being registered only inside the ICDActivity
        // branch.
        val layoutSearch = (activity as ICDActivity).findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar)
            .findViewById<RelativeLayout>(com.lanvebex.application.R.id.bgr_search)
        layoutSearch.findViewById<AppCompatImageView>(com.lanvebex.application.R.id.img_clear_toolbar).visibility =
            if (s?.toString().isNullOrBlank()) View.GONE else View.VISIBLE
    }

    /**
     * Builds a new adapter for every result set instead of updating the existing one.
     */
    private fun updateListIcdGroup(listICD: ArrayList<ServiceIcd>) {
        view!!.findViewById<RecyclerView>(com.lanvebex.application.R.id.recyclerview).adapter =
            ICDInfoAdapter(requireActivity(), listICD)
    }

    /**
     * Keeps the no-data text and the list mutually exclusive: exactly one of them is visible.
     */
    private fun checkShowNoData(isNullOrEmpty: Boolean) {
        if (isNullOrEmpty) {
            view!!.findViewById<AppCompatTextView>(com.lanvebex.application.R.id.tv_no_data).visibility = View.VISIBLE
            view!!.findViewById<RecyclerView>(com.lanvebex.application.R.id.recyclerview).visibility = View.GONE
        } else {
            view!!.findViewById<AppCompatTextView>(com.lanvebex.application.R.id.tv_no_data).visibility = View.GONE
            view!!.findViewById<RecyclerView>(com.lanvebex.application.R.id.recyclerview).visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A null token removes every pending callback and message on this handler.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        // postValue applies these resets asynchronously on the main thread.
        icdViewModel.listSearchICDService.postValue(null)
        icdViewModel.isLoading.postValue(null)
        icdViewModel.clearSearchTask()
        icdViewModel.keyword = ""
        if (activity is ICDActivity) {
        (activity as ICDActivity).findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar)
            .findViewById<RelativeLayout>(com.lanvebex.application.R.id.bgr_search)
            .findViewById<AppCompatEditText>(com.lanvebex.application.R.id.edt_search_toolbar).clearFocus()
        (activity as ICDActivity).findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar)
            .findViewById<RelativeLayout>(com.lanvebex.application.R.id.bgr_search)
            .findViewById<AppCompatEditText>(com.lanvebex.application.R.id.edt_search_toolbar).removeTextChangedListener(
                this
            )
        }
    }

    /**
     * Only afterTextChanged is used; this and onTextChanged exist to satisfy TextWatcher.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }


}
