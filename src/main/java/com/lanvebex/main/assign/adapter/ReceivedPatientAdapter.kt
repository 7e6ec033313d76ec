/*
 * Pages HNPatientInformation rows into a RecyclerView through PagedListAdapter, with an optional
 * loading row added after the last patient. Turning isLoading on adds one to getItemCount, and
 * getItemViewType then marks the last position as VIEW_LOADING. onCreateViewHolder inflates
 * item_loading for that position, and onBindViewHolder leaves it unbound. Constructor flags choose
 * between the medical-code and booking-code label, the divider and bottom margin, and the function
 * buttons. Three nullable callbacks receive the patient on taps. patientDiffCallback decides how
 * paged updates are diffed.
 */
package com.lanvebex.main.assign.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.apiservice.model.main.response.HNPatientInformation
import com.lanvebex.application.databinding.ItemReceivedPatientBinding
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R

class ReceivedPatientAdapter(
    var context: Context,
    private var isShowDivider: Boolean = false,
    private var isShowFunctioButton: Boolean = false,
    private var isShowMedicalCode: Boolean = true,
    var onClickItem: ((patient: HNPatientInformation) -> Unit)? = null,
    var onClickMakeAppoinemt: ((patient: HNPatientInformation) -> Unit)? = null,
    var onClickAssign: ((patient: HNPatientInformation) -> Unit)? = null,
) :
    PagedListAdapter<HNPatientInformation, RecyclerView.ViewHolder>(
        patientDiffCallback
    ) {
    class LoadingHolder(view: View) : RecyclerView.ViewHolder(view)
    class ViewHolder(var binding: ItemReceivedPatientBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder.
     */
    private val VIEW_ITEM = 1
    private val VIEW_LOADING = 2

    /**
     * Only the setter adds or removes the loading row, so the adapter gets exactly one insert or
     * remove notification for it.
     */
    var isLoading: Boolean = false
        set(value) {
            if (field != value) {
                val previousState = isLoading
                // Read before field changes, so the count includes the loading row when it was
                // shown. With 10 patients, turning loading on gives 10 and inserts position 10.
                // Turning it off gives 11 and removes position 10.
                val previousItemCount = itemCount
                field = value
                val newState = isLoading
                if (previousState != newState) {
                    // The row change is notified even when the list was empty.
                    if (newState) {
                        notifyItemInserted(previousItemCount)
                    } else if (!newState && previousItemCount > 0) {
                        notifyItemRemoved(previousItemCount - 1)
                    }
                }
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_LOADING) {
            return LoadingHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_loading, parent, false)
            )
        }
        val item: ItemReceivedPatientBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_received_patient,
            parent,
            false
        )
        return ViewHolder(item)
    }

    /**
     * itemCount includes the loading row here. With 5 patients and loading on, the count is 6 and
     * position 5 is VIEW_LOADING.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isLoading && position == itemCount - 1) {
            VIEW_LOADING
        } else {
            VIEW_ITEM
        }
    }

    override fun getItemCount(): Int {
        // super.getItemCount is the paged list size, and the loading row adds one on top of it.
        return super.getItemCount() + if (isLoading) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading rows are LoadingHolder and are skipped. If getItem returns null, for example for
        // an unloaded placeholder, the row keeps its earlier binding.
        if (holder is ViewHolder) {
            getItem(position)?.let {
                Utils.displayAvatar(
                    holder.itemView.context,
                    holder.binding.imgAvatar,
                    it.sex
                )
                holder.binding.birthday = it.realBirthday
                holder.binding.patient = it
                if (isShowMedicalCode) {
                    // A null or blank medical code is replaced by the txt_not_yet text before it
                    // goes into format_medical_code.
                    val code =
                        if (it.strMedicalCode.isNullOrBlank()) holder.itemView.context.getString(R.string.txt_not_yet) else it.strMedicalCode
                    holder.binding.tvReceptionCode.text =
                        holder.binding.root.context.getString(R.string.format_medical_code, code)
                } else {
                    val code =
                        if (it.bookingCode.isNullOrBlank()) holder.itemView.context.getString(R.string.txt_not_yet) else it.bookingCode
                    holder.binding.tvReceptionCode.text =
                        holder.binding.root.context.getString(R.string.format_receive_code, code)
                    // The booking code is re-read at tap time and shared with the phone number
                    // only when it is non-blank, so the "not yet" text is never shared.
                    holder.binding.tvReceptionCode.setOnClickListener {
                        val index = holder.adapterPosition
                        if (index >= 0 && itemCount > index) {
                            val item = getItem(index)
                            if(!item?.bookingCode.isNullOrBlank()) {
                                Utils.shareTextViaIntent(context, item?.bookingCode ?: "",item?.phoneNumber?: "")
                            }
                        }
                    }
                }
                // The row tap resolves the patient from the current position, so a moved row
                // reports the right patient, and a null item or null callback does nothing.
                holder.itemView.setOnClickListener {
                    val index = holder.adapterPosition
                    if (index >= 0 && itemCount > index) {
                        val patient = getItem(index)
                        patient?.let {
                            onClickItem?.invoke(it)
                        }
                    }
                }
                // With the divider shown, the 12dp bottom margin is used only when the function
                // buttons are shown, otherwise the margin is 0. Without the divider, the margin is
                // always 12dp.
                if (isShowDivider) {
                    holder.binding.divider.visibility = View.VISIBLE
                    (holder.itemView.layoutParams as RecyclerView.LayoutParams).bottomMargin =
                        if (isShowFunctioButton) {
                            holder.itemView.context.resources.getDimensionPixelSize(R.dimen.dp_12)
                        } else {
                            0
                        }
                    // Setting the same params object back calls requestLayout, so the edited
                    // margin takes effect on a recycled view.
                    holder.itemView.layoutParams = holder.itemView.layoutParams
                } else {
                    holder.binding.divider.visibility = View.GONE
                    (holder.itemView.layoutParams as RecyclerView.LayoutParams).bottomMargin =
                        holder.itemView.context.resources.getDimensionPixelSize(R.dimen.dp_12)
                    holder.itemView.layoutParams = holder.itemView.layoutParams
                }

                holder.binding.layoutFunction.visibility =
                    if (isShowFunctioButton) View.VISIBLE else View.GONE

                // Both button listeners are set on every bind, but they can only be tapped when
                // layoutFunction is visible.
                holder.binding.btnMakeAppointment.setOnClickListener {
                    val index = holder.adapterPosition
                    if (index >= 0 && itemCount > index) {
                        val item = getItem(index)
                        item?.let {
                            onClickMakeAppoinemt?.invoke(it)
                        }
                    }
                }
                holder.binding.btnAssign.setOnClickListener {
                    val index = holder.adapterPosition
                    if (index >= 0 && itemCount > index) {
                        val item = getItem(index)
                        item?.let {
                            onClickAssign?.invoke(it)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Shared by every instance; PagedListAdapter uses it to diff old and new pages.
         */
        val patientDiffCallback: DiffUtil.ItemCallback<HNPatientInformation> =
            object : DiffUtil.ItemCallback<HNPatientInformation>() {
                override fun areItemsTheSame(
                    oldItem: HNPatientInformation,
                    newItem: HNPatientInformation
                ): Boolean {
                    // Items are matched by bookingCode alone, so two entries with equal or
                    // both-null booking codes count as the same item.
                    return oldItem.bookingCode == newItem.bookingCode
                }

                override fun areContentsTheSame(
                    oldItem: HNPatientInformation,
                    newItem: HNPatientInformation
                ): Boolean {
                    // Only birthday, createdAt and avatar are compared, so a change that touches
                    // only other fields, such as the medical code, is not treated as a content
                    // change and does not rebind the row.
                    return oldItem.birthday == newItem.birthday &&
                            oldItem.createdAt == newItem.createdAt &&
                            oldItem.avatar == newItem.avatar
                }
            }
    }
}
