/*
 * A fragment that shows a paged, searchable and sortable list of doctors for one hospital. When a
 * doctor is tapped it either opens that doctor's details or, when the view model's
 * isFromMakingAppointment is set, returns the doctor to the calling activity. onActivityCreated
 * picks the hospital from the arguments or the repository's company list, builds the adapter and
 * starts the view model with that company id. It then wires the observers, so the view model
 * drives the list, the spinner and the empty label. Search text, the sort dialog and repository
 * company changes all reach the list only through the view model's updateKeyword, updateFilter and
 * updateCompany calls.
 */
package com.lanvebex.main.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.di.SharedPreferencesCore
import com.lanvebex.apiservice.model.login.response.CompanyInformation
import com.lanvebex.apiservice.model.main.response.GetListCategoryDoctorData
import com.lanvebex.base.model.DoctorFilter
import com.lanvebex.base.model.DoctorFilterType
import com.lanvebex.base.utils.SafeOnClickListener
import com.lanvebex.base.utils.Utils
import com.lanvebex.base.widget.BaseToolbar
import com.lanvebex.main.activity.DoctorInformationActivity
import com.lanvebex.main.activity.MainActivity
import com.lanvebex.main.adapter.FindDoctorAdapter
import com.lanvebex.main.find_doctor.SortDoctorDialog
import com.lanvebex.main.viewmodel.FindDoctorViewModel
import com.lanvebex.reserve.activity.MakingAppointmentActivity
import com.smedic365.android.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel

class FindDoctorFragment: Fragment(), View.OnClickListener {

    private val userRepository: UserRepository by inject()
    private val sharedPreferencesCore: SharedPreferencesCore by inject()
    /**
     * Koin's sharedViewModel scopes this to the host activity, so keyword, filter and
     * isFromMakingAppointment are shared with anything else in that activity using the same view
     * model.
     */
    private val viewModel : FindDoctorViewModel by sharedViewModel()

    private var listCompanies =  arrayListOf<CompanyInformation>()
    /**
     * A value of 0 means no hospital is chosen, and updateSelectedHospital then shows the txt_all
     * label.
     */
    private var selectedCompanyId = 0
    private var curHospital: CompanyInformation? = null
    /**
     * Assigned in initSearchLayout and disposed in onDestroyView, so each view gets its own search
     * subscription.
     */
    private lateinit var disposable : Disposable
    /**
     * Compared against the dialog's choice, so picking the option that is already active triggers
     * no reload.
     */
    private var currentFilter = DoctorFilterType.RATE_DESC
    private var listFilters = arrayListOf<DoctorFilter>()
    private val mHandler = Handler()
    private var newFilterType = DoctorFilterType.RATE_DESC
    private lateinit var mAdapter: FindDoctorAdapter

    companion object {
        /**
         * The id is stored only when it is non-null, so a missing id reads back as -1 in
         * onActivityCreated and falls back to the first company.
         */
        fun newInstance(companyId : Int?=null): FindDoctorFragment {
            val fragment =  FindDoctorFragment()
            val bundle = Bundle()
            if (companyId!=null) {
                bundle.putInt("company_id", companyId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_find_doctor, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This takes a snapshot of the repository list, so later changes to that list are not seen
        // by this fragment.
        listCompanies =  userRepository.listCompanies.value ?: arrayListOf()
        val companyId = arguments?.getInt("company_id", -1) ?: -1
        // With an empty list, selectedCompanyId stays 0 even when an id was passed. With companies
        // [3, 5] and an argument of 7, selectedCompanyId becomes 7 while curHospital is null, so
        // the label shows txt_all.
        if (listCompanies.isNotEmpty()) {
            if (companyId>0) {
                selectedCompanyId = companyId
                curHospital = listCompanies.firstOrNull { it.companyId == companyId }
            } else {
                curHospital = listCompanies[0]
                selectedCompanyId = curHospital?.companyId ?: 0
            }
        }
        // This must run before the pagedListService observer, which calls the lateinit mAdapter.
        setDataRecyclerview()
        viewModel.init(selectedCompanyId)
        viewModel.pagedListService.observe(viewLifecycleOwner, Observer {
            mAdapter.submitList(it)
        })
        // Inside MainActivity only the back button is hidden, while other hosts lose the whole
        // toolbar.
        if (activity is MainActivity) {
            requireView().findViewById<BaseToolbar>(R.id.tool_bar).findViewById<AppCompatImageView>(R.id.btn_left).visibility = View.INVISIBLE
        } else {
            requireView().findViewById<BaseToolbar>(R.id.tool_bar).visibility = View.GONE
        }
        initSearchLayout()
        initFilterList()
        requireView().findViewById<AppCompatImageView>(R.id.img_clear).setOnClickListener(this)
        requireView().findViewById<LinearLayoutCompat>(R.id.gr_filter)
                .setOnClickListener(SafeOnClickListener {
                    onClickFilter()
                })
        requireView().findViewById<RecyclerView>(R.id.rv_doctor).layoutManager = LinearLayoutManager(requireActivity())
        updateSelectedHospital()
        // A null value counts as not empty.
        viewModel.isEmpty.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<AppCompatTextView>(R.id.tv_no_data).visibility = if (it == true) View.VISIBLE else View.GONE
        })
        viewModel.isLoading.observe(viewLifecycleOwner, Observer {
            // The progress bar stays hidden during a swipe refresh so only one spinner shows, and
            // once loading ends the swipe indicator is stopped too.
            requireView().findViewById<View>(R.id.progress_bar_doctor).visibility = if (it == true) {
                    if (requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.isRefreshing == true) View.GONE else View.VISIBLE
                } else View.GONE
            if (it != true) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout)?.isRefreshing = false
            }
        })
        // Every keyword value, including a value already held when observing starts, triggers
        // updateKeyword.
        viewModel.keyword.observe(viewLifecycleOwner, Observer {
            viewModel.updateKeyword()
        })
        // A null or non-positive id selects the first company locally but is still passed on as
        // is, with null mapped to -1. For example, an id of 0 shows the first hospital's name
        // while updateCompany receives 0.
        userRepository.selectedCompanyId.observe(viewLifecycleOwner, Observer {
            if (listCompanies.isNotEmpty()) {
                if (it != null && it >0) {
                    selectedCompanyId = it
                    curHospital = listCompanies.firstOrNull { it2 -> it2.companyId == it }
                } else {
                    curHospital = listCompanies[0]
                    selectedCompanyId = curHospital?.companyId ?: 0
                }
            }
            updateSelectedHospital()
            viewModel.updateCompany(it ?: -1)
        })
        // Invalidating the current data source makes the paged list reload from the start, and the
        // isLoading observer then stops the refresh indicator.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            viewModel.pagedListService.value?.dataSource?.invalidate()
        }
    }

    /**
     * These entries feed the sort dialog, and displayFilterType looks up its label text here by
     * filter type.
     */
    private fun initFilterList() {
        listFilters = arrayListOf(
                DoctorFilter(DoctorFilterType.RATE_DESC, getString(R.string.highest_rate)),
                DoctorFilter(DoctorFilterType.RATE_ASC, getString(R.string.lowest_rate))
        )
    }

    private fun initSearchLayout() {
        // Keystrokes are debounced for 300 ms, so typing "car" quickly posts only "car". Because
        // of trimming, distinctUntilChanged also drops "car " after "car".
        val publishSubject = PublishSubject.create<String>()
        disposable = publishSubject.debounce(300, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                viewModel.keyword.postValue(it ?: "")
            }
        requireView().findViewById<AppCompatEditText>(R.id.edt_search_doctor).addTextChangedListener(object :
                TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The clear icon is shown only while the trimmed text is non-blank.
                val text = (s?.toString() ?: "").trim()
                requireView().findViewById<AppCompatImageView>(R.id.img_clear).visibility = if (text.isBlank()) View.GONE else View.VISIBLE
                publishSubject.onNext(text)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // This only hides the keyboard and consumes the action, because the search itself is
        // already driven by the text watcher.
        requireView().findViewById<AppCompatEditText>(R.id.edt_search_doctor).setOnEditorActionListener { v, _, _ ->
            v.clearFocus()
            Utils.hideSoftKeyboard(requireContext(),v)
            return@setOnEditorActionListener true
        }
    }

    /**
     * With a positive id and no matching company, curHospital keeps whatever value it had before.
     */
    private fun updateSelectedHospital() {
        if (selectedCompanyId >0) {
            for (item in listCompanies) {
                if (item.companyId == selectedCompanyId) {
                    curHospital = item
                    break
                }
            }
        } else {
            curHospital = null
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_hospital).text = curHospital?.companyName ?: getString(R.string.txt_all)
    }

    private fun onClickFilter() {
        // The callback reloads only when the chosen type differs from currentFilter.
        val dialog = SortDoctorDialog(requireActivity(), listFilters, currentFilter, false) {
            if (currentFilter != it.filterType) {
                currentFilter = it.filterType
                sortListDoctors()
            }
        }
        dialog.show()
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.img_clear -> {
                // Clearing the text fires afterTextChanged, which pushes "" through the debounce
                // and resets the keyword.
                requireView().findViewById<AppCompatEditText>(R.id.edt_search_doctor).setText( "")
                requireView().findViewById<AppCompatImageView>(R.id.img_clear).visibility  = View.GONE
            }
        }
    }

    /**
     * A null rate counts as 0.
     */
    fun selector(doctor: GetListCategoryDoctorData): Int = doctor.rate ?: 0

    /**
     * The label is updated before the view model reloads the list with the new order.
     */
    private fun sortListDoctors() {
        displayFilterType()
        viewModel.updateFilter(currentFilter)
    }

    private fun displayFilterType() {
        // If currentFilter is not in listFilters, the label is left unchanged.
        val filter =  listFilters.firstOrNull { it.filterType == currentFilter }
        filter?.let {
            requireView().findViewById<AppCompatTextView>(R.id.tv_filter)?.text = it.title
        }
    }

    private fun setDataRecyclerview() {
        // The cast requires each item to implement Parcelable, because it is sent as the "doctor"
        // extra.
        mAdapter =  FindDoctorAdapter(requireActivity(), viewModel.isFromMakingAppointment, object : FindDoctorAdapter.OnClickItemListener {
            override fun onClickItem(item: GetListCategoryDoctorData) {
                // In picking mode the doctor is returned as the RESULT_OK result and the host
                // activity finishes.
                if (viewModel.isFromMakingAppointment) {
                    requireActivity().setResult(Activity.RESULT_OK, Intent().apply {
                        this.putExtra("doctor", item as Parcelable)
                    })
                    requireActivity().finish()
                } else {
                    val intent = Intent(requireActivity(), DoctorInformationActivity::class.java)
                    intent.putExtra("doctor", item as Parcelable)
                    startActivity(intent)
                }
            }

            // The booking button opens MakingAppointmentActivity in both modes.
            override fun onClickMakingAppointment(item: GetListCategoryDoctorData) {
                val intent = Intent(requireActivity(), MakingAppointmentActivity::class.java)
                intent.putExtra("doctor", item as Parcelable)
                startActivity(intent)
            }
        })
        requireView().findViewById<RecyclerView>(R.id.rv_doctor).adapter = mAdapter
    }

    /**
     * This lets callers outside the fragment rerun the current keyword query.
     */
    fun loadData() {
        viewModel.updateKeyword()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops debounced keywords from being posted after the view is gone.
        disposable.dispose()
        mHandler.removeCallbacksAndMessages(null)
    }
}
