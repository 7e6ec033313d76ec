/*
 * Shows answer results in an expandable list, where each group header displays a title and the
 * group's child displays the answer text. The library base adapter maps flat positions to groups
 * and children and calls the create and bind methods here. Header holders respond to the library's
 * expand and collapse callbacks by rotating the arrow and toggling the divider. Binding sets the
 * same angles and divider state without animation, so recycled headers match their group's current
 * state.
 */
package com.lanvebex.category.medical_answer

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.lanvebex.apiservice.model.category.MedicalAnswerData
import com.lanvebex.application.databinding.ItemContentMedicalAnswerBinding
import com.lanvebex.application.databinding.ItemHeaderMedicalAnswerBinding
import com.lanvebex.category.medical_answer.model.MedicalAnswerGroup
import com.smedic365.android.R
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder

class MedicalAnswerAdapter(private var arrayList: ArrayList<MedicalAnswerGroup>?) :
    ExpandableRecyclerViewAdapter<MedicalAnswerAdapter.HeaderViewHolder, MedicalAnswerAdapter.ContentViewHolder>(
        arrayList
    ) {
    /**
     * Child indices within a group whose answer text is bound as GONE.
     */
    private var listCollapsePosition = arrayListOf<Int>()

    override fun onCreateGroupViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): HeaderViewHolder {
        return HeaderViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent?.context),
                R.layout.item_header_medical_answer,
                parent,
                false
            )
        )
    }

    override fun onCreateChildViewHolder(parent: ViewGroup?, viewType: Int): ContentViewHolder {
        return ContentViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent?.context),
                R.layout.item_content_medical_answer,
                parent,
                false
            )
        )
    }

    override fun onBindGroupViewHolder(
        holder: HeaderViewHolder?,
        flatPosition: Int,
        group: ExpandableGroup<*>?
    ) {

        // Smart-casts the group, throwing ClassCastException for any other group type; the title
        // comes from data because the group's own title is empty.
        group as MedicalAnswerGroup
        holder?.binding?.tvTitle?.text = group.data.title
        // These are the end angles the expand and collapse animations rotate to, so a rebound
        // header shows its state at once.
        holder?.binding?.icDropdownLatest?.rotation = if (isGroupExpanded(flatPosition)) {
            270f
        } else {
            90f
        }
        if (isGroupExpanded(flatPosition))
            holder?.binding?.divider?.visibility = View.GONE
        else
            holder?.binding?.divider?.visibility = View.VISIBLE


    }


    class HeaderViewHolder(var binding: ItemHeaderMedicalAnswerBinding) : GroupViewHolder(
        binding.root
    ) {


        /**
         * Called by the library when the group opens; the animator rotates from the arrow's
         * current angle to 270 over 300 ms.
         */
        override fun expand() {
            super.expand()
            animateExpand()
            binding.divider.visibility = View.GONE
        }

        /**
         * Mirror of expand: rotates back to 90 and shows the divider again.
         */
        override fun collapse() {
            super.collapse()
            animateCollapse()
            binding.divider.visibility = View.VISIBLE
        }


        private fun animateExpand() {
            val rotate =
                ObjectAnimator.ofFloat(binding.icDropdownLatest, "rotation", 270f)
            rotate.duration = 300
            rotate.start()
        }

        private fun animateCollapse() {
            val rotate = ObjectAnimator.ofFloat(binding.icDropdownLatest, "rotation", 90f)
            rotate.duration = 300
            rotate.start()
        }

    }

    class ContentViewHolder(var binding: ItemContentMedicalAnswerBinding) : ChildViewHolder(
        binding.root
    )


    fun expandAll() {
        // From the last flat position back, so expanding a group does not shift the positions
        // still to visit; a child position reports its (expanded) group and is skipped.
        for (i in itemCount - 1 downTo 0) {
            if (!isGroupExpanded(i)) {
                // On a collapsed group's header position this expands it, inserting its children
                // after i.
                toggleGroup(i)
            }
        }
    }

    override fun onBindChildViewHolder(
        holder: ContentViewHolder?,
        flatPosition: Int,
        group: ExpandableGroup<*>?,
        position: Int
    ) {
        // The library's Java callbacks pass nullable arguments; nothing is bound when either is
        // missing.
        if (holder == null || group == null)
            return
        // position is the child's index inside the group; for a MedicalAnswerGroup it is always 0,
        // the one item.
        val child = group.items[position] as MedicalAnswerData.Result
        holder.binding.content?.text = child.answer
        // Set on every bind so a recycled view does not keep an earlier child's visibility.
        holder.binding.content.visibility =
            if (listCollapsePosition.contains(position)) View.GONE else View.VISIBLE
    }

}
