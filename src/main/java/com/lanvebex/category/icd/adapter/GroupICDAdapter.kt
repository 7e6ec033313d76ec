/*
 * Shows ICD groups as an expandable list. Each ExpandableServiceICDGroup becomes a header row with
 * a rotating arrow, and its ServiceIcdGroup items become child rows reading "code: name". Tapping
 * a child passes a "group title/item name" string and the item to onClickItem. Which groups are
 * open is kept in shared preferences as comma-separated chapter ids. Header expand and collapse
 * write that list after a delay, and expandAll reads it back to reopen the same groups.
 */
package com.lanvebex.category.icd.adapter

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.lanvebex.apiservice.model.category.response.ServiceIcdGroup
import com.lanvebex.application.databinding.ItemGroupIcdBinding
import com.lanvebex.application.databinding.ItemHeaderIcdBinding
import com.lanvebex.base.utils.Utils
import com.lanvebex.category.icd.model.ExpandableServiceICDGroup
import com.smedic365.android.R
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder

class GroupICDAdapter(
    var mContext: Context,
    arrayList: ArrayList<ExpandableServiceICDGroup>?,
    var onClickItem: (String, ServiceIcdGroup) -> Unit
) : ExpandableRecyclerViewAdapter<GroupICDAdapter.HeaderViewHolder, GroupICDAdapter.ContentViewHolder>(
    arrayList
) {
    private var listCollapsePosition: ArrayList<Int> = arrayListOf()

    override fun onCreateGroupViewHolder(parent: ViewGroup?, viewType: Int): HeaderViewHolder {
        return HeaderViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent?.context),
                R.layout.item_header_icd,
                parent,
                false
            )
        )
    }

    override fun onCreateChildViewHolder(parent: ViewGroup?, viewType: Int): ContentViewHolder {
        return ContentViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent?.context),
                R.layout.item_group_icd,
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
        // The cast throws if the adapter is given any other ExpandableGroup type.
        val group = group as ExpandableServiceICDGroup
        holder?.binding?.apply {
            tvTitle.text = group.title
            // Collapsed headers point the arrow at -180 degrees and expanded ones at 0. These are
            // the same targets the holder's animations rotate to, so a rebound row matches one
            // that was just animated.
            icDropdownLatest.rotation = if (!isGroupExpanded(flatPosition)) -180f else 0f
            // The divider under a header shows only while its group is closed; when it is open,
            // the children follow directly.
            if (isGroupExpanded(flatPosition)) {
                divider.visibility = View.GONE
            } else {
                divider.visibility = View.VISIBLE
            }
        }
    }

    override fun onBindChildViewHolder(
        holder: ContentViewHolder?,
        flatPosition: Int,
        group: ExpandableGroup<*>?,
        position: Int
    ) {
        if (holder == null || group == null) {
            return
        }
        // position is the index within this group's items, not the flat list position, so
        // group.items[position] is this row's item.
        val subTitle = group.items[position] as ServiceIcdGroup
        val spannableText = SpannableStringBuilder()
        spannableText.append(subTitle.serviceIcdGroupCode)
        spannableText.append(": ")
        spannableText.append(subTitle.serviceIcdGroupNameVn)
        holder.binding.apply {
            content.text = spannableText
            content.visibility =
                if (listCollapsePosition.contains(position)) View.GONE else View.VISIBLE
            // The last child of each group drops its divider; with 3 items, only position 2 hides
            // it.
            if (position == group.items.size - 1) {
                divider.visibility = View.GONE
            } else {
                divider.visibility = View.VISIBLE
            }
            // The listener captures group and position from this bind and is replaced on each
            // rebind.
            root.setOnClickListener {
                val item = group.items[position] as Parcelable
                if (item is ServiceIcdGroup) {
                    val spannable = SpannableStringBuilder()
                    // Builds the path passed to the callback; title "A" and name "B" give "A/B".
                    spannable.append(group.title)
                    spannable.append("/")
                    spannable.append(item.serviceIcdGroupNameVn)
                    onClickItem.invoke(spannable.toString(), item)
                }
            }
        }
    }

    // Re-expands the groups whose chapter ids were saved in the preferences
    fun expandAll() {
        // A missing key reads as empty and leaves every group as it is.
        val prefIds =
            Utils.getSharedPreference(mContext).getString("PREF_LIST_GROUP_SERVICES_EXPANDED", "")
        if (prefIds.isNullOrEmpty()) {
            return
        }
        val listIds = prefIds.split(",")
        // Walks the groups from last to first because toggleGroup takes a flat position. Opening
        // group i only inserts rows after it, so while earlier groups are still closed their index
        // stays their flat position. toggleGroup flips the state, so this expects the groups to
        // start closed. For example, saved "3,7" with chapter ids [3, 5, 7] opens index 2, then
        // index 0.
        for (i in groups.size - 1 downTo 0) {
            for (item in listIds) {
                // Each group is identified by its first item's chapter id, so a group with no
                // items throws here.
                val serviceIcdChapterId =
                    (groups[i].items[0] as ServiceIcdGroup).serviceIcdChapterId
                // A non-numeric entry matches no group.
                val parsedId = item.toIntOrNull()
                if (serviceIcdChapterId != null && serviceIcdChapterId == parsedId) {
                    toggleGroup(i)
                    // One match is enough for this group, so the loop moves on to the previous
                    // group.
                    break
                }
            }
        }
    }

    // Comma-separated chapter ids of the currently expanded groups
    fun getAllGroupsExpended(): String {
        // Chapter ids [3, 5, 7] with the first and last groups open give "3,7", the format
        // expandAll splits. A comma is added only before the second and later ids.
        var allExpend = ""
        for (i in groups.indices) {
            if (isGroupExpanded(groups[i])) {
                if (allExpend.isBlank()) {
                    allExpend += (groups[i].items[0] as ServiceIcdGroup).serviceIcdChapterId
                } else {
                    allExpend += ",${(groups[i].items[0] as ServiceIcdGroup).serviceIcdChapterId}"
                }
            }
        }
        return allExpend
    }

    /**
     * Overwrites the saved list that expandAll reads; apply() writes in the background without
     * blocking the caller.
     */
    fun updateGroupsExpanded(ids: String) {
        Utils.getSharedPreference(mContext).edit()
            .putString("PREF_LIST_GROUP_SERVICES_EXPANDED", ids)
            .apply()
    }

    /**
     * Declared inner so expand and collapse can call the adapter's save methods.
     */
    inner class HeaderViewHolder(var binding: ItemHeaderIcdBinding) :
        GroupViewHolder(binding.root) {
        override fun expand() {
            super.expand()
            animateExpand()
            binding.divider.visibility = View.GONE
            // Saves one second later on the calling thread's looper, reading whichever groups are
            // open at that moment. Several quick toggles therefore end with the latest set stored.
            Handler().postDelayed({ updateGroupsExpanded(getAllGroupsExpended()) }, 1000)
        }

        override fun collapse() {
            super.collapse()
            animateCollapse()
            binding.divider.visibility = View.VISIBLE
            Handler().postDelayed({ updateGroupsExpanded(getAllGroupsExpended()) }, 1000)
        }

        private fun animateExpand() {
            // Animates from the current angle to 0 over 300 ms, the angle onBindGroupViewHolder
            // gives an expanded header.
            val rotate = ObjectAnimator.ofFloat(binding.icDropdownLatest, "rotation", 0f)
            rotate.duration = 300
            rotate.start()
        }

        private fun animateCollapse() {
            val rotate = ObjectAnimator.ofFloat(binding.icDropdownLatest, "rotation", -180f)
            rotate.duration = 300
            rotate.start()
        }
    }

    /**
     * Holds the child row binding; it is not inner because it needs nothing from the adapter.
     */
    class ContentViewHolder(var binding: ItemGroupIcdBinding) : ChildViewHolder(binding.root)

}
