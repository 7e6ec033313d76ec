/*
 * Shows examination configurations as list rows. Each row gives a date range, a summary of
 * weekdays and a count of slots. A click passes the item at the row's current position to
 * onClickItem.
 */
package com.lanvebex.main.working_schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.lanvebex.apiservice.model.main.response.ResultsConfigurationExamination
import com.lanvebex.base.utils.TimeUtils
import com.smedic365.android.R

import java.util.Date

class ConfigurationExaminationAdapter(
    var context: Context,
    var listItem: ArrayList<ResultsConfigurationExamination>,
    var onClickItem: (item: ResultsConfigurationExamination) -> Unit
) :
    RecyclerView.Adapter<ConfigurationExaminationAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_configuration_examination, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int = listItem.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listItem[position]
        // start and end are treated as seconds and multiplied by 1000 to get milliseconds, and
        // null falls back to 0. For example, start 86400 gives 86,400,000 ms, which in UTC formats
        // as 02/01/1970.
        holder.date.text = "${TimeUtils.dateFormat(Date((item.start ?: 0) * 1000), "dd/MM/yyyy")} - ${TimeUtils.dateFormat(Date((item.end ?: 0) * 1000), "dd/MM/yyyy")}"
        val dayOfWeeklst = item.dayInWeek ?: arrayListOf()
        var dayOfWeek = ""
        // Exactly seven entries show the single all-week string; the entries themselves are not
        // checked for duplicates.
        if (dayOfWeeklst.size == 7) {
            dayOfWeek = context.getString(R.string.txt_all_day_of_week)
        } else {
            // Names are joined with ", " and no separator after the last one, so ["Mon", "Tue"]
            // gives "Mon, Tue". An empty list leaves the text blank.
            dayOfWeeklst.forEachIndexed { index, dayInWeekItem ->
                dayOfWeek += if (index == dayOfWeeklst.size - 1) {
                    "${dayInWeekItem.name}"
                } else {
                    "${dayInWeekItem.name}, "
                }
            }
        }

        holder.dayOfWeek.text = dayOfWeek
        // A null slots list counts as 0.
        holder.numberExamination.text = "${item.slots?.size ?: 0} ${context.getString(R.string.txt_examination_lower)}"

        holder.itemView.setOnClickListener {
            // The position is read at click time rather than captured during binding, so it
            // follows later inserts and moves. NO_POSITION (-1) and stale indexes past the end are
            // ignored.
            val pos = holder.adapterPosition
            if (pos < 0 || itemCount <= pos) return@setOnClickListener
            onClickItem.invoke(listItem[pos])
        }
    }

    /**
     * The three text views are looked up once per holder and reused on every bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var date: AppCompatTextView
        var dayOfWeek: AppCompatTextView
        var numberExamination: AppCompatTextView

        init {
            date = itemView.findViewById(R.id.tv_date)
            dayOfWeek = itemView.findViewById(R.id.tv_dayofweek)
            numberExamination = itemView.findViewById(R.id.tv_number_examination)
        }
    }

}
