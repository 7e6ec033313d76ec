/*
 * Shows each patient's revenue entry as a list row with the patient's name, formatted total amount
 * and bill count, and passes a tapped row's item to onClickItem. Both binding and click handling
 * read listItem directly, so any change to that list must be followed by a matching notify call.
 * Row backgrounds alternate by position.
 */
package com.lanvebex.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.apiservice.model.main.response.RevenueGroupResult.RevenuePatient
import com.lanvebex.base.utils.SafeOnClickListener
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R

class DetailRevenueReportAdapter(
    var context: Context, var listItem: ArrayList<RevenuePatient>,
    var onClickItem: (RevenuePatient) -> Unit
) : RecyclerView.Adapter<DetailRevenueReportAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_detail_nevenue_report, parent, false)
        )
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: AppCompatTextView = itemView.findViewById(R.id.name_patient)
        var tvTotalMoney: AppCompatTextView = itemView.findViewById(R.id.total_money)
        var tvNumberBill: AppCompatTextView = itemView.findViewById(R.id.number_bill)
    }

    override fun getItemCount(): Int {
        return listItem.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.tvName.text = listItem[position].patientName
        // A null finalPrice is formatted as zero.
        holder.tvTotalMoney.text = Utils.formatPrice(context, listItem[position].finalPrice ?: 0L)

        listItem[position].quantity.let {
            holder.tvNumberBill.text = it.toString()
        }
        holder.itemView.setOnClickListener(SafeOnClickListener {
            // The item is chosen by adapterPosition at tap time rather than by the bound position,
            // so rows that shifted since binding still report their current item. The check skips
            // a tap when the holder has no position (-1) or its position is past the end of the
            // list.
            if (holder.adapterPosition >= 0 && itemCount > holder.adapterPosition)
                onClickItem.invoke(listItem[holder.adapterPosition])
        })

        // Alternate row backgrounds
        if (position % 2 == 0) {
            // Even positions (0, 2, 4…) get bg_line1, and odd positions get white.
            holder.itemView.setBackgroundResource(R.color.bg_line1)
        } else {
            holder.itemView.setBackgroundResource(vn.momo.momo_partner.R.color.white)
        }
    }
}
