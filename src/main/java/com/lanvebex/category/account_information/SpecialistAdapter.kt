/*
 * Binds a list of SpecialistModel entries to rows that show each serviceCategoryName. getItemCount
 * and onBindViewHolder read listService directly, so rows show that list's contents at bind time.
 */
package com.lanvebex.category.account_information

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.apiservice.model.login.SpecialistModel
import com.smedic365.android.R

class SpecialistAdapter(var listService: ArrayList<SpecialistModel>) :
    RecyclerView.Adapter<SpecialistAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_specialist, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return listService.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = listService[position]
        // Text is set only when the inflated row's root is an AppCompatTextView; any other root is
        // left as inflated.
        if (holder.itemView is AppCompatTextView) {
            (holder.itemView as AppCompatTextView).text = model.serviceCategoryName
        }
    }

    /**
     * Holds no view references; binding works on itemView itself.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
