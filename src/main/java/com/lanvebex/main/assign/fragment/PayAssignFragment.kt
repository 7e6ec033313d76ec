/*
 * Shows the selected patient's details and a list of bill items passed in the "bill" argument, and
 * keeps a running total of the unpaid ones in PayAssignViewModel.totalPrice, which an observer
 * shows on screen. Deleting a row asks for confirmation, then subtracts that row's price from the
 * total before removing it. The pay button sends the payable items to PaymentMethodActivity. A
 * successful result sets the shared reload flag and closes the screen after a short delay.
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
import com.lanvebex.main.assign.viewmodel.AssignViewModel
import com.lanvebex.main.assign.viewmodel.PayAssignViewModel
import com.smedic365.android.R

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel

class PayAssignFragment : Fragment() {

    /**
     * Both are assigned in onActivityCreated, so touching either one before then throws.
     */
    internal lateinit var mPayAssignViewModel: PayAssignViewModel
    internal lateinit var mAdapter: ListAssignAdapter
    private var isInitialized = false
    /**
     * Scoped to the host activity, so the selected patient, network state and reload flag are
     * shared with the activity's other fragments.
     */
    private val mViewModel by sharedViewModel<AssignViewModel>()
    internal val userRepository by inject<UserRepository>()

    /**
     * Only holds the delayed back navigation, which onDestroyView clears.
     */
    private val mHandler = Handler()

    private fun setPatientInfo(patientFullName: String, phoneNumber: String, birthDay: Long, sex: Int){
        requireView().findViewById<AppCompatTextView>(R.id.tv_patient_name).text = patientFullName
        // The birthday is stored in seconds (UTC)
        val calendar = Calendar.getInstance()
        calendar.timeZone = TimeZone.getTimeZone("UTC")
        calendar.time = Date(birthDay * 1000)
        calendar.timeZone = TimeZone.getDefault()
        requireView().findViewById<AppCompatTextView>(R.id.tv_phone_number).text = phoneNumber
        requireView().findViewById<AppCompatTextView>(R.id.tv_age).text = Utils.getAge(requireContext(), calendar)
        requireView().findViewById<AppCompatTextView>(R.id.tv_date_of_birth).text = TimeUtils.dateFormat(calendar.time, "dd/MM/yyyy")
        requireView().findViewById<AppCompatTextView>(R.id.tv_gender).text = Utils.getGender(requireContext(), sex)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pay_assignment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mPayAssignViewModel = ViewModelProviders.of(this).get(PayAssignViewModel::class.java)

        // Copies into a mutable list typed to the interface so the adapter can remove rows.
        // Missing arguments give an empty list.
        val listAssignableItems = arguments?.getParcelableArrayList<AssignHistory>("bill")?.let { ArrayList<AssignHistoryBill>(it) } ?: arrayListOf()

        var initPrice = 0L

        // If both values are set, the selectedPatient block runs second and overwrites these
        // fields. A null birthday becomes 0 and shows the epoch date.
        mViewModel.selectedPatientRecord.value ?.let {
            setPatientInfo(it.patientFullname ?: "", it.phoneNumber ?: "", it.birthday ?: 0, it.sex ?: 0)
        }
        mViewModel.selectedPatient.value ?.let {
            setPatientInfo(it.patientFullName ?: "", it.phoneNumber ?: "", it.birthday ?: 0, it.sex ?: 0)
        }

        requireView().findViewById<RecyclerView>(R.id.list_bill).layoutManager = LinearLayoutManager(requireActivity())
        requireView().findViewById<AppCompatTextView>(R.id.tv_medical_code).visibility = View.GONE
        // A null role falls back to 0. The callback receives the adapter position of the row to
        // delete.
        mAdapter = ListAssignAdapter(
            listAssignableItems, userRepository.selectedRole.value ?: 0, isShowDelete = true) { position ->
            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.title_delete_assign))
                .setMessage(mAdapter.listAssign[position].name)
                .setPositiveButton(R.string.btn_ok) { dialog, _ ->
                    val item = mAdapter.listAssign[position]
                    // Only unpaid items were added to the total, so only they are subtracted. An
                    // AssignHistory subtracts display price times quantity: 50000 times 2 takes
                    // off 100000. Any other item subtracts its plain price.
                    if (item.paymentState == PaymentState.UNPAID.value)
                        mPayAssignViewModel.totalPrice.postValue((mPayAssignViewModel.totalPrice.value ?: 0) - (item.takeIf { it is AssignHistory }?.run { (item as AssignHistory).getDisplayPrice(userRepository.selectedRole.value == 3) * item.assignQuantity } ?: item.price))
                    mAdapter.listAssign.removeAt(position)
                    // The removal notice lets the list animate out that row only.
                    mAdapter.notifyItemRemoved(position)
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.btn_cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }

        requireView().findViewById<RecyclerView>(R.id.list_bill).adapter = mAdapter

        // Redraws the total on every post, showing 0 when the value is null.
        mPayAssignViewModel.totalPrice.observe(this, Observer {
            requireView().findViewById<AppCompatTextView>(R.id.tv_total_price).text = Utils.formatPrice(requireActivity(), it ?: 0)
        })

        // Counts only unpaid AssignHistory items. Role 3 selects the other display price. Two
        // items at 30000x1 and 20000x3 give 90000.
        listAssignableItems.forEach { item ->
            if (item.paymentState == PaymentState.UNPAID.value && item is AssignHistory)
                initPrice += (item.getDisplayPrice(userRepository.selectedRole.value == 3)) * item.assignQuantity
        }

        // The observer is already registered, so this first total is shown once the post is
        // delivered.
        mPayAssignViewModel.totalPrice.postValue(initPrice)

        // States other than these two leave the progress bar as it is.
        mViewModel.networkState.observe(this, Observer {
            when(it) {
                LoadingNetworkState.LOADING -> {
                    requireView().findViewById<View>(R.id.progress_bar).visibility = View.VISIBLE
                }

                LoadingNetworkState.LOADED -> {
                    requireView().findViewById<View>(R.id.progress_bar).visibility = View.GONE
                }
            }
        })

        requireView().findViewById<AppCompatTextView>(R.id.btn_pay).setOnClickListener {
            // Only AssignHistory rows whose canBePaid is true are passed on. Other rows are
            // dropped.
            val listAssign = mAdapter.listAssign.filter {
                (it as? AssignHistory)?.canBePaid() ?: false
            }
            val intent = Intent(requireContext(), PaymentMethodActivity::class.java)
            val data = Bundle().apply {
                putParcelableArrayList("bill", arrayListOf<AssignHistory>().apply { addAll(listAssign.map { it as AssignHistory }) })
            }
            // Request code 21 is the one onActivityResult checks for.
            startActivityForResult(intent.putExtra("data", data), 21)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops a pending back navigation so it cannot run after the view is gone.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 21 && resultCode == Activity.RESULT_OK) {
            // Asks the shared view model to reload the history before this screen closes itself
            // 200 ms later.
            mViewModel.shouldReloadAssignHistory.postValue(true)
            mHandler.postDelayed({
                activity?.onBackPressed()
            }, 200)
        }
    }
}
