/*
 * Shows a list of AssignHistory entries in a RecyclerView, binding each row through data binding
 * and filling in its price, room name, sub-service button and delete button. Row taps and delete
 * taps go back to the caller through OnItemClickListener. Both taps re-read the holder's current
 * adapter position and check it against the item count before calling out. listService is a public
 * mutable list that getItemCount and the taps read directly, so whoever changes it must also
 * notify the adapter.
 */
package com.lanvebex.main.assign.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.apiservice.model.main.response.AssignHistory
import com.lanvebex.application.databinding.ItemAssignServiceBinding
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R

class AssignServiceAdapter(
    var listService: ArrayList<AssignHistory>,
    private val roleId: Int,
    var listener: OnItemClickListener
) :
    RecyclerView.Adapter<AssignServiceAdapter.ViewHolder>() {
    /**
     * onDelete receives only the position, and the listener removes the entry; onItemClick
     * receives the entry itself.
     */
    interface OnItemClickListener {
        fun onDelete(position: Int)
        fun onItemClick(item: AssignHistory)
    }

    class ViewHolder(var binding: ItemAssignServiceBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var binding: ItemAssignServiceBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_assign_service,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return listService.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listService[position]
        holder.binding.apply {
            data = item
        }
        holder.binding.btnDelete.setOnClickListener {
            // The position is read at tap time, not captured at bind time, because rows can shift
            // after binding; -1 (NO_POSITION) and stale indexes are filtered out.
            val index = holder.adapterPosition
            if (index >= 0 && itemCount > index)
                listener.onDelete(index)
        }
        holder.binding.apply {
            // The price variant depends on whether roleId equals 3, and Utils.formatPrice formats
            // it with the row's context.
            var displayPrice = item.getDisplayPrice(roleId == 3)
            tvPrice.text = Utils.formatPrice(root.context,displayPrice)
            var name = item.roomName ?: ""
            // A null name became "" above, and a blank one such as "  " is also shown as empty
            // text.
            tvAddress.text = if (name.isBlank()) "" else name
            val subServices = item.subServices
            btnMore.visibility = if (subServices.isEmpty()) View.GONE else View.VISIBLE
            // Delete is only offered for items whose payment status is 0
            btnDelete.visibility =
                if (item.paymentStatus == 0) View.VISIBLE else View.GONE
        }
        holder.binding.root.setOnClickListener {
            val index = holder.adapterPosition
            if (index >= 0 && itemCount > index) {
                listener.onItemClick(listService[index])
            }
        }
    }

}
