/*
 * Binds revenue rows into a list, where each row shows a service name, order and used amounts, and
 * order and used quantities. Amounts go through Utils.formatPrice with the adapter's context, and
 * a null amount is treated as 0. The adapter also stores a load-more listener and a more-data flag
 * set by its owner. Its row count is just the size of listItem.
 */
package com.lanvebex.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.apiservice.model.main.response.RevenueInternalResult
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R

/**
 * listItem is a public var, so a caller that replaces or changes it must also notify the adapter
 * before the rows show the new data.
 */
class RevenueInternalAdapter(
    var context: Context,
    var listItem: ArrayList<RevenueInternalResult.RevenueResult>
) :
    RecyclerView.Adapter<RevenueInternalAdapter.ViewHolder>() {
    private var isMoreDataAvailable = false
    private var loadMoreListener: OnLoadMoreListener? = null

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvServiceName: AppCompatTextView = itemView.findViewById(R.id.tvServiceName)
        var tvOrder: AppCompatTextView = itemView.findViewById(R.id.tvOrder)
        var tvUsed: AppCompatTextView = itemView.findViewById(R.id.tvUsed)
        var tvOrderQuantity: AppCompatTextView = itemView.findViewById(R.id.tvOrderQuantity)
        var tvUsedQuantity: AppCompatTextView = itemView.findViewById(R.id.tvUsedQuantity)
    }

    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener?) {
        this.loadMoreListener = loadMoreListener
    }

    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_revenue_internal, parent, false)
        return ViewHolder(view)
    }

    /**
     * No extra footer or loading row is counted; each position maps directly to one listItem
     * entry.
     */
    override fun getItemCount(): Int = listItem.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listItem[position]
        holder.tvServiceName.text = item.serviceName
        // The Elvis default lets a missing price show as a formatted zero instead of passing null
        // to formatPrice, which takes a Long.
        holder.tvOrder.text = Utils.formatPrice(context, item.priceOrder ?: 0L)
        holder.tvUsed.text = Utils.formatPrice(context, item.priceUsed ?: 0L)
        // Quantities are not formatted; they are placed straight after the fixed "SL: " prefix.
        holder.tvOrderQuantity.text = "SL: ${item.quantityOrder}"
        holder.tvUsedQuantity.text = "SL: ${item.quantityUser}"
    }
}
