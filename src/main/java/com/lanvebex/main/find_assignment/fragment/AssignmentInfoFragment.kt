/*
 * Shows the selected patient's details and a paged list of their assignment history, both read
 * from a view model shared with the host activity. onCreateView inflates the layout only once and
 * keeps it in mView, so returning to this fragment reuses the same view tree. onActivityCreated
 * sets up observers, the adapter and click handlers only on its first run, guarded by
 * isInitialized. It still asks the view model to update the history, and listens for reload
 * requests, on every run. Tapping an item opens its sub-services, and the pay button goes to
 * confirmation only when the payable items add up to more than zero.
 */
package com.lanvebex.main.find_assignment.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.model.main.response.AssignHistory
import com.lanvebex.base.utils.TimeUtils
import com.lanvebex.base.utils.Utils
import com.lanvebex.main.assign.adapter.AssignHistoryAdapter
import com.lanvebex.main.find_assignment.viewmodel.FindAssignmentViewModel
import com.smedic365.android.R
import kotlinx.android.synthetic.main.fragment_assignment_info.view.*
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import java.util.ArrayList
import java.util.Date
import androidx.fragment.app.Fragment

class AssignmentInfoFragment : Fragment() {
    /**
     * Scoped to the activity through sharedViewModel, so the patient and list chosen in earlier
     * screens are visible here.
     */
    private val mViewModel by sharedViewModel<FindAssignmentViewModel>()

    private val userRepository by inject<UserRepository>()

    private lateinit var mAdapter: AssignHistoryAdapter

    /**
     * Stops observers and listeners from being added again when onActivityCreated runs on a
     * reused, cached view.
     */
    private var isInitialized = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A cached view keeps its adapter, bound text and click listeners when the fragment comes
        // back from the back stack.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_assignment_info, container, false)
        }
        return mView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!isInitialized) {
            isInitialized = true
            mViewModel.selectedPatient.observe(this, Observer {
                if (it != null) {
                    view!!.tv_patient_name.text = it.patientFullName
                    view!!.tv_assign_date.text =
                        TimeUtils.dateFormat(Date((it.createdAt ?: 0L) * 1000), "H:mm d/M/yyyy")
                    view!!.tv_diagnose.text = getString(R.string.format_assign_type, "")
                    // A null sex is passed on as 0.
                    view!!.tv_patient_type.text = Utils.getGender(requireContext(), it.sex ?: 0)
                    view!!.list_bill.layoutManager =
                        LinearLayoutManager(requireActivity())
                }
            })
            // The role is read once, when the adapter is built. It defaults to 0 if no role is
            // selected.
            mAdapter = AssignHistoryAdapter(
                userRepository.selectedRole.value ?: 0,
                isShowDelete = true,
                listener = object : AssignHistoryAdapter.OnClickItemListener {
                    // The dialog shows the name of the item from the current paged snapshot, and
                    // both buttons only close the dialog.
                    override fun onClickDelete(position: Int) {
                        AlertDialog.Builder(requireContext())
                            .setTitle(getString(R.string.title_delete_assign))
                            .setMessage(
                                mViewModel.listAssignHistory.value?.snapshot()?.get(position)?.name
                            )
                            .setPositiveButton(
                                R.string.btn_ok
                            ) { dialog, _ -> dialog.dismiss() }
                            .setNegativeButton(
                                R.string.btn_cancel
                            ) { dialog, _ -> dialog.dismiss() }
                            .show()
                    }

                    override fun onClickItem(position: Int) {
                        // An item that is not yet loaded comes back as null, which gives an empty
                        // sub-service list, so nothing is opened.
                        val bill = mViewModel.listAssignHistory.value?.snapshot()?.get(position)
                        val subServices = bill?.subServices ?: arrayListOf()
                        if (subServices.isNotEmpty()) {
                            val bundle = Bundle()
                            bundle.putString("service_name", bill?.name)
                            bundle.putParcelableArrayList("service", subServices)
                            NavHostFragment.findNavController(this@AssignmentInfoFragment).navigate(
                                R.id.action_assignmentInfoFragment_to_detailServicesFragment,
                                bundle
                            )
                        }
                    }
                }
            )
            mViewModel.initListAssign()
            mViewModel.listAssignHistory.observe(this, Observer {
                mAdapter.submitList(it)
            })
            view!!.list_bill.adapter = mAdapter
            mViewModel.isLoadingListAssign.observe(this, Observer {
                view!!.progress_bar.visibility = if (it == true) View.VISIBLE else View.GONE
            })
            mViewModel.isEmptyAssigns.observe(this, Observer {
                // A null value counts as not empty.
                val isEmpty = it == true
                view!!.tv_no_data.visibility = if (isEmpty) View.VISIBLE else View.GONE
                view!!.layout_header.visibility = if (isEmpty) View.GONE else View.VISIBLE
                view!!.layout_bottom.visibility = if (isEmpty) View.GONE else View.VISIBLE
                view!!.list_bill.visibility = if (isEmpty) View.GONE else View.VISIBLE
                view!!.shadow.visibility = if (isEmpty) View.GONE else View.VISIBLE
                // Whether the pay button is enabled is checked again each time the list switches
                // between empty and non-empty.
                checkEnablePay()
            })
            mViewModel.errorLoadingAssign.observe(
                this, Observer {
                    // A null or blank error message is replaced by the generic failure text.
                    Utils.showToast(
                        requireActivity(),
                        if (it.isNullOrBlank()) getString(R.string.msg_fail_to_load_list_patient) else it
                    )
                })
            view!!.btn_pay.setOnClickListener {
                val assignments = ArrayList<AssignHistory>()
                // Only loaded items are looked at. Null placeholders and items that cannot be paid
                // are dropped by the type check and canBePaid.
                mAdapter.currentList?.snapshot()?.forEach {
                    if (it is AssignHistory && it.canBePaid()) {
                        assignments.add(it)
                    }
                }
                // Role 3 gets its own display price; each item counts its quantity
                val totalAmount = assignments.sumOf { assign ->
                    assign.getDisplayPrice(userRepository.selectedRole.value == 3).toLong() * assign.assignQuantity
                }
                // Example: a price of 50000 with quantity 2, plus a price of 0 with quantity 1,
                // gives 100000, so the app navigates. If every price is 0, only the toast is
                // shown.
                if (totalAmount > 0) {
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("bill", assignments)
                    NavHostFragment.findNavController(this@AssignmentInfoFragment).navigate(
                        R.id.action_assignmentInfoFragment_to_confirmAssignInfoFragment2,
                        bundle
                    )
                } else {
                    Utils.showToast(
                        requireContext(),
                        getString(R.string.msg_amount_money_must_be_greater_than_zero)
                    )
                }
            }
        }
        // This runs on every pass, including when the user returns from another screen.
        mViewModel.updateAssignHistory()
        // Observed with viewLifecycleOwner, so each registration ends when the view lifecycle it
        // was added under is destroyed.
        mViewModel.shouldReloadAssignHistory.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                // The flag is reset first so that one reload request is handled only once.
                mViewModel.shouldReloadAssignHistory.postValue(false)
                // Invalidating makes paging build a fresh list, which reaches the adapter through
                // the listAssignHistory observer.
                mViewModel.listAssignHistory.value?.dataSource?.invalidate()
            }
        })
    }

    /**
     * Uses the same filter as the pay button, applied to the adapter's current paged list.
     */
    private fun checkEnablePay() {
        val assigns = ArrayList<AssignHistory>()
        mAdapter.currentList?.snapshot()?.forEach {
            if (it is AssignHistory && it.canBePaid()) {
                assigns.add(it)
            }
        }
        // The button is enabled when at least one loaded item can be paid. The check that the
        // total is above zero only happens on click.
        view!!.btn_pay.isEnabled = assigns.isNotEmpty()
    }

    /**
     * Holds the inflated root for as long as this fragment instance lives, so later onCreateView
     * calls return it again.
     */
    private var mView: View? = null
}
