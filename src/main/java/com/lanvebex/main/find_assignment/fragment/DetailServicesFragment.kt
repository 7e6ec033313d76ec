/*
 * Shows a service name above a vertical list of its sub-services, where each row shows a
 * sub-service name and a formatted quantity. The fragment inflates its layout, then in
 * onActivityCreated reads the "service_name" and "service" arguments, sets the title and attaches
 * DetailAdapter. DetailAdapter binds each SubService into an ItemSubServicesBinding row held by
 * ViewHolder.
 */
package com.lanvebex.main.find_assignment.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanvebex.apiservice.model.main.response.AssignHistory
import com.lanvebex.application.databinding.ItemSubServicesBinding
import com.smedic365.android.R

import java.util.ArrayList

class DetailServicesFragment : Fragment() {
    private var isInitialized = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_detail_services, container, false)
    }

    /**
     * The view already exists when this runs, so the requireView() calls below return it instead
     * of throwing.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<AppCompatTextView>(com.lanvebex.application.R.id.tv_service_name).text =
            arguments?.getString("service_name") ?: ""
        // If there are no arguments or no "service" entry, the list is empty and no rows appear.
        val listGrade = arguments?.getParcelableArrayList<AssignHistory.SubService>("service") ?: arrayListOf()
        requireView().findViewById<RecyclerView>(com.lanvebex.application.R.id.list_service).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(com.lanvebex.application.R.id.list_service).adapter =
            DetailAdapter(listGrade)
        if (!isInitialized) {
            isInitialized = true
        }
    }

    class ViewHolder(val binding: ItemSubServicesBinding) : RecyclerView.ViewHolder(binding.root)

    class DetailAdapter(val listService: ArrayList<AssignHistory.SubService>) : RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // attachToParent is false because RecyclerView adds each row view itself.
            return ViewHolder(ItemSubServicesBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int {
            return listService.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Positions come from RecyclerView and lie between 0 and getItemCount() minus 1.
            val item = listService[position]
            with(holder.binding) {
                with(root) {
                    serviceName = item.serviceName
                    // The quantity is placed into the format_payment_quantity string, which is
                    // read through the row's context.
                    tvQuantity.text = this.context.getString(R.string.format_payment_quantity, item.quantity)
                }
            }
        }
    }
}
