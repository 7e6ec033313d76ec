/*
 * Shows the services assigned to the patient held in the shared AssignViewModel, and lets the user
 * pick a service and quantity, add or delete assignments, and go on to payment. The fragment keeps
 * its rows in AssignServiceViewModel.listService and hands that same list to AssignServiceAdapter.
 * LiveData on the shared model drive loading, add, delete, error and list-result updates. Setup
 * runs once in onActivityCreated, and the binding survives view recreation. After every list
 * change, updateTotalPrice and checkEnableAssign recompute the total and the bottom bar, while
 * service picking goes through FindServiceActivity with request code 20.
 */
package com.lanvebex.main.assign.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.main.response.AssignHistory
import com.lanvebex.apiservice.model.main.response.GetListAssignHistoryResponse
import com.lanvebex.application.databinding.FragmentAssignServiceBinding
import com.lanvebex.base.utils.SafeOnClickListener
import com.lanvebex.base.utils.TimeUtils
import com.lanvebex.base.utils.Utils
import com.lanvebex.main.assign.adapter.AssignServiceAdapter
import com.lanvebex.main.assign.viewmodel.AssignServiceViewModel
import com.lanvebex.main.assign.viewmodel.AssignViewModel
import com.lanvebex.main.find_service.activity.FindServiceActivity
import com.kaopiz.kprogresshud.KProgressHUD
import com.smedic365.android.R
import java.util.Date
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel

class AssignServiceFragment : Fragment(), View.OnClickListener {

    /**
     * Taken from the activity scope, so the selected patient, service, quantity and result flags
     * are shared with the other fragments in the same activity.
     */
    private val assignViewModel by sharedViewModel<AssignViewModel>()

    /**
     * Fragment-scoped holder whose listService backs the adapter, the total and the pay button;
     * list results replace it wholesale rather than editing it.
     */
    private lateinit var mViewModel: AssignServiceViewModel

    private lateinit var mAdapterService: AssignServiceAdapter

    private val userRepository: UserRepository by inject()

    private lateinit var hudLoading: KProgressHUD

    private lateinit var mBinding: FragmentAssignServiceBinding

    /**
     * onActivityCreated can run again when the view is recreated; this flag stops the HUD and
     * every observer from being created a second time.
     */
    private var isInitialized = false
    /**
     * Set only after a successful add, so the next list result scrolls to the newly added last
     * row; it is cleared on both Success and Error.
     */
    private var shouldScrollToBottom = false

    /**
     * Posts the delayed scroll; its callbacks are dropped in onDestroyView.
     */
    private val mHandler = Handler()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated only once, so a recreated view returns the same root with its
        // previous state, which matches the one-time setup below.
        if (!::mBinding.isInitialized) {
            mBinding = FragmentAssignServiceBinding.inflate(inflater, container, false).apply {
                lifecycleOwner = this@AssignServiceFragment
                onClick = this@AssignServiceFragment
            }
        }
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (isInitialized) {
            return
        }
        hudLoading = KProgressHUD.create(context)
            .setCancellable(false)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setDimAmount(0.5f)

        isInitialized = true
        mViewModel = ViewModelProviders.of(this).get(AssignServiceViewModel::class.java)

        // postValue delivers the hospital asynchronously on the main thread rather than at once.
        assignViewModel.selectedHospital.postValue(userRepository.getSelectedCompany())

        // The header is filled and the history fetched only when a patient is already selected;
        // with none, the list stays empty until another trigger.
        assignViewModel.selectedPatient.value?.let {
            mBinding.tvPatientName.text = it.patientFullName

            val tvBirthday = view?.findViewById<AppCompatTextView>(com.lanvebex.application.R.id.tv_patient_birthday)!!
            tvBirthday.text = TimeUtils.dateFormat(Date(it.realBirthday), "dd/MM/yyyy")

            refreshData()
        }

        mBinding.listService.layoutManager = LinearLayoutManager(requireActivity())
        // The adapter shares the same list instance, and the role falls back to 0 when none is
        // selected.
        mAdapterService = AssignServiceAdapter(mViewModel.listService,
            userRepository.selectedRole.value ?: 0,
            object : AssignServiceAdapter.OnItemClickListener {

                override fun onItemClick(item: AssignHistory) {
                    val subServices = item.subServices
                    // Items without sub-services ignore the click.
                    if (subServices.isNotEmpty()) {
                        val controller = NavHostFragment.findNavController(this@AssignServiceFragment)
                        val bundle = Bundle()
                        bundle.putString("service_name", item.serviceName)
                        bundle.putParcelableArrayList("service", subServices)
                        controller.navigate(R.id.action_assignServiceFragment_to_detailServicesFragment2, bundle)
                    }
                }

                // position indexes mViewModel.listService; deletingPosition is stored so the
                // success observer knows which row to remove, and a null assignId is sent as an
                // empty string.
                override fun onDelete(position: Int) {
                    AlertDialog.Builder(requireContext())
                        .setTitle(getString(R.string.title_delete_assign))
                        .setMessage(mViewModel.listService[position].serviceName)
                        .setPositiveButton(R.string.btn_ok) { dialog, _ ->
                            assignViewModel.deletingPosition = position
                            assignViewModel.deleteAssign(
                                mViewModel.listService[position].assignId ?: ""
                            )
                            dialog.dismiss()
                        }
                        .setNegativeButton(R.string.btn_cancel) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
                }
            })

        mBinding.listService.adapter = mAdapterService

        assignViewModel.serviceQuantity.observe(this, Observer {
            mBinding.tvQuantity.text = (it ?: 0).toString()
        })

        assignViewModel.selectedService.observe(this, Observer {
            mBinding.spinnerService.text = it?.serviceName ?: ""
            mBinding.btnAddService.isEnabled = it != null
        })

        // Each setup starts the quantity at 1; the observer above shows it.
        assignViewModel.serviceQuantity.postValue(1)

        userRepository.getSelectedUserInfoCompany()?.let {
            mBinding.tvHospital.text = it.companyName
        }

        assignViewModel.loadingServicesState.observe(this, Observer {
            // Null states are skipped, and the list is redrawn once loading finishes.
            when (it ?: return@Observer) {
                LoadingNetworkState.LOADING -> {
                    hudLoading.show()
                }
                LoadingNetworkState.LOADED -> {
                    hudLoading.dismiss()
                    mAdapterService.notifyDataSetChanged()
                }
            }
        })

        // A successful add reloads the history with scrolling, then resets the flag so the same
        // true is not handled again.
        assignViewModel.isAddServiceSuccess.observe(this, Observer {
            val isSuccess = it ?: false
            if (isSuccess) {
                shouldScrollToBottom = true
                refreshData()
                assignViewModel.isAddServiceSuccess.postValue(false)
            }
        })

        assignViewModel.isProcessingService.observe(this, Observer {
            val isProcessing = it ?: false
            if (isProcessing) {
                hudLoading.show()
            } else {
                hudLoading.dismiss()
            }
        })

        assignViewModel.isDeleteServiceSuccess.observe(this, Observer {
            val isSuccess = (it ?: false)
            // The size check skips a stale position; with 3 rows, a deletingPosition of 3 would be
            // out of range and nothing is removed. A valid row is removed locally instead of
            // refetching the list.
            if (isSuccess && mViewModel.listService.size > assignViewModel.deletingPosition) {
                mViewModel.listService.removeAt(assignViewModel.deletingPosition)

                mAdapterService.notifyItemRemoved(assignViewModel.deletingPosition)

                updateTotalPrice()
                checkEnableAssign()
            }
            if (isSuccess) {
                // The flag is reset so the same success value is not handled again.
                assignViewModel.isDeleteServiceSuccess.postValue(false)
            }
        })

        // Null or blank messages fall back to the default text.
        assignViewModel.errorAddingService.observe(this, Observer {
            Utils.showToast(
                requireActivity(),
                if (it.isNullOrBlank()) getString(R.string.msg_fail_to_add_assign_service) else it
            )
        })

        assignViewModel.errorDeleteService.observe(this, Observer {
            Utils.showToast(
                requireActivity(),
                if (it.isNullOrBlank()) getString(R.string.msg_fail_to_delete_assign_service) else it
            )
        })

        assignViewModel.responseGetListAssignment.observe(this,
            Observer<ApiResult<GetListAssignHistoryResponse>> { it ->
                when (it) {
                    is ApiResult.Success -> {
                        // A null result set becomes an empty list, and the adapter is pointed at
                        // the new instance because the old one was replaced.
                        mViewModel.listService = ArrayList(it.data.results ?: ArrayList())
                        mAdapterService.listService = mViewModel.listService
                        mAdapterService.notifyDataSetChanged()
                        updateTotalPrice()
                        checkEnableAssign()
                        if (mViewModel.listService.isNotEmpty() && shouldScrollToBottom) {
                            // The 300 ms delay gives the new items time to lay out before
                            // scrolling to the last index, for example position 4 for 5 items.
                            mHandler.postDelayed({
                                mBinding.listService.smoothScrollToPosition(mAdapterService.itemCount - 1)
                            }, 300)
                        }
                        shouldScrollToBottom = false
                    }
                    is ApiResult.Error -> {
                        // On error the list is cleared, so the total drops to 0 and the bottom bar
                        // hides.
                        mViewModel.listService = ArrayList()
                        mAdapterService.listService = mViewModel.listService
                        mAdapterService.notifyDataSetChanged()
                        updateTotalPrice()
                        checkEnableAssign()
                        shouldScrollToBottom = false
                    }
                    is ApiResult.Loading -> {
                    }
                }
            })

        assignViewModel.shouldReloadAssignHistory.observe(this, Observer<Boolean> {
            if (it == true) {
                // Reset before refreshing so the same true value does not trigger a second reload.
                assignViewModel.shouldReloadAssignHistory.postValue(false)
                refreshData()
            }
        })

        // Opens the service picker for the selected company; its answer comes back in
        // onActivityResult under request code 20.
        mBinding.spinnerService.setOnClickListener(SafeOnClickListener {
            val selectedCompany = userRepository.getSelectedCompany()

            val intent = Intent(requireActivity(), FindServiceActivity::class.java).apply {
                putExtra("selected_company_id", selectedCompany?.companyId)
                putExtra("selected_company_code", selectedCompany?.companyCode)
            }
            startActivityForResult(intent, 20)
        })
    }

    /**
     * let runs even when the booking code is null, so a missing patient or code still sends a
     * request with an empty string.
     */
    private fun refreshData() {
        assignViewModel.selectedPatient.value?.bookingCode.let {
            assignViewModel.getAllAssignmentByPatient(it ?: "")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Removes any pending scroll so it cannot touch the destroyed view, and resets the shared
        // delete and order state for the next visit.
        mHandler.removeCallbacksAndMessages(null)
        assignViewModel.lastOrderId = null
        assignViewModel.deletingPosition = 0
    }

    private fun updateTotalPrice() {
        var totalPrice = 0L
        // Only unpaid services count towards the total
        mViewModel.listService.forEach { item ->
            if ((item.paymentStatus ?: 0) == 0) {
                // The flag passed to getDisplayPrice is true only when the selected role equals 3.
                val price = item.getDisplayPrice(userRepository.selectedRole.value == 3)
                val qttInt = item.quantity ?: 0
                // For example, a price of 150000 with quantity of 2 adds 300000. A null quantity
                // adds nothing.
                totalPrice += price * qttInt
            }
        }
        mBinding.tvTotalPrice.text = Utils.formatPrice(requireActivity(), totalPrice)
    }

    private fun checkEnableAssign() {
        // The bottom bar shows whenever at least one service exists, and the pay button is enabled
        // only if some item reports canBePaid.
        view?.findViewById<FrameLayout>(com.lanvebex.application.R.id.layout_bottom)?.visibility =
            if (mViewModel.listService.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }

        val listAssignToPay = mViewModel.listService.filter { it.canBePaid() }
        view?.findViewById<AppCompatTextView>(com.lanvebex.application.R.id.btn_pay)?.isEnabled = listAssignToPay.isNotEmpty()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_increase -> {
                assignViewModel.serviceQuantity.value?.let {
                    // The increase has no upper bound, and a null quantity leaves the value
                    // unchanged; value is set synchronously here, unlike postValue.
                    assignViewModel.serviceQuantity.value = it + 1
                }
            }
            R.id.btn_decrease -> {
                assignViewModel.serviceQuantity.value?.let {
                    // The decrease stops at 1, so a quantity of 1 stays 1.
                    if (it > 1) {
                        assignViewModel.serviceQuantity.value = it - 1
                    }
                }
            }
            R.id.btn_pay -> {
                val controller = NavHostFragment.findNavController(this)
                val bundle = Bundle()
                // The bill carries only the items that can be paid, the same filter that enables
                // this button.
                bundle.putParcelableArrayList("bill", ArrayList(mViewModel.listService.filter {
                    it.canBePaid()
                }))
                controller.navigate(R.id.action_assignServiceFragment_to_confirmAssignInfoFragment, bundle)
            }
            R.id.btn_add_service -> {
                // The add is skipped when there is no company user info, and a null name or
                // signature is sent as an empty string; the button is enabled only while a service
                // is selected.
                userRepository.getSelectedUserInfoCompany()?.let {
                    assignViewModel.addAssignService(
                        it.userName ?: "",
                        it.userSignature ?: ""
                    )
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks are ignored. A missing "service" extra posts null, which clears the
        // spinner text and disables the add button through the observer above.
        if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            assignViewModel.serviceQuantity.postValue(1)
            assignViewModel.selectedService.postValue(data?.getParcelableExtra("service"))
        }
    }
}
