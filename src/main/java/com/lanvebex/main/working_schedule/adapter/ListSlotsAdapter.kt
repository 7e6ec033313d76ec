/*
 * Lists time strings, each with a delete icon whose tap hands the row's position to onClickItem.
 * The adapter never changes listItem itself, so the callback's owner must update the list and
 * notify the adapter.
 */
package com.lanvebex.main.working_schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.smedic365.android.R

class ListSlotsAdapter(
    var context: Context,
    var listItem: ArrayList<String>,
    var onClickItem: (Int) -> Unit
) : RecyclerView.Adapter<ListSlotsAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_slot_examination, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return listItem.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.time.text = listItem[position]
        holder.icDelete.setOnClickListener {
            // The index is the position captured when this row was last bound.
            onClickItem.invoke(position)

        }

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var time: AppCompatTextView = itemView.findViewById(R.id.tv_time)
        var icDelete: AppCompatImageView = itemView.findViewById(R.id.delete)
    }
}
