/*
 * Shows a list of ServiceIcd entries in a RecyclerView, one row per entry, with the service code
 * as the title and both names stacked beneath it. Each row is inflated from item_icd_info and
 * filled from listItem by position.
 */
package com.lanvebex.category.icd.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.apiservice.model.category.response.ServiceIcd
import com.smedic365.android.R
import java.util.ArrayList

class ICDInfoAdapter(var context: Context, var listItem: ArrayList<ServiceIcd>) :
    RecyclerView.Adapter<ICDInfoAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: AppCompatTextView = itemView.findViewById(R.id.tv_title)
        var tvDescription: AppCompatTextView = itemView.findViewById(R.id.tv_description)
        var divider: View = itemView.findViewById(R.id.divider)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_icd_info, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // An empty listItem produces no rows.
        return listItem.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listItem[position]
        holder.tvTitle.text = item.serviceCode

        // serviceName and serviceNameEnEn are joined with a newline, so the two names sit on
        // separate lines in one text view.
        val displayText = SpannableStringBuilder()
        displayText.append(item.serviceName)
        displayText.append("\n")
        displayText.append(item.serviceNameEnEn)

        holder.tvDescription.text = displayText

        // Only the last row hides its divider: with 3 items, position 2 equals itemCount - 1 and
        // is GONE, while rows 0 and 1 stay VISIBLE. Both branches are set, so a recycled holder
        // never keeps an earlier state.
        holder.divider.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
    }
}
