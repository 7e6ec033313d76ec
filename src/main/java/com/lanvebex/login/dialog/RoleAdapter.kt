/*
 * Shows roles as a single-choice list. Each row is labelled with a localized name for the three
 * known role ids, or with the server's name otherwise, and is followed by a coloured note in
 * parentheses when the status is 2 or 0. The selection is kept twice: selectedRoleId, which
 * callers set and read through getSelectedRole, and selectedPosition, the row index that
 * updateSelectedPosition derives from it. A tap moves the selection, redraws only the old and new
 * rows and passes the tapped role to onSelectedRole. If listRole or selectedRoleId is changed from
 * outside, the index stays stale until updateSelectedPosition runs again.
 */
package com.lanvebex.login.dialog

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.apiservice.model.login.Role
import com.lanvebex.apiservice.model.login.response.RoleModel
import com.smedic365.android.R

class RoleAdapter(
    var listRole: ArrayList<RoleModel>,
    var selectedRoleId: Int,
    var onSelectedRole: (roleModel: RoleModel) -> Unit
) :
    RecyclerView.Adapter<RoleAdapter.ViewHolder>() {

    /**
     * Index of the highlighted row, or -1 when no role in listRole has selectedRoleId. The initial
     * 0 is always replaced in init.
     */
    private var selectedPosition: Int = 0

    init {
        // Derives the index from the role id given to the constructor, so the preselected row is
        // highlighted on the first bind.
        updateSelectedPosition()
    }

    /**
     * A linear scan keeps the first row whose roleId matches. For example, ids [5, 7, 7] with
     * selectedRoleId 7 give 1, and an id that is absent gives -1, so no row is selected.
     */
    fun updateSelectedPosition() {
        selectedPosition = -1
        for (i in 0 until listRole.size) {
            if (selectedRoleId == listRole[i].roleId) {
                selectedPosition = i
                break
            }
        }
    }

    fun getSelectedRole(): RoleModel? {
        // Looks the role up by id, not by selectedPosition, so it does not depend on the index
        // being current. Returns null when no role matches.
        return listRole.firstOrNull { it.roleId == selectedRoleId }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_radio_button, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return listRole.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The root of item_radio_button must be an AppCompatTextView, or this cast throws.
        val appCompatTextView = (holder.itemView as AppCompatTextView)
        val roleModel = listRole[position]
        val roleName = if (roleModel.roleId == Role.DOCTOR.value) {
            holder.itemView.context.getString(R.string.txt_doctor)
        } else if (roleModel.roleId == Role.PATIENT.value) {
            holder.itemView.context.getString(R.string.txt_patient)
        } else if (roleModel.roleId == Role.COLLABORATOR.value) {
            holder.itemView.context.getString(R.string.txt_collaborator)
        } else {
            roleModel.roleName.orEmpty()
        }

        val spannable = SpannableStringBuilder()

        spannable.append(roleName)

        val context = appCompatTextView.context
        var status = ""
        @ColorInt var statusColor = Color.TRANSPARENT;
        // Only status 2 and status 0 get a note. Any other status leaves status blank, and the row
        // shows the name alone.
        when (listRole[position].status) {
            2 -> {
                statusColor = ContextCompat.getColor(
                    context,
                    R.color.status_waiting_for_approvement
                )
                status = context.getString(R.string.status_wating_for_approvement)
            }
            0 -> {
                statusColor = ContextCompat.getColor(
                    context,
                    R.color.status_unregistered
                )
                status = context.getString(R.string.status_unregistered)
            }
        }
        if (status.isNotBlank()) {
            spannable.append(" ")
            val statusInParenthesis = "($status)"

            spannable.append(statusInParenthesis)

            // The colour span covers only the parenthesised note, not the name or the space before
            // it. For example, a 6-character name plus a space and a 14-character note give a
            // 21-character text, so start = 21 − 14 = 7 and end = 21.
            val start = spannable.length - statusInParenthesis.length
            val end = spannable.length

            spannable.setSpan(
                ForegroundColorSpan(statusColor),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // Set the span to your TextView
        appCompatTextView.text = spannable

        (holder.itemView as AppCompatTextView).isSelected = selectedPosition == position
        // A new listener is set on each bind, so it always reads the current adapter state when it
        // runs.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The position is read at tap time through adapterPosition, because the bound
                // position can be outdated. A negative value means the row has no position, and a
                // tap on the row that is already selected does nothing.
                if (selectedPosition != holder.adapterPosition && holder.adapterPosition >= 0) {
                    val prevPosition = selectedPosition
                    selectedPosition = holder.adapterPosition
                    selectedRoleId = listRole[selectedPosition].roleId
                    // Both the old row and the new row rebind, so the highlight moves without
                    // redrawing the whole list. The callback then receives the newly chosen role.
                    notifyItemChanged(prevPosition)
                    notifyItemChanged(selectedPosition)
                    onSelectedRole.invoke(listRole[selectedPosition])
                }
            }
        })
    }
}
