/*
 * Shows a paged list of doctors, each row with name, specialty, work address, star rating and an
 * avatar chosen by sex. Row taps and taps on the appointment group go to an OnClickItemListener.
 * The rows come from a PagedList through getItem, and getItem can return null for a placeholder
 * that has not loaded yet. The isFromMakingAppointment flag set at construction hides the
 * appointment group on every row.
 */
package com.lanvebex.main.adapter

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.apiservice.model.main.response.GetListCategoryDoctorData
import com.lanvebex.base.utils.SafeOnClickListener
import com.smedic365.android.R

/**
 * DiffUtil calls areContentsTheSame only after areItemsTheSame returns true. Items match only when
 * equals holds, and their contents are then compared by userSignature alone.
 */
fun getDiffCallback() = object : DiffUtil.ItemCallback<GetListCategoryDoctorData>() {
    override fun areItemsTheSame(
        oldItem: GetListCategoryDoctorData,
        newItem: GetListCategoryDoctorData
    ) = oldItem == newItem

    override fun areContentsTheSame(
        oldItem: GetListCategoryDoctorData,
        newItem: GetListCategoryDoctorData
    ) = oldItem.userSignature == newItem.userSignature

}

class FindDoctorAdapter(
    var context: Context,
    var isFromMakingAppointment: Boolean,
    var listener: OnClickItemListener
) :
    PagedListAdapter<GetListCategoryDoctorData, FindDoctorAdapter.ViewHolder>(getDiffCallback()) {
    /**
     * Set once in init to the default display's width in pixels.
     */
    private var screenWidth: Int = 0

    init {
        val displayMetrics = DisplayMetrics()
        val windowManager: WindowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenWidth = displayMetrics.widthPixels
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_find_doctor, parent, false)
        )
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var avatar: AppCompatImageView = itemView.findViewById(R.id.avatar)
        var name: AppCompatTextView = itemView.findViewById(R.id.name)
        var position: AppCompatTextView = itemView.findViewById(R.id.position)
        var hospital: AppCompatTextView = itemView.findViewById(R.id.hospital)
        var ratingBar: RatingBar = itemView.findViewById(R.id.rating_bar)
        var grMakeCalendar: LinearLayoutCompat = itemView.findViewById(R.id.group_make_calendar)
        var divider: View = itemView.findViewById(R.id.divider)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null item, which is an unloaded placeholder, skips every binding step below, including
        // the click listeners.
        getItem(position)?.let { getListCategoryDoctor ->
            holder.name.text = getListCategoryDoctor.userSignature
            holder.position.text = getListCategoryDoctor.specialist

            holder.hospital.text = getListCategoryDoctor.workAddress

            // A null rate shows zero stars.
            holder.ratingBar.rating = getListCategoryDoctor.rate?.toFloat() ?: 0F

            // A sex of 1 gives the male avatar and 2 gives the female avatar. Any other value,
            // including null, gives the default avatar.
            val avatarResId = when (getListCategoryDoctor.sex) {
                1 -> {
                    R.drawable.ic_avt_male
                }
                2 -> {
                    R.drawable.ic_avt_female
                }
                else -> R.drawable.ic_default_avatar
            }
            holder.avatar.setImageResource(avatarResId)

            if (isFromMakingAppointment) {
                holder.grMakeCalendar.visibility = View.GONE
            } else {
                holder.grMakeCalendar.visibility = View.VISIBLE
            }

            // Only the row at the last position hides its divider. For example, with 10 items,
            // position 9 hides it and positions 0 to 8 show it.
            holder.divider.visibility = if (position != itemCount - 1) View.VISIBLE else View.GONE

            holder.itemView.setOnClickListener(SafeOnClickListener {
                // The guard rejects -1 (no position) and positions at or past itemCount. The !!
                // assumes the item at that position has loaded.
                if (holder.adapterPosition >= 0 && itemCount > holder.adapterPosition)
                    listener.onClickItem(getItem(holder.adapterPosition)!!)
            })

            // This uses the same position guard as the row click, but sends the item to
            // onClickMakingAppointment instead.
            holder.grMakeCalendar.setOnClickListener(SafeOnClickListener {
                if (holder.adapterPosition >= 0 && itemCount > holder.adapterPosition)
                    listener.onClickMakingAppointment(getItem(holder.adapterPosition)!!)
            })
        }

    }

    /**
     * Both callbacks receive the item at the holder's adapter position at tap time, not the
     * position it had when bound.
     */
    interface OnClickItemListener {
        fun onClickItem(item: GetListCategoryDoctorData)

        fun onClickMakingAppointment(item: GetListCategoryDoctorData)

    }

}
