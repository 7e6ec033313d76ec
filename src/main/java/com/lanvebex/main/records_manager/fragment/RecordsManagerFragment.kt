/*
 * Shows the signed-in user's patient records in a list that the user can search, refresh, swipe to
 * delete, and use to open the add, edit, scan and code screens. When the shared view model is in
 * patient-selecting mode, a tapped record is instead handed back to the host activity. Records
 * flow from getData through the view model's listRecord LiveData into listItems, which is copied
 * into searchItems, the list the adapter shows. search filters listItems into searchItems and
 * reset restores the full copy. setDataRecyclerview must run before the touch listener and
 * observers are set up, because they all read the lateinit mAdapter.
 */
package com.lanvebex.main.records_manager.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.main.response.PatientRecord
import com.lanvebex.base.activity.BaseActivity
import com.lanvebex.base.utils.RecyclerTouchListener
import com.lanvebex.base.utils.SafeOnClickListener
import com.lanvebex.base.utils.Utils
import com.lanvebex.base.widget.NestedRefreshLayout
import com.lanvebex.category.account_information.activity.UpdateInformationActivity
import com.lanvebex.main.activity.MyCodeActivity
import com.lanvebex.main.qr_code.activity.ScanQRCodeActivity
import com.lanvebex.main.records_manager.activity.UpdateRecordActivity
import com.lanvebex.main.records_manager.adapter.RecordManagerAdapter
import com.lanvebex.main.records_manager.viewmodel.RecordsManagerViewModel
import com.smedic365.android.R
import kotlinx.android.synthetic.main.fragment_records_manager.view.*
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel

class RecordsManagerFragment : Fragment() {

    /**
     * Full record list from the last listRecord update; when that value is non-null, this is the
     * same list object the LiveData holds.
     */
    private var listItems = ArrayList<PatientRecord>()
    /**
     * The list bound to the adapter; search clears and refills it in place, so it must stay a
     * separate copy of listItems.
     */
    private var searchItems = ArrayList<PatientRecord>()
    private lateinit var touchListener: RecyclerTouchListener
    private lateinit var mAdapter: RecordManagerAdapter
    /**
     * Obtained with sharedViewModel, so the host activity's screens and this fragment use one view
     * model instance.
     */
    private val viewModel: RecordsManagerViewModel by sharedViewModel()
    private val userRepository: UserRepository by inject()
    /**
     * Id of the first record in the last loaded list, or "" when the list is empty; onClickRecord
     * uses it to send that record to the account information screen.
     */
    private var originalRecord: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_records_manager, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter is created before the touch listener and observers, because they read
        // mAdapter.
        requireView().rv_list_records.layoutManager = LinearLayoutManager(requireActivity())
        setDataRecyclerview()
        // Add a touch listener
        touchListener = RecyclerTouchListener(requireActivity(), requireView().rv_list_records)
        touchListener
            .setClickable(object : RecyclerTouchListener.OnRowClickListener {
                override fun onRowClicked(position: Int) {

                }

                override fun onIndependentViewClicked(independentViewID: Int, position: Int) {

                }
            })
            .setSwipeOptionViews(R.id.btn_delete_record)
            .setSwipeable(R.id.row_foreground, R.id.btn_delete_record, object :
                RecyclerTouchListener.OnSwipeOptionsClickListener {
                override fun onSwipeOptionClicked(viewID: Int, position: Int) {
                    // The position comes from the swipe listener and can be outside the current
                    // adapter list after a reload or filter, so it is range-checked before
                    // indexing.
                    if(position >= 0 && mAdapter.itemCount > position){
                        val record = mAdapter.listItem[position]
                        if (viewID == R.id.btn_delete_record) {
                            AlertDialog.Builder(requireContext())
                                .setTitle(R.string.title_confirm)
                                .setMessage(R.string.msg_confirm_delete_info)
                                .setPositiveButton(
                                    R.string.btn_yes,
                                    DialogInterface.OnClickListener { dialog, _ ->
                                        dialog.dismiss()
                                        // The context is read while the fragment is attached,
                                        // before the request starts, and the toasts in the
                                        // callback use it.
                                        val context = requireContext()
                                        viewModel.apiRepository.deleteRecord(
                                            record.id ?: ""
                                        ) {
                                            // The callback can run more than once, for example
                                            // Loading and then Success. Each result updates the
                                            // list loading flag that drives the progress bar and
                                            // refresh spinner.
                                            viewModel.isLoadingListRecords.postValue(it is ApiResult.Loading)
                                            when (it) {
                                                is ApiResult.Success -> {
                                                    if (it.data.status == true) {
                                                        Utils.showToast(context, R.string.msg_delete_infor_successful)
                                                        // Removes the row from the list the adapter
                                                        // shows (searchItems) and from listItems.
                                                        listItems.remove(record)
                                                        mAdapter.listItem.removeAt(position)
                                                        mAdapter.notifyItemRemoved(position)
                                                        // The view may be gone by the time the delete
                                                        // returns, and checkShowNoData calls requireView.
                                                        if (view != null) checkShowNoData()
                                                    } else {
                                                        Utils.showToast(context, R.string.msg_has_an_error)
                                                    }
                                                }
                                                is ApiResult.Error -> {
                                                    Utils.showToast(context, R.string.msg_has_an_error)
                                                }
                                            }
                                        }
                                    }
                                )
                                .setNegativeButton(
                                    R.string.btn_cancel,
                                    DialogInterface.OnClickListener { dialog, _ ->
                                        dialog.dismiss()
                                    }
                                ).show()
                        }
                    }

                }
            })
        // Request code 23; onActivityResult reloads the list when the add screen returns
        // RESULT_OK.
        requireView().btn_add_record.setOnClickListener(SafeOnClickListener(onSafeCLick = {
            val intent = Intent(activity, UpdateRecordActivity::class.java)
            intent.putExtra("add_record", true)
            startActivityForResult(intent, 23)
        }))
        // Request code 25; onActivityResult reads a patient id or booking code from the scan
        // result.
        requireView().btn_scan_qr_code.setOnClickListener(SafeOnClickListener(onSafeCLick = {
            val intent = Intent(activity, ScanQRCodeActivity::class.java)
            startActivityForResult(intent, 25)
        }))
        // Search event
        requireView().edt_search_records.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // A non-empty query filters the list and an empty one restores it. Example: deleting
            // the last character of "ng" calls reset, which shows every record again.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s.toString())) {
                    search(s)
                } else {
                    reset()
                }
            }
            override fun afterTextChanged(editable: Editable) {}
        })

        requireView().edt_search_records.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            // Returning true consumes the editor action after the focus is cleared and the
            // keyboard is hidden.
            override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
                view.clearFocus()
                Utils.hideSoftKeyboard(requireContext(), view)
                return true
            }
        })

        // A null value is replaced with an empty list. searchItems is rebuilt as a copy, and any
        // text still in the search box is applied again, so a refresh keeps the current filter.
        viewModel.listRecord.observe(viewLifecycleOwner, Observer { it ->
            listItems = it ?: ArrayList()
            originalRecord = listItems.firstOrNull()?.id ?: ""
            this.searchItems = ArrayList(this.listItems)
            mAdapter.listItem = this.searchItems
            mAdapter.notifyDataSetChanged()
            checkShowNoData()
            val query = requireView().edt_search_records.text.toString()
            if (query.isNotEmpty()) search(query)
        })

        viewModel.responseGetPatientByBookingCode.observe(viewLifecycleOwner, Observer {
            when (it) {
                is ApiResult.Success -> {
                    // A positive patient id puts that id into the search box; otherwise the
                    // patient's full name goes there. Setting the text fires the TextWatcher,
                    // which runs search.
                    if ((it.data.results?.firstOrNull()?.patientId ?: 0L) > 0) {
                        requireView().edt_search_records.setText((it.data.results?.firstOrNull()?.patientId ?: "").toString())
                    }else{
                        requireView().edt_search_records.setText(
                            (it.data.results?.firstOrNull()?.patientFullName ?: ""))
                    }
                }
                is ApiResult.Error -> {

                }
            }
        })

        viewModel.errorMessage.observe(viewLifecycleOwner, Observer {
            // This reads the LiveData's current value rather than the emitted one. An empty
            // message falls back to a fixed string resource.
            val messageError =
                if (TextUtils.isEmpty(viewModel.errorMessage.value)) getString(R.string.error_confirm_phonenumber) else viewModel.errorMessage.value
                    ?: ""
            Utils.showToast(requireContext(), messageError)
        })

        if (viewModel.isSelectingPatient) {
            requireView().line.visibility = View.GONE
        }

        getData()

        requireView().findViewById<NestedRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshListener {
                getData()
            }

        viewModel.isLoading.observe(viewLifecycleOwner, Observer { isLoading ->
            (activity as? BaseActivity)?.let {
                if (isLoading == true) {
                    it.showProgress()
                } else {
                    it.hideProgress()
                }
            }
        })

        viewModel.isLoadingListRecords.observe(viewLifecycleOwner, Observer {
            if (it == false) {
                requireView().findViewById<NestedRefreshLayout>(R.id.refresh_layout)
                    .isRefreshing = false
            }
            // The centre progress bar shows only on a first load into an empty list. Example:
            // during a pull-to-refresh, isRefreshing is true, so only the refresh spinner shows.
            requireView().progress_bar.visibility =
                if (it == true && mAdapter.itemCount == 0 && requireView().findViewById<NestedRefreshLayout>(R.id.refresh_layout).isRefreshing == false)
                    View.VISIBLE
                else View.GONE
        })
    }

    private fun getData() {
        // With no user info loaded, an empty user name is passed to the view model.
        val userName = userRepository.userInfo.value?.userName ?: ""
        viewModel.getListRecord(userName)
    }

    override fun onPause() {
        super.onPause()
        // This is paired with the add in onResume, so the listener is registered only while the
        // fragment is resumed and never twice.
        requireView().rv_list_records.removeOnItemTouchListener(touchListener)
    }

    override fun onResume() {
        super.onResume()
        requireView().rv_list_records.addOnItemTouchListener(touchListener)
    }

    private fun onClickRecord(item: PatientRecord, position: Int) {
        // In selecting mode, the record goes back as "patient_info" with RESULT_OK and the host
        // activity finishes.
        if (viewModel.isSelectingPatient) {
            requireActivity().run {
                val intent = Intent()
                intent.putExtra("patient_info", item)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        } else if (originalRecord == item.id ) {
            // Request code 22; a RESULT_OK return reloads the list.
            startActivityForResult(Intent(activity, UpdateInformationActivity::class.java), 22)
        }else{
            // Request code 24; the edit screen receives the record and its adapter position, and
            // onActivityResult reloads for result codes 3000, 4000 or RESULT_OK.
            val intent = Intent(activity, UpdateRecordActivity::class.java)
            intent.putExtra("update_record", item)
            intent.putExtra("position_update_record", position)
            startActivityForResult(intent, 24)
        }

    }

    private fun setDataRecyclerview() {
        // This always creates a new adapter bound to the current searchItems object. Because reset
        // replaces that object, it calls this method again to rebind.
        mAdapter = RecordManagerAdapter(
            context = requireActivity(),
            listItem = this.searchItems,
            listener = object : RecordManagerAdapter.OnClickItemListener {
                override fun onClickItem(item: PatientRecord, position: Int) {
                    onClickRecord(item, position)
                }

                override fun onScanQRCode(item: PatientRecord) {
                    val intent = Intent(requireActivity(), MyCodeActivity::class.java)
                    val patientId = item.patientId
                    val selectedCompany = userRepository.getSelectedCompany()
                    // The record for the code screen keeps the patient's own details, takes its
                    // company fields from the currently selected company, and uses empty or zero
                    // values for the remaining fields.
                    val userInfo  = PatientRecord(
                        "",
                        item.avatar,
                        item.userName,
                        item.birthday,
                        item.sex,
                        item.patientFullname,
                        item.phoneNumber,
                        item.address,
                        selectedCompany?.companyId,
                        selectedCompany?.companyCode,
                        selectedCompany?.companyName,
                        item.email,
                        patientId,
                        item.medicalHistory,
                        item.allergy,
                        "",
                        "",
                        0
                    )
                    intent.putExtra("user_info", userInfo)
                    val original = userRepository.getSelectedUserInfoCompany()
                    // "is_mine" is true when this record's patient id equals the patient id of the
                    // selected user info company.
                    intent.putExtra("is_mine",
                        patientId == original?.patientId)
                    startActivity(intent)
                }
            }
        )
        requireView().rv_list_records.adapter = mAdapter
    }

    //Search patient
    fun search(s: CharSequence) {
        // Clearing this list also empties the adapter's current list, because both are the same
        // object.
        searchItems.clear()
        val searchPatientId = s.toString().toLongOrNull()
        for (item in listItems) {
            var isAdd = false
            // isAdd is always false at this point, so the id check runs for every item.
            if (!isAdd) {
                // Match by patient id only for positive numeric input
                isAdd = searchPatientId?.takeIf { it > 0 }?.let {
                    if (item.patientId == it) {
                        true
                    } else {
                        val patientId = item.patientId?.toString() ?: ""
                        patientId.contains(it.toString())
                    }
                } ?: false
            }
            if (!isAdd) {
                // The name and the query both go through Utils.convertStringUTF8 and are compared
                // ignoring case, so a numeric query that matches no id can still match a name.
                val keySearchName = Utils.convertStringUTF8(item.patientFullname ?: "")
                isAdd = keySearchName.contains(
                    Utils.convertStringUTF8(s.toString()),
                    true
                )
            }
            if (isAdd) {
                searchItems.add(item)
            }
        }
        // Reassigning the list is needed when reset has replaced the adapter since searchItems was
        // last bound.
        mAdapter.listItem = this.searchItems
        mAdapter.notifyDataSetChanged()
        checkShowNoData()
    }

    private fun checkShowNoData() {
        // The empty-state text shows both when nothing loaded and when a search matches nothing.
        requireView().tv_no_data.visibility =
            if (mAdapter.listItem.isEmpty()) View.VISIBLE else View.GONE
    }

    fun reset() {
        // The old list, still held by the current adapter, is emptied before a fresh full copy
        // replaces it and a new adapter is bound.
        this.searchItems.clear()
        this.searchItems = ArrayList(this.listItems)
        setDataRecyclerview()
        checkShowNoData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            22 -> {
                if (resultCode == Activity.RESULT_OK) {
                    getData()
                }
            }
            23 -> {
                if (resultCode == Activity.RESULT_OK) {
                    getData()
                }
            }
            24 -> {
                // The edit screen can return 3000, 4000 or RESULT_OK, and any of these reloads the
                // list.
                if (resultCode == 3000 || resultCode == 4000 || resultCode == Activity.RESULT_OK) {
                    getData()
                }
            }
            25 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A missing intent or extra gives -1, which fails the positive check below.
                    val patientId = data?.getLongExtra("id_patient",-1) ?: -1
                    val bookingCode = data?.getStringExtra("booking_code") ?: ""

                    // A scanned patient id fills the search box directly, and the TextWatcher then
                    // filters. A booking code is instead resolved by the view model, and the
                    // responseGetPatientByBookingCode observer fills the box.
                    if(patientId > 0){
                        requireView().edt_search_records.setText(patientId.toString())
                    } else if(bookingCode.isNotBlank()){
                        viewModel.getPatientByBookingCode(bookingCode)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? BaseActivity)?.let {
            it.hideProgress()
        }
    }

}
