/*
 * Shows a list of banks as rows, each with a radio button labelled with the bank name and a
 * Glide-loaded thumbnail, and lets one row be selected at a time. The selection lives only in
 * currPos. A click on any row's radio button writes its position there and redraws every row. The
 * owner reads the choice back through getCurrPos. The fallback image for a failed load is picked
 * by bank_id.
 */
package com.lanvebex.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanvebex.apiservice.model.login.response.Bank
import com.smedic365.android.R

class PaymentMethodAdapter(
    var context: Context,
    var listItem: ArrayList<Bank>
) :
    RecyclerView.Adapter<PaymentMethodAdapter.PaymentMethodHolder>() {
    /**
     * Index into listItem of the selected row; it starts at 0, so the first row is checked on
     * first bind, and getCurrPos returns 0 even for an empty list.
     */
    private var currPos = 0

    class PaymentMethodHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivThumb: ImageView = itemView.findViewById(R.id.ivThumb)
        var rbCheck: RadioButton = itemView.findViewById(R.id.rbCheck)
    }

    /**
     * Returns a position rather than a Bank, so the caller must look it up in listItem, e.g.
     * listItem[getCurrPos()].
     */
    fun getCurrPos(): Int {
        return currPos
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_payment_method, parent, false)
        return PaymentMethodHolder(view)
    }

    override fun getItemCount(): Int = listItem.size

    override fun onBindViewHolder(holder: PaymentMethodHolder, position: Int) {
        val item = listItem[position]
        holder.rbCheck.text = item.bank_name
        holder.rbCheck.isChecked = false
        // Holders are recycled, so the checked state is set again on every bind; comparing with
        // currPos leaves exactly one row checked.
        holder.rbCheck.isChecked = currPos == position
        holder.rbCheck.setOnClickListener {
            currPos = position
            // A full rebind is needed because the row that was checked before sits in another
            // holder and must be unchecked.
            notifyDataSetChanged()
        }

        // Fallback icon per bank id when the image URL fails to load
        when (item.bank_id) {
            1 -> {
                Glide.with(context)
                    .load(item.img_url)
                    .error(R.drawable.ic_cash)
                    .into(holder.ivThumb)
            }
            2 -> {
                Glide.with(context)
                    .load(item.img_url)
                    .error(R.drawable.ic_atm)
                    .into(holder.ivThumb)
            }
            3 -> {
                Glide.with(context)
                    .load(item.img_url)
                    .error(R.drawable.ic_vnpay)
                    .into(holder.ivThumb)
            }
            4 -> {
                Glide.with(context)
                    .load(item.img_url)
                    .error(R.drawable.ic_momo)
                    .into(holder.ivThumb)
            }
            else -> {
                // Ids other than 1 to 4 get no error drawable.
                Glide.with(context)
                    .load(item.img_url)
                    .into(holder.ivThumb)
            }
        }
    }
}
