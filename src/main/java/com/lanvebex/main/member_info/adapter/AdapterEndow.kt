/*
 * Shows endow items in a RecyclerView, one item_redeem row each, and passes a tapped item to the
 * onClickItem callback. Each bind loads the item's image with Glide, fills the title and
 * description, and hides the divider on the last row. The adapter reads listItem directly, so rows
 * reflect changes to that list only after a matching notify call.
 */
package com.lanvebex.main.member_info.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lanvebex.apiservice.model.main.response.EndowResponse
import com.smedic365.android.R

import java.util.ArrayList

class AdapterEndow(
    var context: Context,
    var listItem: ArrayList<EndowResponse.Result.Data>,
    var onClickItem: (EndowResponse.Result.Data) -> Unit
) : RecyclerView.Adapter<AdapterEndow.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_redeem, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listItem.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listItem[position]

        // The local img_usage drawable is requested as a thumbnail, shown while img_url loads.
        Glide.with(context)
            .load(item.img_url)
            .thumbnail(Glide.with(context).load(R.drawable.img_usage)).into(holder.image)
        // Null texts become empty strings so a recycled row never keeps the previous item's text.
        holder.tvTitle.text = item.title ?: ""
        holder.tvDescription.text = item.description ?: ""

        // With three items, rows 0 and 1 show the divider and row 2 hides it.
        holder.divider.visibility =
            if (position == itemCount - 1) View.GONE else View.VISIBLE

        // The position is read at tap time rather than captured at bind, so the callback gets the
        // row's current item. NO_POSITION, returned while a row is being removed, is ignored.
        holder.itemView.setOnClickListener { if (holder.adapterPosition != RecyclerView.NO_POSITION) onClickItem.invoke(listItem[holder.adapterPosition]) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: AppCompatTextView = itemView.findViewById(R.id.tv_title)
        var image: AppCompatImageView = itemView.findViewById(R.id.img)
        var tvDescription: AppCompatTextView = itemView.findViewById(R.id.tv_description)
        var divider: View = itemView.findViewById(R.id.divider)
    }

}
