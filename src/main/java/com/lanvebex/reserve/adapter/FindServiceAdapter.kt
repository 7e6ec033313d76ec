/*
 * Shows medical services grouped by category in an expandable list, with a header row per group
 * and a service row per child. The library base class maps groups and children to flat positions,
 * the create methods inflate the header and service layouts, and the bind methods fill them from
 * the ServiceGroup or MedicalService at each position. Header arrows are set to their final angle
 * on bind and animated only when the library calls expand or collapse. Tapping a service row
 * passes it to onClickService, and submitNewData swaps in a new group list and redraws everything.
 */
package com.lanvebex.reserve.adapter

import android.animation.ObjectAnimator
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil

import com.lanvebex.apiservice.model.main.response.MedicalService
import com.lanvebex.application.databinding.ItemExaminationBinding
import com.lanvebex.reserve.model.ServiceGroup
import com.smedic365.android.R
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import com.thoughtbot.expandablerecyclerview.models.ExpandableList
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder

/**
 * roleId and onClickService are used only when binding service rows; header rows have no click
 * handler of their own here.
 */
class FindServiceAdapter(
  listService: ArrayList<ServiceGroup>?,
  private var roleId: Int,
  private var onClickService: (medicalService: MedicalService) -> Unit
) :
  ExpandableRecyclerViewAdapter<FindServiceAdapter.HeaderViewHolder, FindServiceAdapter.ServiceViewHolder>(
    listService
  ) {

  override fun onCreateGroupViewHolder(
    parent: ViewGroup?,
    viewType: Int
  ): HeaderViewHolder {
    val inflater = LayoutInflater.from(parent?.context)
    val v: View = inflater.inflate(R.layout.item_header_examination, parent, false)
    return HeaderViewHolder(
      view = v
    )
  }

  override fun onCreateChildViewHolder(
    parent: ViewGroup?,
    viewType: Int
  ): ServiceViewHolder {
    val binding = DataBindingUtil.inflate<ItemExaminationBinding>(
      LayoutInflater.from(parent?.context),
      R.layout.item_examination,
      parent,
      false
    )
    return ServiceViewHolder(
      binding = binding
    )
  }

  override fun onBindGroupViewHolder(
    holder: HeaderViewHolder?,
    flatPosition: Int,
    group: ExpandableGroup<*>?
  ) {
    // Each group is assumed to be a ServiceGroup; with four entries in data a header reads "Blood
    // tests (4)", or " (4)" when categoryName is null.
    group as ServiceGroup
    holder ?: return
    holder.itemView ?: return
    holder.tvName.text = String.format(
      "%s (%d)",
      group.categoryName ?: "",
      group.data.size
    )


    // Setting the angle directly, not animating it, keeps a recycled header from showing the arrow
    // state of the group it displayed before.
    holder.imgDropdown.rotation =
      if (isGroupExpanded(flatPosition)) 180f else 0f
  }

  override fun onBindChildViewHolder(
    holder: ServiceViewHolder?,
    flatPosition: Int,
    ex: ExpandableGroup<*>?,
    position: Int
  ) {
    if (holder == null || ex == null) return
    val medicalService = ex.items[position] as MedicalService
    // The price text depends only on whether roleId equals 3; every other role gets
    // getDisplayPrice(false).
    holder.binding.price = medicalService.getDisplayPrice(roleId == 3)
    holder.binding.serviceName = medicalService.serviceName
    // The divider is hidden only under the last service of each group.
    holder.binding.divider.visibility =
      if (position == ex.items.size - 1) View.GONE else View.VISIBLE
    // The item is looked up again when the tap happens and ignored unless it is a MedicalService
    // whose isValid() returns true.
    holder.itemView.setOnClickListener {
      val any = ex.items[position] as? Parcelable
      if (any != null && any is MedicalService && any.isValid()) {
        onClickService(any)
      }
    }
  }

  fun expandAll() {
    // From the last position back: opening a group moves only the positions after it.
    for (i in itemCount - 1 downTo 0) {
      // itemCount counts flat positions, so headers and currently shown children are both visited.
      if (!isGroupExpanded(i)) toggleGroup(i)
    }
  }

  class HeaderViewHolder(view: View) : GroupViewHolder(view) {
    var tvName: AppCompatTextView = view.findViewById(R.id.tv_name)
    var imgDropdown: AppCompatImageView = view.findViewById(R.id.ic_dropdown)

    override fun expand() {
      super.expand()
      animateExpand()
    }

    override fun collapse() {
      super.collapse()
      animateCollapse()
    }

    private fun animateExpand() {
      // Rotates from the current angle to 180 degrees over 300 ms, the same angle
      // onBindGroupViewHolder sets for expanded groups.
      val rotate = ObjectAnimator.ofFloat(imgDropdown, "rotation", 180f)
      rotate.duration = 300
      rotate.start()
    }

    private fun animateCollapse() {
      val rotate = ObjectAnimator.ofFloat(imgDropdown, "rotation", 0f)
      rotate.duration = 300
      rotate.start()
    }
  }

  fun submitNewData(listService: ArrayList<ServiceGroup>) {
    // The ExpandableList also holds which groups are open, so replacing it drops the old expansion
    // state along with the old groups.
    this.expandableList = ExpandableList(listService)
    notifyDataSetChanged()
  }

  class ServiceViewHolder(var binding: ItemExaminationBinding) :
    ChildViewHolder(binding.root)
}
