/*
 * Shows a paged list of medical services as flat rows, using the same row layout as the grouped
 * list. PagedListAdapter takes items as the PagedList supplies them and uses diffCallback to
 * decide which rows to move or rebind; onBindViewHolder fills price and name and forwards taps to
 * onClickService.
 */
package com.lanvebex.reserve.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil

import com.lanvebex.apiservice.model.main.response.MedicalService
import com.lanvebex.application.databinding.ItemExaminationBinding
import com.smedic365.android.R
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder

class SearchServiceAdapter(
  private var roleId: Int,
  private var onClickService: (medicalService: MedicalService) -> Unit
) : PagedListAdapter<MedicalService, SearchServiceAdapter.ServiceViewHolder>(diffCallback) {

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): SearchServiceAdapter.ServiceViewHolder {
    val binding = DataBindingUtil.inflate<ItemExaminationBinding>(
      LayoutInflater.from(parent.context),
      R.layout.item_examination,
      parent,
      false
    )
    return ServiceViewHolder(
      binding = binding
    )
  }

  override fun onBindViewHolder(
    holder: ServiceViewHolder,
    position: Int
  ) {
    val medicalService = getItem(position)
    // getItem returns null for a placeholder that is not loaded yet; the row is then left as it
    // was last bound.
    medicalService ?: return
    holder.binding.price = medicalService.getDisplayPrice(roleId == 3)
    holder.binding.serviceName = medicalService.serviceName
    // The divider is hidden only on the final row of the whole list.
    holder.binding.divider.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
    holder.itemView.setOnClickListener {
      // The position is read at tap time rather than captured at bind time, so the item now at
      // that row is sent even after items shifted.
      val index = holder.adapterPosition
      val itemCount = itemCount
      // the adapter position may be out of range if the list changed before the click
      if (index >= 0 && itemCount > index) {
        val any = getItem(index)
        if (any != null && any is MedicalService) {
          onClickService(any)
        }
      }
    }
  }

  class ServiceViewHolder(var binding: ItemExaminationBinding) :
    ChildViewHolder(binding.root)

}

val diffCallback = object : DiffUtil.ItemCallback<MedicalService>() {
  override fun areItemsTheSame(
    oldItem: MedicalService,
    newItem: MedicalService
  ): Boolean {
    // Items with the same serviceId count as one item, so a changed name or price updates that row
    // instead of replacing it.
    return oldItem.serviceId == newItem.serviceId
  }

  override fun areContentsTheSame(
    oldItem: MedicalService,
    newItem: MedicalService
  ): Boolean {
    // Only name and both prices are compared; changes in other fields do not cause a rebind.
    return oldItem.serviceName == newItem.serviceName &&
        oldItem.minPrice == newItem.minPrice &&
        oldItem.maxPrice == newItem.maxPrice
  }
}
