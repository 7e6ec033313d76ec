/*
 * Renders prescribed medicines as RecyclerView rows, one row per entry of a list that may be null
 * and then counts as empty. Each holder looks up its text views once. Binding fills those views
 * from the entry: a comma-joined name line, the usage note, the quantity, the day count, and a
 * dosage line built from the four day-part counts with a separator between the parts that are
 * present. A divider is shown under every row except the last.
 */
package com.lanvebex.main.disease_history.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.apiservice.model.main.response.DiseaseService
import com.smedic365.android.R

/**
 * The list is read by index on every bind, so a change to it must be reported to the adapter
 * before RecyclerView binds again.
 */
class ListMedicineAdapter(private var listMedicine: ArrayList<DiseaseService.Pharma>?) :
    RecyclerView.Adapter<ListMedicineAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_prescription_medicine, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows instead of failing.
        return listMedicine?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        listMedicine?.let {
            val pharma = it[position]
            // Entries may be null, and for those only the divider is updated. For a non-null
            // entry, a missing name, dosage or unit becomes an empty string, so a missing unit
            // gives "Name, 500mg, ".
            pharma?.let { item ->
                holder.tvMedicineName.text =
                    String.format(
                        "%s, %s, %s",
                        item.pharmaName.orEmpty(),
                        item.pharmaDosage.orEmpty(),
                        item.unitName.orEmpty()
                    )
                holder.tvTimeUsing.text =
                    context.getString(R.string.format_usage, item.note.orEmpty())
                // A missing quantity or day count is shown as 0 rather than left blank.
                holder.tvQuantity.text =
                    context.getString(R.string.format_payment_quantity, item.quantity ?: 0L)
                holder.tvTotalDay.text =
                    context.getString(R.string.format_day_number, item.numberDay ?: 0)

                // Format dosage.
                var stringFormatted = StringBuilder() // Initiate the string.
                // The dosage parts are joined with this resource string.
                val separator =
                    context.getString(R.string.dosage_separator) // The separator string.
                // Each day part is added only when its count is positive, and a null count is
                // treated as 0.
                if ((item.numberMorning ?: 0) > 0) {
                    stringFormatted.append(
                        context.getString(
                            R.string.format_morning, item.numberMorning
                        )
                    )
                }
                // The separator is appended only after some text exists, so no separator leads the
                // line when the morning count is 0.
                if (!stringFormatted.isBlank()) {
                    stringFormatted.append(separator)
                }
                if ((item.numberNoon ?: 0) > 0) {
                    stringFormatted.append(
                        context.getString(
                            R.string.format_noon, item.numberNoon
                        )
                    )
                }
                // The endsWith check stops a second separator when the part before was skipped.
                // For example, morning 1, noon 0 and afternoon 2 give the morning text, one
                // separator and the afternoon text.
                if (!stringFormatted.isBlank() && !stringFormatted.endsWith(separator)) {
                    stringFormatted.append(separator)
                }
                if ((item.numberAfternoon ?: 0) > 0) {
                    stringFormatted.append(
                        context.getString(
                            R.string.format_afternoon, item.numberAfternoon
                        )
                    )
                }
                if (!stringFormatted.isBlank() && !stringFormatted.endsWith(separator)) {
                    stringFormatted.append(separator)
                }
                if ((item.numberNight ?: 0) > 0) {
                    stringFormatted.append(
                        context.getString(
                            R.string.format_night, item.numberNight
                        )
                    )
                }
                // A trailing separator is left when the night count is 0 but an earlier part was
                // added, and here the last character is dropped. For example, with only noon 2,
                // the noon text is followed by a separator, and this step trims it.
                if (stringFormatted.endsWith(separator)) {
                    stringFormatted = StringBuilder(
                        stringFormatted.substring(0, stringFormatted.length - 1)
                    )
                }
                holder.tvDosage.text = stringFormatted.toString()
                // isInvisible hides an empty dosage line but keeps its space in the layout, unlike
                // GONE.
                holder.tvDosage.isInvisible = stringFormatted.toString().isBlank()
            }
        }

        // Show divider.
        holder.divider.isVisible = position != itemCount - 1
    }

    /**
     * The views are looked up once when the holder is created, so rebinding a recycled holder does
     * not search the view tree again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvMedicineName: AppCompatTextView = itemView.findViewById(R.id.tv_medicine_name)
        var tvDosage: AppCompatTextView = itemView.findViewById(R.id.tv_dosage)
        var tvQuantity: AppCompatTextView = itemView.findViewById(R.id.tv_quantity)
        var tvTimeUsing: AppCompatTextView = itemView.findViewById(R.id.tv_time_using)
        var tvTotalDay: AppCompatTextView = itemView.findViewById(R.id.tv_total_day)
        var divider: View = itemView.findViewById(R.id.divider)
    }
}
