/*
 * Shows a flat list of ICDItemFeature titles, one item_icd row each, and passes the tapped feature
 * to onClickItem. Rows are built in onCreateViewHolder and filled in onBindViewHolder from
 * listItem by position.
 */
package com.lanvebex.category.icd.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.category.icd.model.ICDItemFeature
import com.smedic365.android.R

class ICDAdapter(
    var context: Context,
    var listItem: ArrayList<ICDItemFeature>,
    var onClickItem: (ICDItemFeature) -> Unit
) : RecyclerView.Adapter<ICDAdapter.ViewHolder>() {

    /**
     * Looks up the row's views once when the holder is created, so every later bind reuses them.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvItem: AppCompatTextView = itemView.findViewById(R.id.tv_item)
        var divider: View = itemView.findViewById(R.id.divider)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_icd, parent, false)
        return ViewHolder(view)
    }

    /**
     * Counts listItem directly, so changes to the list only show after a notify call.
     */
    override fun getItemCount(): Int {
        return listItem.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val feature = listItem[position]
        holder.tvItem.text = feature.title
        // Only the final row hides its divider; with 4 items, that is position 3.
        if (position == itemCount - 1) {
            holder.divider.visibility = View.GONE
        } else {
            holder.divider.visibility = View.VISIBLE
        }
        // Reads the position at tap time, so a moved row reports its current item. A removed row's
        // -1 position is ignored.
        holder.itemView.setOnClickListener { if (holder.adapterPosition != RecyclerView.NO_POSITION) onClickItem.invoke(listItem[holder.adapterPosition]) }
    }
}
