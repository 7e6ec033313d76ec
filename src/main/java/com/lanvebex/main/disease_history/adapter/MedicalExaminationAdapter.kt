/*
 * Shows each ServiceSecondContainer as a RecyclerView row with its service category name, built
 * from a view-binding layout. Tapping a row passes the item at the holder's current position to
 * onClickSeeMore, and the divider is hidden under the last row.
 */
package com.lanvebex.main.disease_history.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.apiservice.model.main.response.ServiceSecondContainer
import com.lanvebex.application.databinding.ItemMedicalExaminationBinding

class MedicalExaminationAdapter(
    var listService: ArrayList<ServiceSecondContainer>,
    var onClickSeeMore: (ServiceSecondContainer) -> Unit
) : RecyclerView.Adapter<MedicalExaminationAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemMedicalExaminationBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemMedicalExaminationBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return listService.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listService[position]

        holder.binding.apply {
            tvExaminationService.text = item.serviceCategoryName.orEmpty()
            root.setOnClickListener{
                // The adapter position is read when the click happens, so a row that has moved
                // still maps to the right item. Clicks during removal (position -1) or past the
                // list end are ignored.
                if (holder.adapterPosition >= 0 && itemCount > holder.adapterPosition){
                    onClickSeeMore.invoke(listService[holder.adapterPosition])
                }
            }
            // The divider is hidden only for the final position, so the list ends without a
            // trailing line.
            divider.isVisible = position != itemCount - 1
        }
    }
}
