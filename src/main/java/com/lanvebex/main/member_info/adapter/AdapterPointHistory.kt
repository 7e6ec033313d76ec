/*
 * Lists point-usage history entries, one item_point_history row each, and hands a tapped entry to
 * onClickItem. Binding formats updated_at as time followed by date. It shows the value with a sign
 * and a text color chosen by whether the value is positive. Dividers and taps work as in the endow
 * list: the divider is hidden on the last row, and taps resolve the row's current position.
 */
package com.lanvebex.main.member_info.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.lanvebex.apiservice.model.main.response.MemberInfoResponse
import com.lanvebex.base.utils.TimeUtils
import com.smedic365.android.R

import java.util.ArrayList
import java.util.Date

class AdapterPointHistory(
    var context: Context,
    var listItem: ArrayList<MemberInfoResponse.MemberInfoData.UsageHistory>,
    var onClickItem: (MemberInfoResponse.MemberInfoData.UsageHistory) -> Unit
) : RecyclerView.Adapter<AdapterPointHistory.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_point_history, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listItem.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listItem[position]

        holder.tvTitle.text = item.title ?: ""
        // updated_at is multiplied by 1000, so it is read as seconds since the epoch. For example,
        // 60 becomes 60000 ms, and a null value falls back to 0, the epoch itself.
        val date = Date(item.updated_at?.times(1000) ?: 0)
        holder.tvTime.text = TimeUtils.dateFormat(date, "HH:mm dd/MM/yyyy")

        // value must be non-null, since !! throws otherwise. 5 shows as "+5" in one color, while 0
        // and -3 show as " 0" and " -3" in the other color.
        if (item.value!! > 0) {
            holder.tvPoint.text = "+" + item.value
            holder.tvPoint.setTextColor(Color.parseColor("#2185FD"))
        } else {
            holder.tvPoint.text = " " + item.value
            holder.tvPoint.setTextColor(Color.parseColor("#0B0B0C"))
        }

        holder.divider.visibility =
            if (position == itemCount - 1) View.GONE else View.VISIBLE

        holder.itemView.setOnClickListener { if (holder.adapterPosition != RecyclerView.NO_POSITION) onClickItem.invoke(listItem[holder.adapterPosition]) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: AppCompatTextView = itemView.findViewById(R.id.tv_title)
        var tvTime: AppCompatTextView = itemView.findViewById(R.id.tv_date)
        var tvPoint: AppCompatTextView = itemView.findViewById(R.id.tv_point)
        var divider: View = itemView.findViewById(R.id.divider)
    }

}
