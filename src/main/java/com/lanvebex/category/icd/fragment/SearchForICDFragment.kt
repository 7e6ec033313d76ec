/*
 * Fragment that searches ICD chapters as the user types and lists the matching groups. Each text
 * edit is pushed into a PublishSubject, debounced and de-duplicated, then written as the keyword
 * of the activity-shared ICDViewModel before searchServiceChapter runs. Results come back through
 * the listSearchChapters LiveData, which rebuilds the list and toggles the no-data label, while
 * isLoading drives the progress bar. The binding and all wiring are created once per fragment
 * instance, and the subscription lasts until onDestroy.
 */
package com.lanvebex.category.icd.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.lanvebex.application.R
import com.lanvebex.application.databinding.FragmentIcdBinding
import com.lanvebex.base.utils.Utils
import com.lanvebex.category.icd.adapter.GroupICDAdapter
import com.lanvebex.category.icd.model.ExpandableServiceICDGroup
import com.lanvebex.category.icd.viewmodel.ICDViewModel
import com.lanvebex.category.icd.viewmodel.SearchForICDViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import org.koin.android.ext.android.getKoin
import org.koin.android.viewmodel.ViewModelParameters
import org.koin.android.viewmodel.getViewModel

class SearchForICDFragment : Fragment() {
    private var viewModel: SearchForICDViewModel? = null

    /**
     * Holds the debounced search subscription. It is disposed only in onDestroy, not when the view
     * is destroyed.
     */
    private var disposable: Disposable? = null

    // Shared with the hosting activity
    private val icdViewModel: ICDViewModel by lazy {
        getKoin().getViewModel(
            ViewModelParameters(ICDViewModel::class, this, null, { activity as ViewModelStoreOwner }, null)
        )
    }
    lateinit var mBinding: FragmentIcdBinding
    private var isInitialized = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Later calls return the same root instead of inflating a new one. The lifecycle owner is
        // the fragment itself, not its view lifecycle.
        if (!::mBinding.isInitialized) {
            mBinding = FragmentIcdBinding.inflate(inflater, container, false)
            mBinding.lifecycleOwner = this
        }
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The binding is kept when the view is recreated, so the setup runs only once
        if (isInitialized) {
            return
        }
        isInitialized = true

        // Scoped to the activity, so other fragments of the same activity get this same instance.
        viewModel = ViewModelProviders.of(requireActivity()).get(SearchForICDViewModel::class.java)

        val publishSubject = PublishSubject.create<String>()
        // Example: typing "a", "ab", "abc" within 300 ms emits only "abc". If the settled text
        // then equals the previous emission, for example "ab" typed, then "c" added and removed
        // quickly, nothing is emitted.
        disposable = publishSubject
            .debounce(300, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                icdViewModel.apply {
                    keyword = Utils.convertStringUTF8(it ?: "")
                    searchServiceChapter()
                }
            })
        requireView().findViewById<AppCompatEditText>(R.id.edt_search_icd).apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Every edit is emitted, including whitespace-only text. The clear icon still
                    // stays hidden for blank input.
                    publishSubject.onNext(s?.toString() ?: "")
                    requireView().findViewById<AppCompatImageView>(R.id.img_clear).visibility =
                        if (s?.isNotBlank() == true) View.VISIBLE else View.GONE
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })
        }
        requireView().findViewById<AppCompatImageView>(R.id.img_clear).setOnClickListener {
            // Setting empty text fires afterTextChanged, which also queues an empty keyword for
            // search.
            requireView().findViewById<AppCompatEditText>(R.id.edt_search_icd).setText("")
            requireView().findViewById<AppCompatImageView>(R.id.img_clear).visibility = View.GONE
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerview)
            .layoutManager = LinearLayoutManager(requireActivity() as Context)

        icdViewModel.listSearchChapters
            .observe(this@SearchForICDFragment,
                Observer<ArrayList<ExpandableServiceICDGroup>?> {
                    // A null list is treated as empty and shows the no-data label.
                    updateListIcdGroup(it ?: arrayListOf())
                    checkShowNoData(it.isNullOrEmpty())
                })

        icdViewModel.getDataFromCache(true)

        icdViewModel.isLoading
            .observe(this@SearchForICDFragment,
                Observer<Boolean?> {
                    requireView().findViewById<View>(R.id.progress_bar_icd).visibility = if (it == true) View.VISIBLE else View.GONE
                })
    }

    /**
     * Builds a new adapter for every result list rather than updating the existing one.
     */
    private fun updateListIcdGroup(listGroup: ArrayList<ExpandableServiceICDGroup>) {
        // Throws if the fragment is no longer attached to a context.
        val adapter = GroupICDAdapter(context
            ?: throw NullPointerException(), listGroup) { group, icdGroup ->
            val action =
                com.smedic365.android.R.id.action_icdFragment_to_icdinfo

            val bundle = Bundle()
            // The chosen group and the chapter title are passed to the destination under these two
            // keys.
            bundle.putParcelable("icd_group", icdGroup)
            bundle.putString("title_icd_chapter", group)

            NavHostFragment.findNavController(this@SearchForICDFragment).navigate(action, bundle)
            // Runs after navigate, so the keyboard is hidden once the destination is requested.
            Utils.hideSoftKeyboard(requireActivity(), requireView().findViewById<AppCompatEditText>(R.id.edt_search_icd))
        }

        // Change animations are switched off before the new adapter is attached.
        if ((requireView().findViewById<RecyclerView>(R.id.recyclerview).itemAnimator) is SimpleItemAnimator) {
            (requireView().findViewById<RecyclerView>(R.id.recyclerview).itemAnimator as SimpleItemAnimator)
                .supportsChangeAnimations = false
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        // Called after attaching, so every group starts expanded.
        adapter.expandAll()
    }

    private fun checkShowNoData(isEmpty: Boolean) {
        requireView().findViewById<AppCompatTextView>(R.id.tv_no_data).visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Because setup runs only once, the subscription is tied to the fragment's whole life
        // rather than to each view.
        disposable?.dispose()
    }
}
