/*
 * Lists test service categories in a RecyclerView, using a view-binding row that shows each
 * DiseaseService's category name. Binding indents the divider on every row except the last, where
 * it spans the full width. It also sets a click listener that passes the tapped item to the
 * onClickItem callback.
 */
package com.lanvebex.main.disease_history.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.apiservice.model.main.response.DiseaseService
import com.lanvebex.application.databinding.ItemTestBinding
import com.smedic365.android.R

class ListTestAdapter(
    var listTest: ArrayList<DiseaseService>,
    var onClickItem: (DiseaseService) -> Unit
) : RecyclerView.Adapter<ListTestAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemTestBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemTestBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return listTest.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listTest[position]

        holder.binding.apply {
            txtTestName.text = item.serviceCategoryName.orEmpty()

            (divider.layoutParams as LinearLayout.LayoutParams).apply {
                // The divider must sit in a LinearLayout, or this cast throws. Its params are
                // edited in place and then reassigned so the view lays out again. The last row
                // gets margin 0, and other rows are indented by dp_16.
                marginStart =
                    if (position == itemCount - 1) 0 else root.context.resources.getDimensionPixelSize(
                        R.dimen.dp_16
                    )
            }.also {
                divider.layoutParams = it
            }

            root.setOnClickListener {
                // The position is read when the click happens rather than captured at bind time,
                // so after moves or removals the current item is used. The check skips NO_POSITION
                // (-1) and any index past the end of the list.
                if (holder.adapterPosition >= 0 && itemCount > holder.adapterPosition){
                    onClickItem.invoke(listTest[holder.adapterPosition])
                }
            }
        }
    }
}
