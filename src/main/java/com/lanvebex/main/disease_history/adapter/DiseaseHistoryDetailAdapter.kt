/*
 * Shows a patient's disease history as expandable groups. Each DiseaseHistoryGroup header shows a
 * time and a dropdown arrow, and each child is a GetDiseaseHistoryData drawn with two nested
 * lists: vital signs and services. The expandable-recyclerview base class tracks which groups are
 * open and maps flat row positions to groups and children before calling the bind methods here. A
 * "see more" click inside a service row is passed up unchanged through the constructor callback.
 */
package com.lanvebex.main.disease_history.adapter

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvebex.apiservice.model.main.response.DiseaseHistoryGroup
import com.lanvebex.apiservice.model.main.response.GetDiseaseHistoryData
import com.lanvebex.apiservice.model.main.response.ServiceSecondContainer
import com.lanvebex.application.databinding.ItemDiseaseHistoryBinding
import com.lanvebex.application.databinding.ItemHeaderDiseaseBinding
import com.smedic365.android.R
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder

class DiseaseHistoryDetailAdapter(
    listHistory: ArrayList<DiseaseHistoryGroup>,
    private val onClickSeeMoreExamination: (ServiceSecondContainer) -> Unit
) :
    ExpandableRecyclerViewAdapter<DiseaseHistoryDetailAdapter.HeaderViewHolder, DiseaseHistoryDetailAdapter.HistoryViewHolder>(listHistory) {

    override fun onCreateGroupViewHolder(parent: ViewGroup?, viewType: Int): HeaderViewHolder {
        val binding: ItemHeaderDiseaseBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent?.context),
            R.layout.item_header_disease,
            parent,
            false
        )
        return HeaderViewHolder(binding)
    }

    override fun onCreateChildViewHolder(parent: ViewGroup?, viewType: Int): HistoryViewHolder {
        val binding: ItemDiseaseHistoryBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent?.context),
            R.layout.item_disease_history,
            parent,
            false
        )
        return HistoryViewHolder(binding)
    }

    override fun onBindGroupViewHolder(
        holder: HeaderViewHolder?,
        flatPosition: Int,
        group: ExpandableGroup<*>?
    ) {
        val head = group as DiseaseHistoryGroup
        holder?.binding?.let {
            // currentDayTime is scaled by 1000, so 1_600_000_000 becomes 1_600_000_000_000. A null
            // value gives 0.
            it.time = (head.data.currentDayTime ?: 0L) * 1000
            // The rotation is set directly rather than animated, so a recycled header view shows
            // the arrow for its current expand state.
            val rotate = if (isGroupExpanded(flatPosition)) {
                180f
            } else {
                0f
            }
            it.icDropdownLatest.rotation = rotate
        }
    }

    override fun onBindChildViewHolder(
        holder: HistoryViewHolder?,
        flatPosition: Int,
        group: ExpandableGroup<*>?,
        position: Int
    ) {
        if (holder != null && group != null) {
            val binding = holder.binding
            val context = binding.root.context

            val data = group.items[position] as GetDiseaseHistoryData
            binding.listData.layoutManager = LinearLayoutManager(context)
            binding.listSurvival.layoutManager = LinearLayoutManager(context)
            val pulse = data.survival?.pulse ?: 0
            val breathing = data.survival?.breathing ?: 0
            val temp = data.survival?.temperature ?: 0
            val bp = data.survival?.bloodPressureUp ?: 0
            val lbp = data.survival?.bloodPressureDown ?: 0
            // The vital-signs block is shown only when all five values are non-zero. For example,
            // pulse 72, breathing 18 and temperature 0 hides it, and a null survival object hides
            // it too.
            if (pulse == 0 || breathing == 0 || temp == 0 || bp == 0 || lbp == 0) {
                binding.tvSurvivalTitle.visibility = View.GONE
                binding.listSurvival.visibility = View.GONE
            } else {
                binding.tvSurvivalTitle.visibility = View.VISIBLE
                binding.listSurvival.visibility = View.VISIBLE
                // A recycled child view keeps its SurvivalAdapter, which gets new data and a full
                // refresh instead of being replaced.
                val adapter = binding.listSurvival.adapter
                if (adapter == null) {
                    binding.listSurvival.adapter =
                        SurvivalAdapter(data.survival!!)
                } else {
                    if (adapter is SurvivalAdapter) {
                        adapter.survivalData = data.survival!!
                        adapter.notifyDataSetChanged()
                    }
                }

            }

            // A new service adapter is built on every bind. The flag is true whenever a survival
            // object exists, even if the vital-signs block above was hidden for a zero value.
            binding.listData.adapter =
                DiseaseServiceAdapter(
                    data.serviceContainer ?: arrayListOf(),
                    data.survival != null
                ) { item ->
                    onClickSeeMoreExamination(item)
                }
            // itemCount counts only visible flat rows: headers plus the children of expanded
            // groups. With one group of three expanded children, itemCount is 4, and only the
            // child at flat position 3 shows the divider.
            binding.divider.visibility = if (flatPosition == itemCount - 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * The loop visits every index but acts only at 0, so the net effect is to open the first group
     * if it is closed. An empty group list does nothing.
     */
    fun expandFirst() {
        for (i in groups.count() - 1 downTo 0) {
            if (i == 0) {
                if (!isGroupExpanded(i)) {
                    toggleGroup(i)
                }
            }
        }
    }

    class HeaderViewHolder(var binding: ItemHeaderDiseaseBinding) :
        GroupViewHolder(binding.root) {

        /**
         * The base class calls expand and collapse when a group is toggled; these add a 300 ms
         * arrow animation.
         */
        override fun expand() {
            super.expand()
            animateExpand()
        }

        override fun collapse() {
            super.collapse()
            animateCollapse()
        }

        private fun animateExpand() {
            // With a single target value, the animator starts from the view's current rotation,
            // which is the value set in onBindGroupViewHolder.
            val rotate = ObjectAnimator.ofFloat(binding.icDropdownLatest, "rotation", 180f)
            rotate.duration = 300
            rotate.start()
        }

        private fun animateCollapse() {
            val rotate = ObjectAnimator.ofFloat(binding.icDropdownLatest, "rotation", 0f)
            rotate.duration = 300
            rotate.start()
        }
    }

    /**
     * Carries no logic; onBindChildViewHolder works on its binding directly.
     */
    class HistoryViewHolder(var binding: ItemDiseaseHistoryBinding) :
        ChildViewHolder(binding.root)
}
