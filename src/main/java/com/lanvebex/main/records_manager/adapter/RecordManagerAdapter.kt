/*
 * Binds a list of PatientRecord entries to rows showing name, gender, birthday, phone, medical
 * code and avatar, and passes row taps and QR-code taps to an OnClickItemListener. Every bind sets
 * visibility and listeners again, so recycled rows never keep another record's state. Click
 * handlers look up the record by the holder's position at click time rather than the position
 * captured during bind.
 */
package com.lanvebex.main.records_manager.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.lanvebex.apiservice.model.main.response.PatientRecord
import com.lanvebex.base.utils.TimeUtils
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R

import java.util.ArrayList
import java.util.Date

class RecordManagerAdapter(
    var context: Context,
    var listItem: ArrayList<PatientRecord>,
    var listener: OnClickItemListener
) : RecyclerView.Adapter<RecordManagerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_record_manager, parent, false)
        )
    }

    override fun getItemCount(): Int = listItem.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listItem[position]
        holder.tvName.text = item.patientFullname
        // birthday is stored in seconds
        holder.tvBirthday.text =
            TimeUtils.dateFormat(Date((item.birthday ?: 0L) * 1000L), "dd/MM/yyyy")
        holder.tvPhoneNumber.text = Utils.formatPhoneNumber(item.phoneNumber ?: "")
        // A null or zero patientId shows the no_medical_code text; an ID such as 12345 is inserted
        // into format_medical_code as "12345".
        holder.tvMedicalCode.text = context.getString(
            R.string.format_medical_code,
            (if (item.patientId?:0L == 0L) context.getString(R.string.no_medical_code) else item.patientId.toString())
        )
        // Uses the same non-zero patientId test as the medical code text, so the QR button appears
        // only when a real code is shown.
        holder.btnScanQRCode.isVisible = item.patientId?:0L != 0L
        holder.btnScanQRCode.setOnClickListener {
            // The range check drops taps that arrive when adapterPosition is NO_POSITION (-1) or
            // when the list has shrunk since binding.
            val pos = holder.adapterPosition
            if (pos in 0 until itemCount) {
                listener.onScanQRCode(listItem[pos])
            }
        }
        // A null sex is passed to Utils.getGender as 0.
        holder.tvGender.text = Utils.getGender(context, item.sex ?: 0)
        // Only sex 2 gets the female placeholder avatar; every other value, including null, gets
        // the male one.
        Utils.displayCircleImage(
            holder.itemView.context,
            holder.imgAvatar,
            item.avatar ?: "",
            if ((item.sex) == 2) R.drawable.ic_avt_female else R.drawable.ic_avt_male
        )
        // The divider is hidden only on the last row.
        holder.divider.isVisible = position != itemCount - 1
        holder.rowForeground.setOnClickListener {
            val pos = holder.adapterPosition
            if (pos in 0 until itemCount) {
                listener.onClickItem(listItem[pos], pos)
            }
        }

        // The delete button is hidden on the first row only; no click listener is attached to it
        // in this adapter.
        holder.btnDelete.isVisible = position != 0
    }

    /**
     * Looks up every child view once per inflated row, so binding reuses these references.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imgAvatar: AppCompatImageView = itemView.findViewById(R.id.img_avatar)
        var tvName: AppCompatTextView = itemView.findViewById(R.id.tv_name)
        var tvGender: AppCompatTextView = itemView.findViewById(R.id.tv_gender)
        var tvBirthday: AppCompatTextView = itemView.findViewById(R.id.tv_birthday)
        var tvPhoneNumber: AppCompatTextView = itemView.findViewById(R.id.tv_phonenumber)
        var tvMedicalCode: AppCompatTextView = itemView.findViewById(R.id.tv_medical_code)
        var btnScanQRCode: View = itemView.findViewById(R.id.btn_scan_qr_code)
        var divider: View = itemView.findViewById(R.id.divider)
        var btnDelete: View = itemView.findViewById(R.id.btn_delete_record)
        var rowForeground: View = itemView.findViewById(R.id.row_foreground)
    }

    /**
     * Implemented by the adapter's owner; onClickItem also receives the position read at click
     * time.
     */
    interface OnClickItemListener {
        fun onClickItem(item: PatientRecord, position: Int)
        fun onScanQRCode(item: PatientRecord)
    }
}
