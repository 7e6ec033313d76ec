/*
 * Lets the user pick a bank for a set of unpaid bills and start payment through a web page or the
 * MoMo app. onCreate builds the bank list from the first company in UserRepository and sums the
 * unpaid bills passed in the "data" bundle. The pay button asks PaymentViewModel to create a
 * receipt. A vnpay receipt opens WebviewActivity on the returned address. A MoMo receipt starts a
 * token request whose reply arrives in onActivityResult and is sent on through paymentMomo.
 * receiptId links that request to its reply and is saved in onSaveInstanceState so it survives
 * recreation.
 */
package com.lanvebex.main.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.apiservice.constants.PaymentState
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.model.ApiResult
import com.lanvebex.apiservice.model.BaseResponse
import com.lanvebex.apiservice.model.login.response.Bank
import com.lanvebex.apiservice.model.login.response.CompanyInformation
import com.lanvebex.apiservice.model.main.request.CreateReceiptRequest
import com.lanvebex.apiservice.model.main.request.MomoRequest
import com.lanvebex.apiservice.model.main.response.AssignHistory
import com.lanvebex.apiservice.model.main.response.CreateReceiptReponse
import com.lanvebex.apiservice.utils.NetworkUtils
import com.lanvebex.base.activity.BaseActivity
import com.lanvebex.base.utils.Utils
import com.lanvebex.base.widget.BaseToolbar
import com.lanvebex.main.adapter.PaymentMethodAdapter
import com.lanvebex.main.assign.viewmodel.PaymentViewModel
import com.smedic365.android.R
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import vn.momo.momo_partner.AppMoMoLib

class PaymentMethodActivity : BaseActivity() {
    lateinit var adapter: PaymentMethodAdapter
    /**
     * Backing list of the adapter; adapter.getCurrPos() is used as an index into this same list
     * when paying and when handling the receipt.
     */
    var listBank = arrayListOf<Bank>()
    val paymentViewModel: PaymentViewModel by viewModel()
    private val userRepository: UserRepository by inject()
    /**
     * Set when a MoMo request is sent and kept across recreation, so that onActivityResult can pair the MoMo token with
     * the same receipt.
     */
    private lateinit var receiptId: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before anything else so a MoMo reply delivered to a recreated activity still
        // finds the receipt it belongs to.
        savedInstanceState?.getString("receiptId")?.let { receiptId = it }
        setContentView(R.layout.activity_payment_method)
        AppMoMoLib.getInstance().setEnvironment(AppMoMoLib.ENVIRONMENT.PRODUCTION)
        // Only the first company's banks are used; a missing company list, first company or bank
        // list throws instead of showing an empty screen.
        val listCompany = userRepository.listCompanies.value as ArrayList<CompanyInformation>?
        val listBanks = listCompany?.get(0)?.banks ?: throw NullPointerException()
        // An unset role becomes 0, so only an explicit 3 is filtered: banks with is_bank 1, 2, 2
        // give two entries for role 3 and all three otherwise.
        val role = userRepository.selectedRole.value ?: 0
        if (role == 3) {
            listBanks.forEach {
                if (it.is_bank == 2) {
                    listBank.add(it)
                }
            }
        } else {
            listBank.addAll(listBanks)
        }
        adapter = PaymentMethodAdapter(this, listBank)
        val rvMethod = findViewById<RecyclerView>(com.lanvebex.application.R.id.rvMethod)
        val toolbar = findViewById<BaseToolbar>(com.lanvebex.application.R.id.tool_bar)
        rvMethod.run {
            // Inside run, a bare adapter would be the RecyclerView's own property, so the
            // activity's field is named explicitly.
            adapter = this@PaymentMethodActivity.adapter
        }
        toolbar.run {
            setOnClickLeftIconListener {
                onBackPressed()
            }
        }
        // A null value counts as not loading and dismisses the overlay.
        paymentViewModel.isLoading.observe(this, Observer<Boolean> {
            if (it == true) {
                hudLoading.show()
            } else {
                hudLoading.dismiss()
            }
        })

        val bundle = intent.getBundleExtra("data")
        // A missing bundle or list gives an empty list, so the total is 0 and the request carries
        // no ids.
        val listBills = bundle?.getParcelableArrayList<AssignHistory>("bill") ?: arrayListOf()
        val listIdNeedPayment = arrayListOf<String>()
        // Adds up only UNPAID bills, price times quantity, and only their ids are sent. For example,
        // unpaid bills of 100000 and 50000 plus one paid bill give 150000 and two ids.
        var totalPrice: Long = 0
        listBills.forEach {
            if (it.paymentState == PaymentState.UNPAID.value) {
                // Read again for each bill, so an unset role here is simply not 3.
                val role = userRepository.selectedRole.value
                // Role 3 is priced with isPatient set, matching the role 3 bank filter above.
                totalPrice += it.getDisplayPrice(isPatient = role == 3) * it.assignQuantity
                it.assignId?.let { it1 -> listIdNeedPayment.add(it1) }
            }
        }
        val textTotalPrice = findViewById<AppCompatTextView>(com.lanvebex.application.R.id.tv_total_price)
        textTotalPrice.text = Utils.formatPrice(this, totalPrice)

        val btn_pay = findViewById<AppCompatTextView>(com.lanvebex.application.R.id.btn_pay)
        btn_pay.run {
            setOnClickListener {
                // Offline taps only show a toast and send no request.
                if (NetworkUtils.isNetworkConnected(this@PaymentMethodActivity)) {
                    paymentViewModel.createReceipt(CreateReceiptRequest(CreateReceiptRequest.Results(listIdNeedPayment, listBank[adapter.getCurrPos()])))
                    // One observer serves every tap, so a result opens the page or MoMo once.
                    if (!paymentViewModel.createReceiptReponse.hasObservers())
                    paymentViewModel.createReceiptReponse.observe(this@PaymentMethodActivity, Observer<ApiResult<CreateReceiptReponse>> {
                        when (it) {
                            is ApiResult.Success -> {
                                val result = it.data.results
                                // The bank is read again when the result arrives, so a selection
                                // changed in between decides the route; "vnpay" is matched
                                // ignoring case, while "Momo" must match exactly.
                                if (result != null && listBank[adapter.getCurrPos()].bank_code.equals("vnpay", true)) {
                                    val intent = Intent(this@PaymentMethodActivity, WebviewActivity::class.java)
                                    // The returned ip_address is loaded as the page URL; a null
                                    // value throws.
                                    intent.putExtra("url", result.ip_address ?: throw NullPointerException())
                                    intent.putExtra("title", listBank[adapter.getCurrPos()].bank_name)
                                    startActivity(intent)
                                    // The caller gets RESULT_OK as soon as the page is opened,
                                    // because this screen closes at once.
                                    setResult(RESULT_OK)
                                    finish()
                                }  else if (result != null && listBank[adapter.getCurrPos()].bank_code == "Momo") {
                                    // Without a receipt id there is nothing to pair the MoMo token
                                    // with, so the server's error message is shown and no MoMo
                                    // call is made.
                                    if (result.receipt_id.isNullOrEmpty()) {
                                        Toast.makeText(this@PaymentMethodActivity, it.data.errors?.message, Toast.LENGTH_LONG).show()
                                        return@Observer
                                    }
                                    // Action and type are set on the shared MoMo instance before
                                    // every request, not once in onCreate.
                                    AppMoMoLib.getInstance().setAction(AppMoMoLib.ACTION.PAYMENT)
                                    AppMoMoLib.getInstance().setActionType(AppMoMoLib.ACTION_TYPE.GET_TOKEN)
                                    val eventValue: HashMap<String, Any> =
                                        HashMap<String, Any>()

                                    eventValue["merchantname"] = "EXAMPLE MERCHANT CO., LTD"
                                    eventValue["merchantnamelabel"] = "EXAMPLE MERCHANT CO., LTD"
                                    eventValue["merchantcode"] = result.code
                                    // For example, a code of "ABC" gives the scheme "abc".
                                    eventValue["appScheme"] = result.code.toLowerCase()
                                    eventValue["amount"] = result.amount.toString()
                                    eventValue["orderLabel"] = "Mã đơn hàng"

                                    // Stored before the MoMo app is launched so onActivityResult
                                    // can send this receipt with the token.
                                    receiptId = result.receipt_id.toString()
                                    eventValue["orderId"] = result.receipt_id.toString()
                                    eventValue["fee"] = 0
                                    AppMoMoLib.getInstance().requestMoMoCallBack(this@PaymentMethodActivity, eventValue)
                                }
                            }
                            is ApiResult.Error -> {
                                // Every error gets the same generic failure toast; Loading needs
                                // nothing here because isLoading drives the overlay.
                                Toast.makeText(this@PaymentMethodActivity, getString(R.string.msg_payment_fail), Toast.LENGTH_LONG).show()
                            }
                            is ApiResult.Loading -> {
                            }
                        }
                    })
                } else {
                    Toast.makeText(
                        this@PaymentMethodActivity,
                        com.lanvebex.apiservice.R.string.error_network_not_available,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved only once a MoMo request has set it, since reading an unset lateinit throws.
        if (::receiptId.isInitialized) outState.putString("receiptId", receiptId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other request code, a cancelled result or missing data is ignored here.
        if (requestCode == AppMoMoLib.getInstance().REQUEST_CODE_MOMO && resultCode == RESULT_OK && data != null) {
            // Only status 0 goes on to pay; any other status shows the "message" extra and leaves
            // the screen open.
            if (data.getIntExtra("status", -1) == 0) {
                // The phone number and token extras are required; either one missing throws.
                // receiptId comes from the request sent earlier or from saved state.
                val results = MomoRequest.Results(
                    data.getStringExtra("phonenumber") ?: throw NullPointerException(),
                    receiptId,
                    data.getStringExtra("data") ?: throw NullPointerException()
                )
                paymentViewModel.paymentMomo(MomoRequest(results))
                // As with receipts, a single observer handles every reply.
                if (!paymentViewModel.momoPaymentResponse.hasObservers())
                paymentViewModel.momoPaymentResponse.observe(this, Observer<ApiResult<BaseResponse>> {
                    when(it) {
                        is ApiResult.Success -> {
                            // A null status throws. True closes the screen with RESULT_OK, and
                            // false keeps it open so the user can try again.
                            if (it.data.status ?: throw NullPointerException()) {
                                Toast.makeText(this, getString(R.string.msg_payment_success), Toast.LENGTH_SHORT).show()
                                setResult(RESULT_OK)
                                finish()
                            } else {
                                Toast.makeText(this, getString(R.string.msg_payment_fail), Toast.LENGTH_SHORT).show()
                            }
                        }
                        is ApiResult.Error -> {
                            Toast.makeText(this, getString(R.string.msg_payment_fail), Toast.LENGTH_SHORT).show()
                        }
                        is ApiResult.Loading -> {
                        }
                    }
                })

            } else {
                Toast.makeText(this, data.getStringExtra("message"), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
