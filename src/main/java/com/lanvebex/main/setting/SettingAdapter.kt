/*
 * Renders the settings rows from a list of SettingModel and reports taps back through one
 * callback. Each row shows its title, its icon and an optional content line. Arrow rows show a
 * right-hand icon, while every other type shows a switch whose checked state is read from the
 * shared notification flag in AppRepository rather than from the model. Both row clicks and user
 * switch toggles hand the model to onClickItem, which decides what happens.
 */
package com.lanvebex.main.setting

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.di.AppRepository
import com.smedic365.android.R
import java.util.ArrayList

class SettingAdapter(
    var context: Context, var listItem: ArrayList<SettingModel>,
    var appRepository: AppRepository, var onClickItem: ((SettingModel) -> Unit)
) :
    RecyclerView.Adapter<SettingAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_setting, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return listItem.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val setting = listItem[position]
        holder.tvItem.text = setting.title
        holder.icon_left.setImageResource(setting.icon)
        // Empty content hides the text view entirely, so the row collapses to its title.
        if (!TextUtils.isEmpty(setting.content)) {
            holder.tvContent.visibility = View.VISIBLE
            holder.tvContent.text = setting.content
        } else holder.tvContent.visibility = View.GONE
        if (setting.type == SETTING_TYPE_ARROW) {
            holder.switchcompat.visibility = View.GONE
            holder.icon_right.visibility = View.VISIBLE
        } else {
            holder.switchcompat.visibility = View.VISIBLE
            holder.icon_right.visibility = View.GONE
            // The switch mirrors the repository flag at bind time, with null counting as off, so
            // rebinding through notifyDataSetChanged is how a new flag value reaches the switch.
            val isNotification = appRepository.turnOnNotification.value ?: false
            if (isNotification) {
                holder.switchcompat.isChecked = true
            } else {
                holder.switchcompat.isChecked = false
            }
            holder.switchcompat.setOnCheckedChangeListener { buttonView, isChecked ->
                // Only react to changes made by the user, not to programmatic setChecked
                if (holder.switchcompat.isPressed)
                    onClickItem.invoke(listItem[position])
            }
        }
        holder.itemView.setOnClickListener {
            // The position is read at click time, and NO_POSITION, as for a row being removed, is
            // ignored so the list is never indexed with it.
            if (holder.adapterPosition != RecyclerView.NO_POSITION) onClickItem.invoke(listItem[holder.adapterPosition])
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvItem: AppCompatTextView = itemView.findViewById(R.id.title)
        var tvContent: AppCompatTextView = itemView.findViewById(R.id.content)
        var icon_left: AppCompatImageView = itemView.findViewById(R.id.icon)
        var icon_right: AppCompatImageView = itemView.findViewById(R.id.icon_right)
        var switchcompat: SwitchCompat = itemView.findViewById(R.id.switchcompat)
    }
}
