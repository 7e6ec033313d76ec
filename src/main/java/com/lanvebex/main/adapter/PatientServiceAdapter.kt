/*
 * Lists the service lines of a revenue result, one row per ServiceResult, showing the name, the
 * quantity and the formatted total price. It only maps fields to text views: it has no click
 * handling and no per-row state. Rows are built and bound by RecyclerView through the usual
 * create-then-bind cycle.
 */
package com.lanvebex.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.lanvebex.apiservice.model.main.response.RevenuePatientResult
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R

import java.util.ArrayList

class PatientServiceAdapter(
    var context: Context,
    var listItem: ArrayList<RevenuePatientResult.ServiceResult>,
) : RecyclerView.Adapter<PatientServiceAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_patient_service, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int = listItem.size

    /**
     * A null name or quantity shows as empty text. A null totalPrice is formatted as 0L instead,
     * so the price cell is never blank.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val serviceResult = listItem[position]
        holder.tvServiceName.text = serviceResult.serviceName ?: ""
        holder.tvQuantity.text = serviceResult.quantity?.toString() ?: ""
        holder.tvPrice.text = Utils.formatPrice(context, serviceResult.totalPrice ?: 0L)



    }

    /**
     * Caches the three text views so that binding does not search the layout again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvServiceName: AppCompatTextView = itemView.findViewById(R.id.tvServiceName)
        var tvQuantity: AppCompatTextView = itemView.findViewById(R.id.tvQuantity)
        var tvPrice: AppCompatTextView = itemView.findViewById(R.id.tvPrice)
    }
}
