/*
 * Shows a member's redeem history as a RecyclerView list. Each row's title is its program's card
 * type name, and its date is updated_at formatted as dd/MM/yyyy. Tapping a row passes that row's
 * item to the onClickItem callback.
 */
package com.lanvebex.main.member_info.adapter

import android.content.Context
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

class AdapterRedeemHistory(
        var context: Context,
        var listItem: ArrayList<MemberInfoResponse.MemberInfoData.UsageHistory>,
        var onClickItem: (MemberInfoResponse.MemberInfoData.UsageHistory) -> Unit) : RecyclerView.Adapter<AdapterRedeemHistory.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: AppCompatTextView = itemView.findViewById(R.id.tv_title)
        var tvTime: AppCompatTextView = itemView.findViewById(R.id.tv_date)
        var divider: View = itemView.findViewById(R.id.divider)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_redeem, parent, false))
    }

    override fun getItemCount(): Int {
        return listItem.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Holders are recycled, so the title is cleared first. Without this, a row with a null or
        // blank card type name would keep the title of a row bound earlier.
        holder.tvTitle.text = ""
        listItem[position].program?.card_type_name?.let {
            if (it.isNotBlank()) {
                holder.tvTitle.text = listItem[position].program?.card_type_name ?: ""
            }
        }

        // updated_at is in seconds, as in the point history. A null value becomes 0, so the row
        // shows the epoch date.
        val date = Date((listItem[position].updated_at ?: 0).toLong() * 1000)
        holder.tvTime.text = context.getString(R.string.format_redeem_points_date, TimeUtils.dateFormat(date, "dd/MM/yyyy"))

        // Only the last row hides its divider. With 3 items, position 2 gets GONE and positions 0
        // and 1 get VISIBLE.
        holder.divider.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE

        holder.itemView.setOnClickListener {
            // The position is read again at click time because the bound position can be stale
            // after items move. NO_POSITION means the holder is not attached to an item, so the
            // tap is ignored.
            if (holder.adapterPosition != RecyclerView.NO_POSITION) onClickItem(listItem[holder.adapterPosition])
        }
    }
}
