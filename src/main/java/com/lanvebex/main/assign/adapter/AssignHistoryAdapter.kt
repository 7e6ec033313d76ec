/*
 * Binds paged AssignHistoryBill items into a single item layout, with the role and three display
 * flags fixed at construction. Each bind toggles the delete button, more button and divider,
 * formats the price for AssignHistory entries, and sets the bottom margin to match the divider
 * setting. Clicks read the holder's position at click time and pass it to OnClickItemListener,
 * which receives positions rather than items.
 */
package com.lanvebex.main.assign.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.apiservice.interfaces.AssignHistoryBill
import com.lanvebex.apiservice.model.main.response.AssignHistory
import com.lanvebex.application.databinding.ItemAssignHistoryBinding
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R

class AssignHistoryAdapter(
    private var roleId: Int,
    private var isShowDelete: Boolean = false,
    private var showDivider: Boolean = false,
    private var listener: OnClickItemListener? = null
) : PagedListAdapter<AssignHistoryBill, RecyclerView.ViewHolder>(assignHistoryDiffUtil) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            ItemAssignHistoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemViewType(position: Int): Int {
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            with(holder.binding) {
                // getItem returns null for a paged placeholder. The more button is then hidden and
                // the price is left untouched.
                val item = getItem(position)

                this.data = item

                btnDelete.visibility = if (isShowDelete) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // The position is read when the click happens, not captured at bind time, so later
                // inserts or removals do not shift the reported row. A detached holder gives a
                // position outside 0 until itemCount, and the click is ignored.
                btnDelete.setOnClickListener {
                    val currentPosition = holder.adapterPosition

                    if (currentPosition in 0 until itemCount)
                        listener?.onClickDelete(currentPosition)
                }

                btnMore.visibility = if(item?.subServices.isNullOrEmpty()) View.GONE else View.VISIBLE

                divider.visibility = if (showDivider) View.VISIBLE else View.GONE

                // Only AssignHistory items set tvPrice here. The flag passed to getDisplayPrice is
                // whether roleId equals 3.
                if (item is AssignHistory) {
                    tvPrice.text = Utils.formatPrice(root.context, item.getDisplayPrice(roleId == 3))
                }

                // The margin is rewritten on every bind because holders are recycled. With a
                // divider, rows sit flush; without one, they are spaced by dp_12.
                val currentParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
                currentParams.bottomMargin = if(showDivider) {
                    0
                } else {
                    holder.itemView.context.resources.getDimensionPixelSize(R.dimen.dp_12)
                }
                root.layoutParams = currentParams

                root.setOnClickListener {
                    val currentPosition = holder.adapterPosition

                    if (currentPosition in 0 until itemCount) {
                        listener?.onClickItem(currentPosition)
                    }
                }

            }
        }

    }

    class ViewHolder(var binding: ItemAssignHistoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface OnClickItemListener {
        fun onClickItem(position: Int)
        fun onClickDelete(position: Int)
    }
}
