/*
 * Presents a dialog listing alarm options as toggleable rows and reports the resulting list back
 * through onClickChoose. On creation it snapshots the incoming items into arrayListOld as separate
 * copies, and it gives arrayListNew, a shallow clone holding the same items, to AlarmClockAdapter,
 * which flips a row's checked flag on each tap. Pressing btn_choose passes arrayListNew to the
 * callback, while btn_close or a tap on mainview passes the untouched snapshot, and every path
 * then dismisses the dialog. The nested adapter also pads rows so the first and last ones get
 * extra space.
 */
package com.lanvebex.main.setting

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvebex.base.utils.Utils
import com.smedic365.android.R
import kotlinx.android.synthetic.main.dialog_alarm_clock.*

class AlarmClockDialog(
    var mContext: Context,
    private val arrayList: ArrayList<AlarmClockModel>,
    private var onClickChoose: (
        arrayList: ArrayList<AlarmClockModel>
    ) -> Unit
) : Dialog(mContext) {

    // Snapshot of the checked states as they were when the dialog opened; filled in onCreate.
    private var arrayListOld: ArrayList<AlarmClockModel> = ArrayList()
    // The list the adapter edits; replaced in onCreate by a clone of arrayList.
    private var arrayListNew: ArrayList<AlarmClockModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_alarm_clock)

        val window = window
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            val layoutParams = window.attributes
            val displayMetrics = DisplayMetrics()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
                displayMetrics
            )

            window.attributes = layoutParams
            window.setGravity(Gravity.CENTER)
        }

        findViewById<View>(R.id.btn_choose).setOnClickListener {
            onClickChoose(arrayListNew)
            dismiss()
        }

        findViewById<View>(R.id.btn_close).setOnClickListener {
            onClickChoose(arrayListOld)
            dismiss()
        }

        findViewById<View>(R.id.mainview).setOnClickListener {
            onClickChoose(arrayListOld)
            dismiss()
        }

        // Keep independent copies so closing the dialog can restore the previous state
        arrayListOld.clear()
        arrayList.forEach {
            // copy builds a new model for each item, so later toggles on arrayListNew's items do
            // not reach these snapshots.
            arrayListOld.add(it.copy(it.id, it.title, it.checked))
        }

        arrayListNew.clear()
        // clone copies the list but not its elements, so toggling a row changes the same model
        // objects that arrayList holds.
        arrayListNew = arrayList.clone() as ArrayList<AlarmClockModel>


        list_alarm.layoutManager = LinearLayoutManager(context)
        list_alarm.adapter = AlarmClockAdapter(context, arrayListNew)
    }

    data class AlarmClockModel(
        var id: Int,
        var title: String,
        var checked: Boolean
    )

    // Binds each AlarmClockModel to a row and shows its checked flag through the text view's
    // selected state.
    class AlarmClockAdapter(
        var context: Context,
        private val list: ArrayList<AlarmClockModel>
    ) : RecyclerView.Adapter<AlarmClockAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_alarm_clock, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = list[position]

            holder.tvContent.isSelected = item.checked
            holder.tvContent.text = item.title

            // Each tap flips the bound item's checked flag and rebinds only that row, which
            // refreshes its selected state.
            holder.itemView.setOnClickListener {
                if(item.checked) {
                    item.checked = false
                    notifyItemChanged(position)
                } else {
                    item.checked = true
                    notifyItemChanged(position)
                }
            }

            val layoutParams: RecyclerView.LayoutParams =
                holder.itemView.layoutParams as RecyclerView.LayoutParams
            // Padding in dp: the first row gets 32 top and 16 bottom, the last row 16 top and 32
            // bottom, and the others 16 on both sides; a one-item list takes the first branch, so
            // it gets 32 top and 16 bottom.
            if (position == 0) {
                holder.itemView.setPadding(
                    0, Utils.convertDpToPixel(32f, context), 0,
                    Utils.convertDpToPixel(16f, context)
                )
            } else if (position == list.size - 1) {
                holder.itemView.setPadding(
                    0, Utils.convertDpToPixel(16f, context), 0,
                    Utils.convertDpToPixel(32f, context)
                )
            } else {
                holder.itemView.setPadding(
                    0, Utils.convertDpToPixel(16f, context), 0,
                    Utils.convertDpToPixel(16f, context)
                )
            }
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var tvContent: AppCompatTextView = itemView.findViewById(R.id.tv_content)

        }

    }

}
