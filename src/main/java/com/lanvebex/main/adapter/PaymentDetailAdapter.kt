/*
 * Shows the receipts of a payment history through data binding. Each row shows the room name, the
 * formatted service price, an expand button when the receipt has sub-services, and a payment
 * status label. The status comes from the single adapter-wide paymentStatus, not from each
 * receipt, so every row shows the same state. Tapping a row passes that receipt to onClickItem.
 */
package com.lanvebex.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.lanvebex.apiservice.model.main.response.PaymentHistoryResponse
import com.lanvebex.application.databinding.ItemPaymentDetailBinding
import com.lanvebex.base.utils.Utils
import com.lanvebex.base.utils.setPaymentState

import java.util.ArrayList

class PaymentDetailAdapter(
    var context: Context,
    var listItem: ArrayList<PaymentHistoryResponse.Receipt>,
    var roleId: Int,
    var paymentStatus: Int,
    var onClickItem: (item: PaymentHistoryResponse.Receipt) -> Unit
) : RecyclerView.Adapter<PaymentDetailAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPaymentDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = listItem.size

    /**
     * The receipt goes to the layout's data variable first, and the explicit view assignments
     * follow. A null or blank room_name becomes empty text, and a null service_price is formatted
     * as 0L.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val paymentDetail = listItem[position]
        val binding = holder.binding
        val context = binding.root.context

        binding.setData(paymentDetail)


        // Set assigned room name
        binding.tvAssignBy.text = if(paymentDetail.room_name.isNullOrBlank()) "" else paymentDetail.room_name

        // Format and set price
        binding.tvPrice.text = Utils.formatPrice(context, paymentDetail.service_price ?: 0L)

        // Show or hide expand button based on sub-services
        binding.btnMore.isVisible = !paymentDetail.services.isNullOrEmpty()

        // Handle click event
        binding.root.setOnClickListener {
            // The position is read at tap time. The size check also stops an out-of-range index if
            // listItem was shortened before the adapter was notified.
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION && pos < listItem.size) {
                onClickItem(listItem[pos])
            }
        }

        // Set payment status
        setPaymentState(holder.binding.tvPaymentStatus, paymentStatus)
    }

    // ViewHolder holding the item binding
    class ViewHolder(val binding: ItemPaymentDetailBinding) : RecyclerView.ViewHolder(binding.root)


}
