/*
 * Binds a list of branches into rows that show the name, the address, optional opening hours and,
 * when the viewer's position is known, the straight-line distance to each branch. Both the rows
 * and the item count are read by index from listItem. Tapping a row passes its Branch to
 * onClickItem. The base class is built with diffCallback1, declared below the class.
 */
package com.lanvebex.main.adapter

import android.content.Context
import android.location.Location
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.lanvebex.apiservice.model.main.response.BranchesResponse.Branch
import com.smedic365.android.R

/**
 * myLat and myLong hold the viewer's position. If either one is 0.0, it is treated as no position
 * and the distance is hidden.
 */
class BranchAdapter(var context: Context, var listItem: ArrayList<Branch>, var myLat: Double, var myLong: Double, var isShowTime: Boolean,
                    var onClickItem: ((item: Branch) -> Unit))
    : PagedListAdapter<Branch, BranchAdapter.ViewHolder>(diffCallback1) {
    private var loadMoreListener: OnLoadMoreListener? = null
    private var isMoreDataAvailable = false

    fun setLoadMoreListener(listener: OnLoadMoreListener?) {
        loadMoreListener = listener
    }

    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_store, parent, false))
    }

    override fun getItemCount(): Int {
        return listItem.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val branch = listItem[position]
        holder.tvName.text = branch.name
        holder.tvAddress.text = branch.address
        // Hours show only when both start and end are non-empty, so 09:00 and 18:00 give "09:00 ~
        // 18:00". Otherwise the text is cleared, so a recycled row does not keep another branch's
        // hours.
        if (!TextUtils.isEmpty(branch.start) && !TextUtils.isEmpty(branch.end))
            holder.tvHours.text = "${branch.start} ~ ${branch.end}"
        else
            holder.tvHours.text = ""
        holder.tvHours.visibility = if(isShowTime) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            onClickItem.invoke(branch)
        }
        if (myLat != 0.0 && myLong != 0.0) {
            val location1 = Location("")
            location1.latitude = myLat
            location1.longitude = myLong
            val location2 = Location("")
            // A branch with a null coordinate is measured as if it sat at 0.0 on that axis.
            location2.latitude = branch.lat ?: 0.0
            location2.longitude = branch.`long` ?: 0.0
            // distanceTo returns metres as a Float. Values under 1000 are printed in metres, so
            // 850 gives "850.0 m". Larger values are divided by 1000, so 12000 gives "12.0 km".
            // String.format uses the default locale, so the decimal separator can vary.
            val distance = location1.distanceTo(location2)
            if (distance < 1000) {
                holder.tvDistance.text = String.format("%.1f m", distance)
            } else {
                holder.tvDistance.text = String.format("%.1f km", distance / 1000)
            }
            holder.tvDistance.visibility = View.VISIBLE
        } else {
            holder.tvDistance.visibility = View.GONE
        }
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: TextView = itemView.findViewById(R.id.tvName)
        var tvAddress: TextView = itemView.findViewById(R.id.tvAddress)
        var tvDistance: TextView = itemView.findViewById(R.id.tvDistance)
        var tvHours: TextView = itemView.findViewById(R.id.tvHours)
    }

}

val diffCallback1 =
    object : DiffUtil.ItemCallback<Branch>() {
        // Rows are matched by branch_id. A matched row counts as changed only if its name or
        // address differs, so changes to hours or coordinates alone do not count.
        override fun areItemsTheSame(
            oldItem: Branch,
            newItem: Branch
        ) = oldItem.branch_id == newItem.branch_id

        override fun areContentsTheSame(
            oldItem: Branch,
            newItem: Branch
        ) = oldItem.branch_id == newItem.branch_id && oldItem.name == newItem.name && oldItem.address == newItem.address
    }
