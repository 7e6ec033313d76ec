/*
 * Shows a bottom sheet that lists services as radio buttons and passes the tapped service to a
 * callback, then closes. When isShowAll is set, a null entry at the top stands for "all services".
 * The inner adapter stores a selected id. A row is checked when its service id equals that id, and
 * the null row is checked when the id is null or not above zero. Tapping a row updates that id
 * from the row's service, or to 0 for the null row.
 */
package com.lanvebex.category.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanvebex.apiservice.model.login.SpecialistModel
import com.smedic365.android.R

class ChooseServices(
    context: Context,
    private val listServices: ArrayList<SpecialistModel>,
    private val selectedServiceId: Int?, var isShowAll: Boolean = false,
    var onChooseService: ((SpecialistModel?) -> Unit)

) :
    BottomSheetDialog(context) {

    init {
        setContentView(R.layout.dialog_list_services)

        findViewById<View>(R.id.btn_close)?.setOnClickListener { dismiss() }

        // The spread builds a new nullable list, so inserting the null entry leaves listServices
        // unchanged.
        val arrayListOf = arrayListOf<SpecialistModel?>(*listServices.toTypedArray())
        if (isShowAll) {
            arrayListOf.add(0, null)
        }

        findViewById<RecyclerView>(R.id.list_hospital)?.apply {
            layoutManager = LinearLayoutManager(context)
            // The dialog's handler forwards the choice and then dismisses, so a sheet reports at
            // most one tap.
            adapter = ServiceAdapter(arrayListOf, selectedServiceId) {
                onChooseService(it)
                dismiss()
            }
        }

    }

    class ServiceAdapter(
        private var listCompany: ArrayList<SpecialistModel?>,
        private var selectedCompanyId: Int?,
        var onChooseService: ((SpecialistModel?) -> Unit)
    ) :
        RecyclerView.Adapter<ServiceAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_hospital, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return listCompany.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            listCompany[position].run {
                if (this != null) {
                    (holder.itemView as RadioButton).run {
                        text = serviceCategoryName
                        // A null selectedCompanyId matches only a service whose serviceCategoryId
                        // is also null.
                        isChecked = selectedCompanyId == serviceCategoryId
                    }
                } else {
                    (holder.itemView as RadioButton).run {
                        text = context.getString(R.string.txt_all)
                        // Elvis binds tighter than <=, so this reads (selectedCompanyId ?: 0) <=
                        // 0. For example, null gives 0 <= 0, which is checked, and 5 gives false.
                        isChecked = selectedCompanyId?:0 <= 0
                    }
                }
                holder.itemView.setOnClickListener {
                    // The position is read when the row is clicked, not when it was bound, so the
                    // list is indexed with the row's current place. NO_POSITION, returned while
                    // the row is detached or waiting for layout, is ignored.
                    holder.adapterPosition.run position@{
                        if (this == RecyclerView.NO_POSITION) return@position
                        listCompany[this].run {
                            onChooseService(this)
                            // Choosing the null row stores 0, which the check above treats as
                            // "all". Only the tapped row is rebound here.
                            selectedCompanyId = this?.serviceCategoryId ?: 0
                            notifyItemChanged(this@position)
                        }
                    }
                }
            }
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }

}
