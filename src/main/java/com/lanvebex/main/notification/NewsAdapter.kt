/*
 * Binds news and promotion items to notification rows in a RecyclerView. The owner fills listItem.
 * onBindViewHolder shows each item's title, a d/M/yyyy date built from createdAt and an icon
 * chosen by newCategoryId, then routes row clicks to onClickItem. ViewHolder looks up its child
 * views once, so binding only sets values.
 */
package com.lanvebex.main.notification

import android.content.Context
import android.text.format.DateUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.apiservice.model.main.response.NewsAndPromotionItem
import com.lanvebex.base.utils.TimeUtils
import com.smedic365.android.R
import java.util.Date

class NewsAdapter(
    var context: Context,
    var onClickItem: (NewsAndPromotionItem) -> Unit
) : RecyclerView.Adapter<NewsAdapter.ViewHolder>() {
    /**
     * getItemCount and the click handler read this list directly, so the owner must tell the
     * adapter through a RecyclerView notify call after changing it.
     */
    var listItem = arrayListOf<NewsAndPromotionItem>()
    private val screenWidth: Int

    init {
        val displayMetrics = DisplayMetrics()
        val windowsManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowsManager.run { defaultDisplay }.getMetrics(displayMetrics)
        screenWidth = displayMetrics.widthPixels
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(
            inflater.inflate(R.layout.item_notification, parent, false)
        )
    }

    override fun getItemCount(): Int = listItem.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listItem[position]
        holder.content.text = item.title
        // createdAt is in seconds and is scaled to milliseconds for Date, for example
        // 1,600,000,000 becomes 1,600,000,000,000. A null createdAt gives Date(0), the epoch.
        holder.date.text = TimeUtils.dateFormat(
            Date(
                item.createdAt?.times(
                    DateUtils.SECOND_IN_MILLIS
                ) ?: 0
            ), "d/M/yyyy"
        )

        // Category ids other than 2, 3 and 4 show the layout's default notification icon.
        when (item.newCategoryId) {
            2 -> {
                holder.icNoti.setImageResource(R.drawable.ic_voucher)
            }
            3 -> {
                holder.icNoti.setImageResource(R.drawable.ic_promotion_noti)
            }
            4 -> {
                holder.icNoti.setImageResource(R.drawable.ic_appointment_schedule)
            }
            else -> {
                // Every branch sets an icon, so a recycled holder never keeps the icon from an
                // earlier item.
                holder.icNoti.setImageResource(R.drawable.ic_notification)
            }
        }

        holder.itemView.run {
            setOnClickListener {
                // The position is read at click time, not captured at bind, because items may have
                // moved since then. NO_POSITION means the holder is no longer tied to an item, so
                // the click is ignored.
                if (holder.adapterPosition != RecyclerView.NO_POSITION) onClickItem.invoke(listItem[holder.adapterPosition])
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var icNoti: AppCompatImageView
        var icUnRead: AppCompatImageView
        var content: AppCompatTextView
        var date: AppCompatTextView
        var divider: View

        init {
            icNoti = itemView.findViewById(R.id.icon_noti)
            icUnRead = itemView.findViewById(R.id.icon_unread)
            content = itemView.findViewById(R.id.content)
            date = itemView.findViewById(R.id.date)
            divider = itemView.findViewById(R.id.divider)
        }
    }


}
