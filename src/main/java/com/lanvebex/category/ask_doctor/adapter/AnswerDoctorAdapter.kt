/*
 * Shows a list of answers in a RecyclerView, one row per answer inflated from item_answer_doctor.
 * ViewHolder looks up its four views once per row, and onBindViewHolder fills them from listItem
 * by position. The list is read directly and this adapter never calls notify, so a caller that
 * changes listItem has to notify the adapter itself.
 */
package com.lanvebex.category.ask_doctor.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.apiservice.model.category.response.FaqResponse
import com.smedic365.android.R

class AnswerDoctorAdapter (
    var context: Context,
    var listItem: ArrayList<FaqResponse.Result.Answers>
) : RecyclerView.Adapter<AnswerDoctorAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var avatar: AppCompatImageView = itemView.findViewById(R.id.avatar)
        var name: AppCompatTextView = itemView.findViewById(R.id.name)
        var positionDoctor: AppCompatTextView = itemView.findViewById(R.id.position_doctor)
        var answer: AppCompatTextView = itemView.findViewById(R.id.answer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_answer_doctor,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return listItem.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = listItem[position]?.userSignature
        // The position text is always cleared, so a recycled row never keeps text from an earlier
        // bind.
        holder.positionDoctor.text = ""
        holder.answer.text = listItem[position]?.content
        // A sex code of 1 picks the male avatar and 2 the female one. Any other value, including
        // null, gets the default avatar. Every branch sets an image, so a recycled row never shows
        // the previous answer's avatar.
        if (listItem[position]?.sex == 1) {
            holder.avatar.setImageResource(R.drawable.ic_avt_male)
        } else if (listItem[position]?.sex == 2){
            holder.avatar.setImageResource(R.drawable.ic_avt_female)
        } else {
            holder.avatar.setImageResource(R.drawable.ic_default_avatar)
        }
    }
}
