/*
 * Shows a list of hour strings as selectable text items where at most one item is highlighted at a
 * time. A click asks the onChangeHour callback first, and the highlight moves only when that
 * callback returns true. The adapter keeps the selection in selectedPosition and redraws rows from
 * that value whenever they are bound.
 */
package com.lanvebex.reserve

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.smedic365.android.R

class AppointmentAdapter(
    var listHour: ArrayList<String>,
    var onChangeHour: (String) -> Boolean
) :
    RecyclerView.Adapter<AppointmentAdapter.ViewHolder>() {
    /**
     * Index of the highlighted hour; -1 means nothing has been selected yet.
     */
    var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_appointment, parent, false)
        return ViewHolder(view)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listHour[position]
        val view = holder.itemView as AppCompatTextView
        view.text = item
        // Recycled holders keep their old state, so the highlight is reset from selectedPosition
        // on every bind.
        view.isSelected = selectedPosition == position
        view.setOnClickListener {
            // The position is read when the click happens, not taken from the bind-time position,
            // because the row may have moved since binding; clicking the current selection does
            // nothing.
            if (holder.adapterPosition != RecyclerView.NO_POSITION && selectedPosition != holder.adapterPosition) {
                // A false result from the callback rejects the hour and leaves the selection
                // unchanged.
                if (onChangeHour.invoke(listHour[holder.adapterPosition])) {
                    val oldPosSelected = selectedPosition
                    selectedPosition = holder.adapterPosition
                    // Rebinding both the old and the new row keeps exactly one row highlighted.
                    notifyItemChanged(oldPosSelected)
                    notifyItemChanged(selectedPosition)
                }
            }

        }
        (view.layoutParams as RecyclerView.LayoutParams).apply {
            // Only the first item gets the leading margin; every other item is set back to 0,
            // because a recycled view may still carry it.
            marginStart = if (position == 0) {
                holder.itemView.context.resources.getDimensionPixelSize(
                    R.dimen.dp_16
                )
            } else 0
            view.layoutParams = this
        }
    }



    override fun getItemCount(): Int {
        return listHour.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
