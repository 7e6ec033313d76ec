/*
 * Shows paged patient records, with an optional trailing loading row. While isLoading is true, the
 * item count grows by one and the last position gets view type 2, which inflates the loading
 * layout instead of a patient row. Each patient row's click listeners read adapterPosition again
 * at click time, so a click acts on whatever item now sits at that position. Receiving is handed
 * to the onClickReceive callback, and page diffs rely on patientDiffCallback.
 */
package com.lanvebex.main.receive_patient.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.apiservice.model.main.response.HNPatientInformation
import com.lanvebex.application.databinding.ItemListReceivedPatientBinding
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R

class ListReceivedPatientAdapter(var context: Context, var onClickReceive: ((HNPatientInformation)-> Unit)? = null) : PagedListAdapter<HNPatientInformation, RecyclerView.ViewHolder>(patientDiffCallback) {

    /**
     * Worked example with 10 patients: going from false to true gives previousState 10 and
     * notifyItemInserted(10), so the count becomes 11. Going from true to false gives
     * previousState 11 and notifyItemRemoved(10). With an empty list no change is announced.
     */
    var isLoading: Boolean = false
        set(value) {
            if (field != value) {
                val previousState = itemCount
                field = value
                if (value && previousState > 0) {
                    notifyItemInserted(previousState)
                }
                else if (!value && previousState > 0) {
                    notifyItemRemoved(previousState - 1)
                }
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 2) {
            LoadingHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_loading,
                    parent,
                    false
                )
            )
        }
        else {
            ViewHolder(
                DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_list_received_patient,
                    parent,
                    false
                ) as ItemListReceivedPatientBinding
            )
        }
    }

    /**
     * Type 2 marks only the final row, and only while loading is shown.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isLoading && position == itemCount - 1) {
            2
        } else {
            1
        }
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + if (isLoading) {
            1
        }
        else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            // getItem can return null for positions not yet loaded; those rows are left unbound.
            val item = getItem(position)
            item?.let { information: HNPatientInformation->
                val binding = holder.binding
                val ctx = holder.itemView.context
                Utils.displayAvatar(ctx, binding.imgAvatar, item.sex)

                binding.birthday = item.realBirthday
                binding.patient = item

                // A null or blank booking code shows the "not yet" text. Tapping it then does
                // nothing, because the click handler checks the code again.
                val receptionCode = if (information.bookingCode.isNullOrBlank()) {
                    holder.itemView.context.getString(R.string.txt_not_yet)
                }
                else {
                    information.bookingCode
                }

                binding.tvReceptionCode.text = binding.root.context.getString(R.string.format_receive_code, receptionCode)
                binding.tvReceptionCode.setOnClickListener {
                    // adapterPosition is negative once the holder is detached from the adapter.
                    // The range check also drops the extra loading position.
                    val curPos = holder.adapterPosition
                    val itemCount = itemCount
                    if (curPos >= 0 && itemCount > curPos) {
                        val current = getItem(curPos)
                        if (!current?.bookingCode.isNullOrBlank()) {
                            Utils.shareTextViaIntent(this.context, current?.bookingCode?: "", current?.phoneNumber?:"")
                        }
                    }
                }

                (holder.itemView.layoutParams as RecyclerView.LayoutParams).apply {
                    // The bottom margin is set on every bind, so recycled views always get the
                    // same spacing.
                    bottomMargin = holder.itemView.context.resources.getDimensionPixelSize(R.dimen.dp_12)
                }.also { holder.itemView.layoutParams = it }

                binding.btnReceivePatient.setOnClickListener {
                    val curPos = holder.adapterPosition
                    val itemCount = itemCount
                    if (curPos >= 0 && itemCount > curPos) {
                        getItem(curPos)?.let { data:HNPatientInformation ->
                            onClickReceive?.invoke(data)
                        }
                    }
                }

                binding.btnCall.setOnClickListener {
                    val curPos = holder.adapterPosition
                    // Same position guard as above, written as an early return.
                    if (curPos < 0 || curPos >= itemCount) return@setOnClickListener
                    // A missing phone number still opens the dialer, with an empty number.
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${getItem(curPos)?.phoneNumber.orEmpty()}"))
                    context.startActivity(intent)
                }
            }
        }
    }

    class ViewHolder(var binding: ItemListReceivedPatientBinding) : RecyclerView.ViewHolder(binding.root)


    class LoadingHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
