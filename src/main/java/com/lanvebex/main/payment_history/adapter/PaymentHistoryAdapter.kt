/*
 * A RecyclerView adapter that shows payment history entries through data binding and reports the
 * tapped row's position to the onClickItem callback. The caller can pass that position to getItem
 * to get the entry back, and submitData swaps in a new list.
 */
package com.lanvebex.main.payment_history.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.apiservice.model.main.response.PaymentHistoryResponse
import com.lanvebex.application.databinding.ItemPaymentHistoryBinding

class PaymentHistoryAdapter(private var listData: ArrayList<PaymentHistoryResponse.PaymentHistoryData>, private var onClickItem: (Int) -> Unit) :
    RecyclerView.Adapter<PaymentHistoryAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPaymentHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.data = listData[position]

        holder.itemView.setOnClickListener {
            // The position is read when the tap happens, not when the row was bound, so it stays
            // correct after rows move. It can be -1 while a row is being removed, and getItem
            // turns that into null.
            onClickItem(holder.adapterPosition)
        }

    }

    fun submitData(listData: ArrayList<PaymentHistoryResponse.PaymentHistoryData>) {
        this.listData = listData
        // The whole list reference is replaced, so every visible row is rebound.
        notifyDataSetChanged()
    }

    fun getItem(position: Int): PaymentHistoryResponse.PaymentHistoryData? {
        val count = listData.size
        // Out-of-range positions return null instead of throwing; with 3 items, positions 3 and -1
        // both give null.
        if (position < 0 || count <= position) return null
        return listData[position]
    }

    class ViewHolder(var binding: ItemPaymentHistoryBinding) : RecyclerView.ViewHolder(binding.root)
}
