package com.lanvebex.main.notification

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.lanvebex.apiservice.model.main.response.Notification
import com.lanvebex.base.utils.TimeUtils
import com.smedic365.android.R

import java.util.Date

class NotificationAdapter(var context: Context, var onClickItem: ((Notification.Result) -> Unit)) :
    RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

    var listItem = ArrayList<Notification.Result>()
    private var screenWidth: Int = 0

    init {
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenWidth = displayMetrics.widthPixels
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var icNoti: AppCompatImageView = itemView.findViewById(R.id.icon_noti)
        var icUnRead: AppCompatImageView = itemView.findViewById(R.id.icon_unread)
        var content: AppCompatTextView = itemView.findViewById(R.id.content)
        var date: AppCompatTextView = itemView.findViewById(R.id.date)
        var divider: View = itemView.findViewById(R.id.divider)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_notification, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listItem.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val result = listItem[position]
        //Content
        holder.content.text = result.title
        // created_at is in seconds and Date takes milliseconds, so 1 becomes 1000. The pattern
        // prints day and month without leading zeros.
        holder.date.text = TimeUtils.dateFormat(Date(result.created_at * 1000), "d/M/yyyy")
        // The unread marker shows only while read is false. GONE also frees its space.
        holder.icUnRead.visibility = if (result.read) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener {
            // The position is read when the click happens, not when the row was bound, so rows
            // shifted by later inserts or removals still report their current item.
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val o = listItem[holder.adapterPosition]
            onClickItem.invoke(o)
        }
    }
}
