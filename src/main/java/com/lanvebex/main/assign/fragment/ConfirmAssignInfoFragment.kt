/*
 * Shows a confirmation screen for the bills passed in the "bill" argument, with the selected
 * patient's details and the total of the unpaid bills. The total lives in
 * PayAssignViewModel.totalPrice: it is computed once at setup, lowered when an unpaid bill is
 * deleted, and observed to refresh the price text. Pay sends the payable bills to
 * PaymentMethodActivity under request code 21. A successful result asks the host activity's view
 * model to reload history, then leaves the screen after a 200 ms delay. onDestroyView cancels that
 * delay and clears the setup flag, so a new view is bound again.
 */
package com.lanvebex.main.assign.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.apiservice.constants.LoadingNetworkState
import com.lanvebex.apiservice.constants.PaymentState
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.interfaces.AssignHistoryBill
import com.lanvebex.apiservice.model.main.response.AssignHistory
import com.lanvebex.base.utils.TimeUtils
import com.lanvebex.base.utils.Utils
import com.lanvebex.main.activity.PaymentMethodActivity
import com.lanvebex.main.assign.activity.AssignActivity
import com.lanvebex.main.assign.viewmodel.AssignViewModel
import com.lanvebex.main.assign.viewmodel.PayAssignViewModel
import com.lanvebex.main.find_assignment.activity.FindAssignmentActivity
import com.lanvebex.main.find_assignment.viewmodel.FindAssignmentViewModel
import com.smedic365.android.R
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel

class ConfirmAssignInfoFragment : Fragment(){
    /**
     * Shared with the host activity, which supplies the patient and the network state and receives
     * the reload request.
     */
    private val mViewModel: AssignViewModel by sharedViewModel()
    private val findAssignmentViewModel: FindAssignmentViewModel by sharedViewModel()
    private val userRepository: UserRepository by inject()

    private lateinit var mAdapter: ListAssignAdapter
    /**
     * Holds the delayed back press, which onDestroyView cancels.
     */
    private val mHandler = Handler()

    private var isInitialized = false

    private lateinit var mPayAssignViewModel: PayAssignViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_confirm_assign_info, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Setup runs once per view. Later calls for the same view return before anything is bound
        // again.
        if (isInitialized) {
            return
        }
        isInitialized = true
        // Scoped to this fragment, not the activity, so the total is not shared with other
        // screens.
        mPayAssignViewModel = ViewModelProviders.of(this).get(PayAssignViewModel::class.java)

        val bundle = arguments
        // Missing arguments or a missing key give an empty list, which makes the total 0.
        val listBill = bundle?.getParcelableArrayList<AssignHistory>("bill") ?: ArrayList<AssignHistoryBill>()
        // Load patient info
        mViewModel.selectedPatientRecord.value?.let { patientRecord ->
            setPatientInfo(patientRecord.patientFullname, patientRecord.phoneNumber, patientRecord.birthday, patientRecord.sex)
        }
        // The three sources are applied in order, so a later non-null patient overwrites the
        // fields set by an earlier one.
        mViewModel.selectedPatient.value?.let { patient ->
            setPatientInfo(patient.patientFullName, patient.phoneNumber, patient.birthday, patient.sex)
        }
        findAssignmentViewModel.selectedPatient.value?.let { patient ->
            setPatientInfo(patient.patientFullName, patient.phoneNumber, patient.birthday, patient.sex)
        }

        requireView().findViewById<RecyclerView>(R.id.list_bill).layoutManager = LinearLayoutManager(requireActivity())
        requireView().findViewById<AppCompatTextView>(R.id.tv_medical_code).visibility = View.GONE
        // Calculate price of the unpaid bills
        var price = 0L
        for (i in listBill) {
            // The elvis binds before ==, so a null status counts as 0, unpaid. For example, unpaid
            // bills of 50,000 x 2 and 30,000 x 1 give 130,000.
            if ((i as AssignHistory).paymentStatus ?: 0 == 0) {
                // Role 3 changes which price getDisplayPrice returns. Each bill counts its quantity.
                price += i.getDisplayPrice(userRepository.selectedRole.value == 3) * i.assignQuantity
            }
        }
        mPayAssignViewModel.totalPrice.postValue(price)

        // The adapter gets a copy, so deletions never change the argument list. A missing role is
        // passed as 0.
        mAdapter = ListAssignAdapter(ArrayList(listBill), userRepository.selectedRole.value?:0, true) { pos ->
            AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.title_delete_assign))
                    .setMessage(mAdapter.listAssign[pos].name)
                    .setPositiveButton(R.string.btn_ok) { dialog, _ ->
                        val assign = mAdapter.listAssign[pos]
                        // Only unpaid items lower the total. With a total of 130,000, deleting the
                        // 50,000 x 2 bill leaves 30,000.
                        if (assign.paymentState == PaymentState.UNPAID.value) {
                            val priceNew = (mPayAssignViewModel.totalPrice.value ?: 0L) -
                                    if (assign is AssignHistory) assign.getDisplayPrice(userRepository.selectedRole.value == 3) * assign.assignQuantity else assign.price
                            mPayAssignViewModel.totalPrice.postValue(priceNew)
                        }
                        // The item is read before it is removed, so the dialog text and the price
                        // both refer to the same row.
                        mAdapter.listAssign.removeAt(pos)
                        mAdapter.notifyItemRemoved(pos)
                        dialog.dismiss()
                    }.setNegativeButton(R.string.btn_cancel) { dialog, _ -> dialog.dismiss() }.show()
        }
        requireView().findViewById<RecyclerView>(R.id.list_bill).adapter = mAdapter
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed.
        mPayAssignViewModel.totalPrice.observe(viewLifecycleOwner, Observer { price ->
            requireView().findViewById<AppCompatTextView>(R.id.tv_total_price).text = Utils.formatPrice(requireActivity(), price ?: 0L)
        })
        mViewModel.networkState.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                // Other states leave the progress bar as it is.
                LoadingNetworkState.LOADING -> requireView().findViewById<View>(R.id.progress_bar).visibility = View.VISIBLE
                LoadingNetworkState.LOADED -> requireView().findViewById<View>(R.id.progress_bar).visibility = View.GONE
            }
        })

        requireView().findViewById<AppCompatTextView>(R.id.btn_pay).setOnClickListener {
            // The live total is checked, so Pay is refused once every unpaid bill is removed.
            if ((mPayAssignViewModel.totalPrice.value ?: 0L) > 0) {
                // Only AssignHistory rows that report canBePaid are sent to payment.
                val listAssignAfterPaid = mAdapter.listAssign.filter {
                    it is AssignHistory && it.canBePaid()
                }
                val intent = Intent(requireContext(), PaymentMethodActivity::class.java)
                val newBundle = Bundle()
                // The bills are sent under the same "bill" key used for input, nested in a bundle
                // stored under "data".
                newBundle.putParcelableArrayList("bill", ArrayList(listAssignAfterPaid).clone() as ArrayList<AssignHistory>)
                // 21 is the request code that onActivityResult matches.
                startActivityForResult(intent.putExtra("data", newBundle), 21)
            } else {
                Utils.showToast(requireContext(), getString(R.string.msg_amount_money_must_be_greater_than_zero))
            }
        }
    }

    private fun setPatientInfo(patientFullName: String?, phoneNumber: String?, birthDay: Long?, sex: Int?) {
        requireView().findViewById<AppCompatTextView>(R.id.tv_patient_name).text = patientFullName ?: ""
        requireView().findViewById<AppCompatTextView>(R.id.tv_phone_number).text = phoneNumber ?: ""
        requireView().findViewById<AppCompatTextView>(R.id.tv_gender).text = Utils.getGender(requireContext(), sex ?: 0)
        val calendar = Calendar.getInstance()
        // The birthday is in seconds and is scaled to milliseconds. A null birthday becomes the
        // epoch.
        calendar.time = Date((birthDay ?: 0) * 1000)
        requireView().findViewById<AppCompatTextView>(R.id.tv_date_of_birth).text = TimeUtils.dateFormat(calendar.time, "dd/MM/yyyy")
        requireView().findViewById<AppCompatTextView>(R.id.tv_age).text = Utils.getAge(requireContext(), calendar)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or other results leave the screen unchanged.
        if (requestCode == 21 && resultCode == Activity.RESULT_OK) {
            // The host activity type decides which view model gets the reload request.
            if (activity is FindAssignmentActivity) {
                findAssignmentViewModel.shouldReloadAssignHistory.postValue(true)
            }
            if (activity is AssignActivity) {
                mViewModel.shouldReloadAssignHistory.postValue(true)
            }
            // The back press is delayed 200 ms and sent through the handler so that onDestroyView
            // can cancel it.
            mHandler.postDelayed({
                activity?.onBackPressed()
            }, 200)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops a pending back press, so it cannot run after the view is gone.
        mHandler.removeCallbacksAndMessages(null)
        // Lets onActivityCreated bind the next view from scratch.
        isInitialized = false
    }
}
