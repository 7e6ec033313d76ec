/*
 * Shows six fixed OTP cells, each holding one character of text, and highlights the cell at
 * selectedPosition. A tap on a cell passes its position to onFocusEditText. Each setter replaces
 * state and calls notifyDataSetChanged, so every cell is rebound.
 */
package com.lanvebex.base.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.smedic365.android.R

class OtpAdapter(private var onFocusEditText: (Int) -> Unit) :
    RecyclerView.Adapter<OtpAdapter.ViewHolder>() {
    /**
     * Binding casts itemView to ItemOtpInput, so the root of item_otp has to be that type.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private var text = ""
    /**
     * -1 matches no cell, so nothing is highlighted until a selection is set.
     */
    private var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_otp, parent, false))
    }

    /**
     * This overload leaves the current selection unchanged.
     */
    fun setText(text: String) {
        this.text = text
        notifyDataSetChanged()
    }

    fun setText(text: String, selectedPosition: Int) {
        this.text = text
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }

    fun setSelection(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val params = (holder.itemView.layoutParams as RecyclerView.LayoutParams)
        // The first cell gets no start margin and every other cell gets dp_12, so spacing appears
        // only between cells.
        params.marginStart =
            if (position == 0) 0 else holder.itemView.context.resources.getDimensionPixelSize(R.dimen.dp_12)
        holder.itemView.layoutParams = params
        val otpText = this.text
        (holder.itemView as ItemOtpInput).apply {
            // With text "12", cells 0 and 1 show "1" and "2" and cells 2 to 5 are empty;
            // characters past index 5 are never shown.
            setText(if (position < otpText.length) otpText.substring(position, position + 1) else "")
            isSelected = position == this@OtpAdapter.selectedPosition
            setOnClickListener {
                // The position is read when the click happens, not when the cell is bound.
                onFocusEditText(holder.adapterPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        // Always six cells, whatever the length of text.
        return 6
    }
}
