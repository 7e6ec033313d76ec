/*
 * Shows pharmacy search results in a RecyclerView, one row per PharmacyResponse.Result, and passes
 * a tapped row's result to the onClickItem callback given by the caller. The row text is built in
 * onBindViewHolder from the result's fields, with a fallback string for missing uses and
 * directions.
 */
package com.lanvebex.main.search_pharma

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.apiservice.model.category.response.PharmacyResponse
import com.smedic365.android.R

class SearchPharmaAdapter(
    var context: Context,
    var listItem: ArrayList<PharmacyResponse.Result>?,
    var onClickItem: (PharmacyResponse.Result) -> Unit
) : RecyclerView.Adapter<SearchPharmaAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_search_for_pharma, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so onBindViewHolder, which dereferences listItem with !!,
        // is only reached while the list is set.
        return listItem?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listItem!![position]

        // Joins name, dosage and dosage detail with commas, e.g. "Paracetamol", "500mg", "tablet"
        // gives "Paracetamol, 500mg, tablet".
        val name = SpannableStringBuilder()
        name.append(item?.pharmaName)
        name.append(", ")
        name.append(item?.pharmaDosage)
        name.append(", ")
        name.append(item?.pharmaDosageDetail)

        holder.tvName.text = name
        holder.tvType.text = item?.unitName
        // A null uses or way-to-use value shows the txt_not_data_yet string instead of an empty
        // field.
        holder.tvUses.text = item?.uses ?: context.getString(R.string.txt_not_data_yet)
        holder.tvUsing.text = item?.pharmaWayToUse ?: context.getString(R.string.txt_not_data_yet)

        // The listener looks up the item by the position captured at bind time, not by the
        // holder's current position.
        holder.itemView.setOnClickListener {
            onClickItem(listItem!![position]!!)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tvName: AppCompatTextView = itemView.findViewById(R.id.tv_name)
        var tvType: AppCompatTextView = itemView.findViewById(R.id.tv_type)
        var tvUses: AppCompatTextView = itemView.findViewById(R.id.tv_uses)
        var tvUsing: AppCompatTextView = itemView.findViewById(R.id.tv_using)

    }

}
