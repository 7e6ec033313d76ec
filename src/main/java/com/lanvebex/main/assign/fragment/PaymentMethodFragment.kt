/*
 * Shows a payment screen for bills passed in the "bill" argument. It lists the banks of the first
 * cached company, shows the total price of the unpaid bills, and on the pay button sends a receipt
 * request with those bills' ids and the chosen bank. The adapter's current position picks the
 * bank. The view model's LiveData reports the outcome as a toast.
 */
package com.lanvebex.main.assign.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.apiservice.constants.PaymentState
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.login.response.Bank
import com.lanvebex.apiservice.model.main.request.CreateReceiptRequest
import com.lanvebex.apiservice.model.main.response.AssignHistory
import com.lanvebex.apiservice.model.main.response.CreateReceiptReponse
import com.lanvebex.apiservice.utils.NetworkUtils
import com.lanvebex.base.utils.Utils
import com.lanvebex.main.adapter.PaymentMethodAdapter
import com.lanvebex.main.assign.viewmodel.PaymentViewModel
import com.smedic365.android.R
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

class PaymentMethodFragment : Fragment() {

    private val userRepository by inject<UserRepository>()
    val paymentViewModel: PaymentViewModel by viewModel()
    lateinit var adapter: PaymentMethodAdapter
    var listBank: ArrayList<Bank> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_payment_method, container, false
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // listCompanies must hold at least one company: a null value throws at !!, and an empty
        // list throws on get(0).
        listBank = userRepository.listCompanies.value?.get(0)!!.banks
        adapter = PaymentMethodAdapter(requireContext(), listBank)
        requireView().findViewById<RecyclerView>(com.lanvebex.application.R.id.rvMethod).adapter = adapter
        val listIds = ArrayList<String>()
        // A missing argument gives an empty list, so the total shows 0 and a payment sends no ids.
        val listAssignRequest = arguments?.getParcelableArrayList<AssignHistory>("bill") ?: ArrayList()
        var totalPrice = 0L
        listAssignRequest.forEach {
            if (it.paymentState == PaymentState.UNPAID.value){
                // role 3 selects the RFP price
                with(userRepository.selectedRole.value){
                    // Only unpaid bills add to the total, as display price times quantity; for
                    // example, unpaid bills of 50000 x 2 and 30000 x 1 give 130000.
                    totalPrice += it.getDisplayPrice(this == 3) * it.assignQuantity
                }
                // A bill with a null assignId still counts toward the total but is left out of the
                // request.
                it.assignId?.let { assign ->
                    listIds.add(assign)
                }
            }
        }
        requireView().findViewById<AppCompatTextView>(com.lanvebex.application.R.id.tv_total_price).text = Utils.formatPrice(requireContext(), totalPrice)

        requireView().findViewById<AppCompatTextView>(com.lanvebex.application.R.id.btn_pay).setOnClickListener {
            // Only the first two bank positions start a payment; at any other position the tap
            // does nothing.
            if (adapter.getCurrPos() < 2){
                if (NetworkUtils.isNetworkConnected(requireActivity())) {
                    paymentViewModel.createReceipt(CreateReceiptRequest(
                        results = CreateReceiptRequest.Results(listIds, listBank[adapter.getCurrPos()])
                    ))
                    // The observer is attached on the first tap only, so later taps reuse it
                    // instead of adding more observers that would each show a toast.
                    if (!paymentViewModel.createReceiptReponse.hasObservers())
                    paymentViewModel.createReceiptReponse.observe(this, Observer
                    {
                        when{
                            it is ApiResult.Success -> {
                                //Success
                                val receiptId = (it.data as CreateReceiptReponse).results?.receipt_id
                                // A success without a receipt id ends quietly, with no toast.
                                if(receiptId.isNullOrEmpty()){
                                    return@Observer
                                }else{
                                    Toast.makeText(requireContext(), getString(R.string.msg_payment_success), Toast.LENGTH_LONG).show()
                                }
                            }
                            it is ApiResult.Error -> {
                                Toast.makeText(requireContext(), getString(R.string.msg_payment_fail), Toast.LENGTH_LONG).show()
                            }
                        }
                    })
                } else {
                    // When offline, no request is sent and only this short toast appears.
                    Toast.makeText(requireActivity(), com.lanvebex.apiservice.R.string.error_network_not_available, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
