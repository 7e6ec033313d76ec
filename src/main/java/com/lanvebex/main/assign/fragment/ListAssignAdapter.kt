/*
 * Shows a list of AssignHistoryBill entries, each inflated from one layout and filled through data
 * binding. Binding hands the bill to the layout, shows a delete button only for unpaid bills when
 * deletion is enabled, and shows a more button when the bill has sub-services. Taps are reported
 * through two callbacks: the item tap passes the bill, the delete tap passes its position. The
 * adapter never changes listAssign itself.
 */
package com.lanvebex.main.assign.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.lanvebex.apiservice.constants.PaymentState
import com.lanvebex.apiservice.interfaces.AssignHistoryBill
import com.lanvebex.apiservice.model.main.response.AssignHistory
import com.lanvebex.application.databinding.ItemAssignHistoryBinding
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R

/**
 * listAssign is read both at bind time and at click time, so replacing or changing it needs a
 * matching notify call.
 */
class ListAssignAdapter(
    var listAssign: ArrayList<AssignHistoryBill> = ArrayList(),
    private val roleId: Int,
    private val isShowDelete: Boolean? = false,
    private val listener: View.OnClickListener? = null,
    private var onClickItem: ((bill: AssignHistoryBill) -> Unit)? = null,
    private var onClickDelete: ((position: Int) -> Unit)? = null,
) : RecyclerView.Adapter<ListAssignAdapter.ViewHolder>() {

    /**
     * Keeps the generic binding type, so onBindViewHolder fills the row only when it is an
     * ItemAssignHistoryBinding.
     */
    class ViewHolder(var binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), R.layout.item_assign_history, parent, false
        )
        return ViewHolder(inflater)
    }

    override fun getItemCount(): Int {
        return listAssign.size
    }

    override fun onBindViewHolder(holder: ListAssignAdapter.ViewHolder, position: Int) {
        when (val binding = holder.binding) {
            is ItemAssignHistoryBinding -> {
                val currentItem: AssignHistoryBill = listAssign[position]
                binding.data = currentItem
                // Only an explicit true in isShowDelete enables the button; false or null hide it.
                binding.btnDelete.isVisible =
                    isShowDelete == true && currentItem.paymentState == PaymentState.UNPAID.value
                binding.btnDelete.setOnClickListener {
                    // The position is read when the tap happens rather than captured at bind time,
                    // because the row may have moved since.
                    val adapterPosition = holder.adapterPosition
                    if (adapterPosition >= 0 && itemCount >= adapterPosition) {
                        onClickDelete?.invoke(adapterPosition)
                    }
                }

                binding.divider.isVisible = false

                val subService = currentItem.subServices
                binding.btnMore.isVisible = subService.isNotEmpty()

                // Only AssignHistory items get tvPrice set here, with the flag being whether
                // roleId equals 3.
                when (currentItem) {
                    is AssignHistory -> binding.tvPrice.text = Utils.formatPrice(
                        binding.root.context,
                        currentItem.getDisplayPrice(roleId == 3)
                    )
                }

                // The margin is reapplied on every bind because recycled views keep their layout
                // params.
                val marginLayoutCard = holder.itemView.layoutParams as RecyclerView.LayoutParams
                marginLayoutCard.bottomMargin = holder.itemView.context.resources
                    .getDimensionPixelSize(R.dimen.dp_12)
                holder.itemView.layoutParams = marginLayoutCard

                holder.itemView.setOnClickListener {
                    val adapterPosition = holder.adapterPosition
                    // This skips taps while the row has no position (-1), for example while it is
                    // being removed.
                    if (0 <= adapterPosition && adapterPosition < itemCount) {
                        onClickItem?.invoke(listAssign[adapterPosition])
                    }
                }
            }
        }
    }
}
