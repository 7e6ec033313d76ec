/*
 * Shows a list of questions, one row per FaqResponse.Result. Each row shows the asker's avatar,
 * signature, question text and an answer-count label. Taps go out through onClickItem with a type
 * code: 1 for the answer-count area, which is only clickable when answers exist, and 2 for the
 * answer area. Whether the answer area is shown depends on the role held in userRepository, which
 * is read each time a row is bound.
 */
package com.lanvebex.category.ask_doctor.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.apiservice.constants.UserRepository
import com.lanvebex.apiservice.model.category.response.FaqResponse
import com.smedic365.android.R

class AskDoctorAdapter(
    var context: Context,
    var listItem: ArrayList<FaqResponse.Result>,
    var userRepository: UserRepository,
    var onClickItem: (item: FaqResponse.Result, type: Int) -> Unit
) : RecyclerView.Adapter<AskDoctorAdapter.ViewHolder>() {

    /**
     * Caches the row's views so each bind avoids repeated findViewById lookups.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var avatar: AppCompatImageView = itemView.findViewById(R.id.avatar)
        var name: AppCompatTextView = itemView.findViewById(R.id.name)
        var ic_answer: AppCompatImageView = itemView.findViewById(R.id.ic_answer)
        var question: AppCompatTextView = itemView.findViewById(R.id.question)
        var total_answer: AppCompatTextView = itemView.findViewById(R.id.total_answer)
        var group_total_answer: LinearLayoutCompat = itemView.findViewById(R.id.view_group_answer)
        var group_answer: RelativeLayout = itemView.findViewById(R.id.group_answer)
        var line: View = itemView.findViewById(R.id.line)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_ask_doctor,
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
        val result = listItem[position]
        if (result?.sex == 1) {
            holder.avatar.setImageResource(R.drawable.ic_avt_male)
        } else if (result?.sex == 2) {
            holder.avatar.setImageResource(R.drawable.ic_avt_female)
        } else {
            holder.avatar.setImageResource(R.drawable.ic_default_avatar)
        }
        holder.name.text = result?.userSignature
        holder.question.text = result?.desc
        // For a question with 3 answers, this branch sets the answer icon and colour, and the
        // label reads the msg_answer string followed by " (3)".
        if (result?.answers!!.isNotEmpty()) {
            holder.ic_answer.setImageResource(R.drawable.ic_answer)
            holder.total_answer.setTextColor(ContextCompat.getColor(context, R.color.color_answer))
            holder.total_answer.text = context.getString(R.string.msg_answer) + " ("+result.answers!!.size+")"
            // The position is read when the click happens, not captured at bind time. The item
            // passed is therefore whatever currently occupies the row, and clicks are ignored
            // while the row has no adapter position.
            holder.group_total_answer.setOnClickListener {
                if (holder.adapterPosition != RecyclerView.NO_POSITION) onClickItem.invoke(listItem[holder.adapterPosition], 1)
            }
        } else {
            holder.ic_answer.setImageResource(R.drawable.ic_no_comment)
            holder.total_answer.setTextColor(ContextCompat.getColor(context, R.color.color_ic_answer))
            holder.total_answer.text = context.getString(R.string.msg_no_answer)
            // Holders are recycled, so the listener must be cleared here. Otherwise a row with no
            // answers could keep an earlier row's listener and still fire type 1.
            holder.group_total_answer.setOnClickListener(null)
        }
        // This listener is set on every bind, whether or not the question has answers.
        holder.group_answer.setOnClickListener {
            if (holder.adapterPosition != RecyclerView.NO_POSITION) onClickItem.invoke(listItem[holder.adapterPosition], 2)
        }

        // Role 3 hides the divider and answer area, and role 1 shows them. Any other value leaves
        // both at whatever visibility the recycled row already had. The role is read only at bind
        // time, so rows already on screen change only when they are rebound.
        val role = userRepository.selectedRole.value
        when (role) {
            3 -> {
                holder.line.visibility = View.GONE
                holder.group_answer.visibility = View.GONE
            }
            1 -> {
                holder.line.visibility = View.VISIBLE
                holder.group_answer.visibility = View.VISIBLE
            }
        }
    }

}
