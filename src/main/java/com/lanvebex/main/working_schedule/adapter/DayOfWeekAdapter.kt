/*
 * Shows a fixed list of day labels as toggleable chips and keeps the view model's dayInWeek in
 * step with the ones that are checked. Selection lives in each DayOfWeekModel's isCheck flag, so
 * the adapter and whoever owns listItem share the same state. Binding paints each chip from that
 * flag and sizes it with itemWidth and position-based margins. A click flips the flag, repaints
 * the chip and posts every checked day, converted by getCodeDayInWeek, to the view model.
 */
package com.lanvebex.main.working_schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.apiservice.model.main.response.DayInWeek
import com.lanvebex.base.utils.Utils
import com.lanvebex.category.icd.model.DayOfWeekModel
import com.lanvebex.main.working_schedule.viewmodel.WorkingScheduleViewModel
import com.smedic365.android.R

class DayOfWeekAdapter(
    var context: Context,
    var mViewModel: WorkingScheduleViewModel,
    private var itemWidth: Int,
    var itemMargin: Int,
    var isOverflow: Boolean = false,
    var listItem: ArrayList<DayOfWeekModel>

) :
    RecyclerView.Adapter<DayOfWeekAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_dayofweek, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return listItem.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listItem[position]
        holder.dayOfWeek.text = item.day

        // The background is set on every bind because recycled views keep whatever drawable their
        // previous item left.
        if (item.isCheck) {
            holder.itemView.setBackgroundResource(R.drawable.bg_selected_examination)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bg_unselected_dayofweek)
        }

        holder.itemView.run {
            val param = layoutParams as RecyclerView.LayoutParams
            param.width = itemWidth
            // With isOverflow true and 3 items, item 0 gets 16dp start, items 1 and 2 get
            // itemMargin, and item 2 also gets 16dp end; with isOverflow false, item 0 starts at 0
            // and no item gets an end margin.
            param.marginStart = when {
                position == 0 && isOverflow -> Utils.dp2Px(this@DayOfWeekAdapter.context, 16)
                position > 0 -> itemMargin
                else -> 0
            }
            param.marginEnd =
                if (position == itemCount - 1 && isOverflow) Utils.dp2Px(this@DayOfWeekAdapter.context, 16) else 0
            // Assigning layoutParams back makes the changed width and margins take effect.
            layoutParams = param
        }

        holder.itemView.setOnClickListener {
            // The flag is stored on the model so the state survives rebinding of this row.
            item.isCheck = !item.isCheck
            if (item.isCheck) {
                holder.itemView.setBackgroundResource(R.drawable.bg_selected_examination)
            } else {
                holder.itemView.setBackgroundResource(R.drawable.bg_unselected_dayofweek)
            }
            // The list is rebuilt from all items in list order, so the posted value is the full
            // current selection, not just this click.
            val listDay = ArrayList<DayInWeek>()
            listItem.forEach {
                if (it.isCheck) {
                    listDay.add(DayInWeek(getCodeDayInWeek(it.day),it.day))
                }
            }
            // postValue delivers on the main thread later, and quick taps may collapse into the
            // last value.
            mViewModel.dayInWeek.postValue(listDay)
        }
    }

    // Maps the displayed day label to its API code; unknown labels fall back to "monday"
    private fun getCodeDayInWeek(name: String): String {
        var code = "monday"
        when (name) {
            "Thứ 2" -> code = "monday"
            "Thứ 3" -> code = "tuesday"
            "Thứ 4" -> code = "wednesday"
            "Thứ 5" -> code = "thursday"
            "Thứ 6" -> code = "friday"
            "Thứ 7" -> code = "saturday"
            "CN" -> code = "sunday"
        }
        return code
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var dayOfWeek: AppCompatTextView = itemView.findViewById(R.id.day)
    }
}
