/*
 * Shows a centered dialog that lists specialist categories and can let the user pick several of
 * them. onCreate builds the view, sends clicks to onClick and creates the inner adapter. The
 * adapter keeps the chosen serviceCategoryId values in the selectedSpecialist list that was passed
 * in, and changes that same list as rows are tapped. When the choose button is pressed,
 * getSelectedItem turns the ids back into models for onClickChoose. If selection is off, the
 * button is hidden and rows ignore taps.
 */
package com.lanvebex.category.account_information

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.apiservice.model.login.SpecialistModel
import com.lanvebex.application.databinding.DialogAlarmClockBinding
import com.smedic365.android.R
import kotlinx.android.synthetic.main.dialog_alarm_clock.*

class ChooseSpecialistDialog(
    context: Context,
    private var listData: ArrayList<SpecialistModel>,
    private var isSelectionEnabled: Boolean,
    private var selectedSpecialist: ArrayList<Int>,
    private var onClickChoose: (ArrayList<SpecialistModel>) -> Unit
) : Dialog(context), View.OnClickListener {
    // Set in onCreate; onClick reads it for the choose button, which cannot be tapped before the
    // content exists.
    private lateinit var mAdapter: ListSpecialistAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        val binding =
            DataBindingUtil.inflate<DialogAlarmClockBinding>(
                inflater, R.layout.dialog_alarm_clock, null, false
            )
        // Data binding wires the layout's click handlers to onClick below.
        binding.onClick = this
        setContentView(binding.root)
        // A transparent background lets the layout's own shape show, the width fills the screen,
        // the height wraps the content, and the window is centered.
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val layoutParams = attributes
            val displaymetrics = DisplayMetrics()
            (window!!.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
                displaymetrics
            )
            attributes = layoutParams
            setGravity(Gravity.CENTER)
        }
        binding.tvTitle.text = context.getString(R.string.txt_specialist)
        // The synthetic lookup searches the dialog's content, so this must come after
        // setContentView.
        list_alarm.apply {
            layoutManager = LinearLayoutManager(context)
            mAdapter = ListSpecialistAdapter(context, listData, selectedSpecialist)
            adapter = mAdapter
        }
        // INVISIBLE keeps the button's space in the layout.
        binding.btnChoose.visibility = if (!isSelectionEnabled) View.INVISIBLE else View.VISIBLE


    }


    override fun onClick(v: View?) {
        when (v?.id) {
            // Tapping the backdrop view closes the dialog without reporting anything.
            R.id.mainview -> dismiss()
            R.id.btn_close -> dismiss()
            R.id.btn_choose -> {
                // The callback runs before dismiss and gets the models in list order.
                onClickChoose(mAdapter.getSelectedItem())
                dismiss()
            }
        }
    }

    inner class ListSpecialistAdapter(
        var context: Context,
        private var list: ArrayList<SpecialistModel>,
        var selectedIds: ArrayList<Int>
    ) : RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_alarm_clock, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val model = list[position]
            holder.tvContent.text = model.serviceCategoryName
            if (isSelectionEnabled) {
                // isSelected gives the row its selected look when its id is in selectedIds.
                holder.tvContent.isSelected = selectedIds.contains(model.serviceCategoryId)
                holder.itemView.setOnClickListener {
                    // Toggles the id: if present it is removed, otherwise it is added.
                    // notifyItemChanged rebinds this row so its selected state is redrawn.
                    // selectedIds is the caller's own list, so the caller sees the change even if
                    // the dialog closes without choosing.
                    if (selectedIds.contains(model.serviceCategoryId)) {
                        selectedIds.remove(model.serviceCategoryId ?: 0)
                        notifyItemChanged(position)
                    } else {
                        selectedIds.add(model.serviceCategoryId ?: 0)
                        notifyItemChanged(position)
                    }
                }
            } else {
                // Removes any drawables from the row so no selection marker shows when picking is
                // off.
                holder.tvContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        }

        /**
         * Walks the full list rather than selectedIds, so the output follows list order: ids
         * [3,5,7] with selectedIds [7,3] give the models for 3 then 7.
         */
        fun getSelectedItem(): ArrayList<SpecialistModel> {
            val listSeletedItem = arrayListOf<SpecialistModel>()
            list.forEach {
                if (selectedIds.contains(it.serviceCategoryId)) {
                    listSeletedItem.add(it)
                }
            }
            return listSeletedItem
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvContent: AppCompatTextView = itemView.findViewById(R.id.tv_content)
    }
}
