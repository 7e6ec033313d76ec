/*
 * Bottom sheet that lists companies as radio-button rows. Picking a row passes that company, or
 * null for the "all" row, to onChooseHospital and closes the sheet. init copies listCompany, puts
 * a null at the front when isShowAll is set, and hands the copy with selectedCompanyId to
 * HospitalAdapter. The adapter checks the row that matches the selection. On a click it calls
 * back, records the new selection and redraws that row.
 */
package com.lanvebex.main.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lanvebex.apiservice.model.login.response.CompanyInformation
import com.smedic365.android.R
import java.util.ArrayList

class ChooseHospitalDialog(
    context: Context,
    private val listCompany: ArrayList<CompanyInformation>,
    private val selectedCompanyId: Int?,
    var isShowAll: Boolean = false,
    var onChooseHospital: (company: CompanyInformation?) -> Unit
) : BottomSheetDialog(context) {

    /**
     * Each row's item view must be a RadioButton, because onBindViewHolder casts it. A null item
     * is the "all" row.
     */
    class HospitalAdapter(
        private var listCompany: ArrayList<CompanyInformation?>,
        private var selectedCompanyId: Int?,
        var onChooseHospital: (CompanyInformation?) -> Unit
    ) :
        RecyclerView.Adapter<HospitalAdapter.ViewHolder>() {

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_hospital, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return listCompany.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val hospital = listCompany[position]
            // The "all" row is checked when selectedCompanyId is null, zero or negative.
            if (hospital == null) {
                (holder.itemView as RadioButton).let {
                    it.text = it.context.getString(R.string.txt_all)
                    it.isChecked = (this.selectedCompanyId ?: 0) <= 0
                }
            } else {
                (holder.itemView as RadioButton).let {
                    it.text = hospital.companyName
                    it.isChecked = this.selectedCompanyId == hospital.companyId
                }
            }
            // The listener reads adapterPosition when the click happens, not the bound position,
            // so it follows the row if items shift. It returns early with NO_POSITION while the
            // row has no place in the adapter.
            holder.itemView.setOnClickListener {
                val adapterPosition = holder.adapterPosition
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = listCompany[adapterPosition]
                onChooseHospital.invoke(item)
                // Picking "all" stores 0, which the null branch above reads as checked. Only the
                // clicked row is rebound.
                this.selectedCompanyId = item?.companyId ?: 0
                notifyItemChanged(adapterPosition)
            }
        }

    }

    init {
        setContentView(R.layout.dialog_list_hospital)
        findViewById<View>(R.id.btn_close)?.setOnClickListener { this.dismiss() }
        // Copying first keeps the null insert below out of the caller's list.
        val companies = ArrayList<CompanyInformation?>(listCompany)
        // A null entry stands for "all hospitals"
        if (isShowAll) {
            companies.add(0, null)
        }
        findViewById<RecyclerView>(R.id.list_hospital)?.let {
            it.layoutManager = LinearLayoutManager(context)
            // This lambda wraps onChooseHospital so that every pick also dismisses the sheet.
            it.adapter = HospitalAdapter(companies, selectedCompanyId) {
                onChooseHospital.invoke(it)
                this.dismiss()
            }
        }
    }

}
