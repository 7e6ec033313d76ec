/*
 * Shows a list of service groups, where each row displays the group's parent category name above a
 * nested vertical list of that group's services, drawn by MedicalExaminationAdapter. A tap on any
 * nested service is passed unchanged to onClickItem, and shouldShowTopDivider decides only whether
 * the first row shows its divider.
 */
package com.lanvebex.main.disease_history.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.apiservice.model.main.response.ServiceFirstContainer
import com.lanvebex.apiservice.model.main.response.ServiceSecondContainer
import com.lanvebex.application.databinding.ItemDiseaseServiceInDetailBinding

class DiseaseServiceAdapter(
    var listData: ArrayList<ServiceFirstContainer>,
    private var shouldShowTopDivider: Boolean,
    var onClickItem: (ServiceSecondContainer) -> Unit
): RecyclerView.Adapter<DiseaseServiceAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemDiseaseServiceInDetailBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemDiseaseServiceInDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Counts groups, not individual services; an empty listData shows no rows.
     */
    override fun getItemCount(): Int = listData.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = listData[position]
        holder.binding.apply {
            tvTitleExamination.text = data.serviceCategoryParentName ?: ""
            listExamination.apply {
                layoutManager = LinearLayoutManager(root.context)
                // A fresh nested adapter is built on every bind, so a recycled row never keeps the
                // previous group's services; null services give an empty nested list.
                adapter = MedicalExaminationAdapter(data.services ?: arrayListOf()) { itemClick ->
                    onClickItem.invoke(itemClick)
                }
            }

            // The first item's divider is hidden unless a top divider is requested
            divider.visibility = if (position == 0 && !shouldShowTopDivider) View.GONE else View.VISIBLE
        }
    }
}
