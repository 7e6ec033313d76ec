/*
 * Shows patient records as RecyclerView rows, binding each one through a data-binding item layout.
 * onCreateViewHolder inflates that layout, onBindViewHolder fills it from listItem at the given
 * position, and a row click hands the patient currently at that row to the optional onClickItem
 * callback.
 */
package com.lanvebex.main.receive_patient.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.lanvebex.apiservice.model.main.response.HNPatientInformation
import com.lanvebex.application.databinding.ItemReceivedPatientOldBinding
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R

import java.util.ArrayList

class PatientAdapter(
    var context: Context,
    var listItem: ArrayList<HNPatientInformation>,
    var onClickItem: ((HNPatientInformation) -> Unit)? = null
) :
    RecyclerView.Adapter<PatientAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false for attaching leaves adding the view to the parent to the RecyclerView.
        val binding = DataBindingUtil.inflate<ItemReceivedPatientOldBinding>(
            LayoutInflater.from(parent.context), R.layout.item_received_patient_old, parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return listItem.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = listItem[position]

        Utils.displayAvatar(holder.itemView.context, holder.binding.imgAvatar, model.sex)

        holder.binding.birthday = model.realBirthday

        holder.binding.patient = model

        // Code of reception, or a placeholder text when none is set
        val code = model.bookingCode.takeIf { !it.isNullOrBlank() } ?: holder.itemView.context.getString(R.string.txt_not_yet)
        // The chosen code, or the placeholder, is inserted into the format_reception_code string
        // resource.
        holder.binding.tvReceptionCode.text =
            holder.binding.root.context.getString(R.string.format_reception_code, code)

        holder.itemView.setOnClickListener {
            // The position is read when the click happens, not taken from the bind-time position,
            // so a row that has moved since binding still reports the right item; clicks arriving
            // while the position is NO_POSITION are ignored.
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            val latest = listItem[pos]
            onClickItem?.invoke(latest)
        }

    }

    class ViewHolder(var binding: ItemReceivedPatientOldBinding) :
        RecyclerView.ViewHolder(binding.root)

}
