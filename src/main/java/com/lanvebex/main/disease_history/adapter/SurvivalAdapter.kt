/*
 * Shows one SurvivalModel as a fixed list of six vital-sign rows in a RecyclerView, each inflated
 * through data binding and given a row index and its display text.
 */
package com.lanvebex.main.disease_history.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.apiservice.interfaces.SurvivalModel
import com.lanvebex.application.databinding.ItemDiseaseSurvivalBinding
import com.smedic365.android.R

class SurvivalAdapter(var survivalData: SurvivalModel?): RecyclerView.Adapter<SurvivalAdapter.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemDiseaseSurvivalBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_disease_survival, parent, false
        )
        return ViewHolder(binding)
    }

    /**
     * Six rows whenever a model is set and none when it is null, so a null model never reaches
     * onBindViewHolder.
     */
    override fun getItemCount() = if(survivalData == null) 0 else 6

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder.binding){
            // The row index is 1-based, so position 0 becomes survivalType 1, the pulse row.
            this.survivalType = position + 1
            with(root.context){
                survivalData?.let { model ->
                    // Rows: 1 pulse, 2 breathing, 3 temperature, 4 blood pressure, 5 height, 6 weight
                    rightContent = when(survivalType){
                        1 -> getString(R.string.format_pulse, model.pulse)
                        2 -> getString(R.string.format_pulse, model.breathing)
                        3 -> model.temperature
                        4 -> model.bloodPressure
                        5 -> model.height
                        6 -> model.weight
                        else -> ""
                    }
                }
                with(divider){
                    val params = divider.layoutParams as LinearLayoutCompat.LayoutParams
                    // Every divider except the last gets the dp_48 start margin, so positions 0 to
                    // 4 are indented and position 5 spans the full width.
                    params.marginStart = if(position < itemCount - 1) context.resources.getDimensionPixelOffset(R.dimen.dp_48) else 0
                    // Assigning layoutParams back makes the view apply the changed margin.
                    divider.layoutParams = params
                }

            }
        }
    }

    class ViewHolder(var binding: ItemDiseaseSurvivalBinding) : RecyclerView.ViewHolder(binding.root)
}
